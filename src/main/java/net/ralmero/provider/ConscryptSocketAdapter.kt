/*
 * Lets the socket layer handle Conscrypt TLS sockets, which it detects with Conscrypt.isConscrypt.
 * On those sockets it turns on session tickets and sets the ALPN protocol names. For any other
 * socket it reports no selected protocol. buildIfSupported returns null when ConscryptSupport says
 * Conscrypt is unavailable.
 */
package net.ralmero.provider

import platform.ConscryptSupport
import org.conscrypt.Conscrypt
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import javax.net.ssl.SSLSocket

/**
 * Access and configure connected [SSLSocket] instances using Conscrypt extensions.
 */
class ConscryptSocketAdapter : SocketAdapter {
  override fun isSupported(): Boolean = ConscryptSupport.isAvailable()

  override fun matchesSocket(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // Sockets from other providers are left unchanged.
    if (matchesSocket(sslSocket)) {
      Conscrypt.setUseSessionTickets(sslSocket, true)

      Conscrypt.setApplicationProtocols(sslSocket, Platform.alpnProtocolNames(protocols).toTypedArray())
    }
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    // Any socket that is not a Conscrypt socket gives null here instead of an exception.
    return if (matchesSocket(sslSocket))
      Conscrypt.getApplicationProtocol(sslSocket)
    else
      null
  }

  companion object {
    fun buildIfSupported(): SocketAdapter? = when {
      ConscryptSupport.isAvailable() -> ConscryptSocketAdapter()
      else -> null
    }
  }
}
