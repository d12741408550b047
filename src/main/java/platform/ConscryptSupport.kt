package platform

import org.conscrypt.Conscrypt

object ConscryptSupport {
  /**
   * True when Conscrypt is on the class path and its native library loads.
   */
  fun isAvailable(): Boolean = try {
    Class.forName("org.conscrypt.Conscrypt", false, javaClass.classLoader)
    Conscrypt.isAvailable()
  } catch (_: ClassNotFoundException) {
    false
  } catch (_: LinkageError) {
    false
  }
}
