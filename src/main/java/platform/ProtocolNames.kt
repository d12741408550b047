package platform

import okhttp3.Protocol

object ProtocolNames {
  /**
   * The ALPN names of [protocols] in order; HTTP/1.0 has no ALPN name and is left out.
   */
  fun encode(protocols: List<Protocol>): List<String> =
    protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }
}
