// Stand-in for OkHttp's internal SocketAdapter (okhttp3.internal.platform.android): the interface
// that the Bouncy Castle and Conscrypt adapters implement. It configures ALPN on, and
// reads the negotiated protocol from, the SSLSockets of one TLS provider.
package net.ralmero.provider

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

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
