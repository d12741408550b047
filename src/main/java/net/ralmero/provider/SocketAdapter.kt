package net.ralmero.provider

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

/**
 * Configures ALPN on, and reads the negotiated protocol from, the [SSLSocket]s of one TLS provider.
 */
interface SocketAdapter {
  fun isSupported(): Boolean

  fun matchesSocket(sslSocket: SSLSocket): Boolean

  fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  )

  fun getSelectedProtocol(sslSocket: SSLSocket): String?
}
