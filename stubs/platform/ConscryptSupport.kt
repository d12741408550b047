// Stand-in for OkHttp's internal ConscryptPlatform.isSupported (okhttp3.internal.platform), which the
// ConscryptSocketAdapter calls: true when Conscrypt is on the class path and its native library loads.
package platform

import org.conscrypt.Conscrypt

object ConscryptSupport {
  fun isAvailable(): Boolean = try {
    Class.forName("org.conscrypt.Conscrypt", false, javaClass.classLoader)
    Conscrypt.isAvailable()
  } catch (_: ClassNotFoundException) {
    false
  } catch (_: LinkageError) {
    false
  }
}
