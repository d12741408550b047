/*
 * Lets the socket layer handle Bouncy Castle TLS sockets by their BCSSLSocket type. It sets the
 * ALPN protocol names on those sockets and reads back the protocol the peer agreed to.
 * buildIfSupported gives an instance only when BouncyCastleSupport reports the library as
 * available.
 */
package net.ralmero.provider

import platform.BouncyCastleSupport
import org.bouncycastle.jsse.BCSSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import javax.net.ssl.SSLSocket

/**
 * Access and configure connected [SSLSocket] instances using Bouncy Castle extensions.
 */
class BouncyCastleSocketAdapter : SocketAdapter {
  override fun isSupported(): Boolean = BouncyCastleSupport.isAvailable()

  override fun matchesSocket(sslSocket: SSLSocket): Boolean = sslSocket is BCSSLSocket

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    if (matchesSocket(sslSocket)) {
      val bcSocket = sslSocket as BCSSLSocket

      // The parameters are read, changed and set again as a whole. The hostname argument is not
      // used here.
      val sslParameters = bcSocket.parameters
      sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
      bcSocket.parameters = sslParameters
    }
  }

  /**
   * There is no matchesSocket check here, so the cast throws for a socket that is not a
   * BCSSLSocket.
   */
  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    val bcSocket = sslSocket as BCSSLSocket

    // Both a null and an empty negotiated protocol come back as null.
    return bcSocket.applicationProtocol.takeIf { !(it.isNullOrEmpty()) }
  }

  companion object {
    fun buildIfSupported(): SocketAdapter? = when {
      BouncyCastleSupport.isAvailable() -> BouncyCastleSocketAdapter()
      else -> null
    }
  }
}
