// Stand-in for OkHttp's internal Platform.alpnProtocolNames (okhttp3.internal.platform), which the
// recovered socket adapters call: the ALPN names of the protocols in order; HTTP/1.0 has none and is left out.
package platform

import okhttp3.Protocol

object ProtocolNames {
  fun encode(protocols: List<Protocol>): List<String> =
    protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }
}
