// Stand-in for OkHttp's internal BouncyCastlePlatform.isSupported (okhttp3.internal.platform), which the
// BouncyCastleSocketAdapter calls: true when Bouncy Castle's JSSE provider is on the class path.
package platform

object BouncyCastleSupport {
  fun isAvailable(): Boolean = try {
    Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, javaClass.classLoader)
    true
  } catch (_: ClassNotFoundException) {
    false
  } catch (_: LinkageError) {
    false
  }
}
