package platform

object BouncyCastleSupport {
  /**
   * True when Bouncy Castle's JSSE provider is on the class path.
   */
  fun isAvailable(): Boolean = try {
    Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, javaClass.classLoader)
    true
  } catch (_: ClassNotFoundException) {
    false
  } catch (_: LinkageError) {
    false
  }
}
