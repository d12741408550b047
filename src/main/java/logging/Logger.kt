package logging

import android.util.Log

/**
 * The app's one logger. Debug lines (log) are written only while [isDebug] is set;
 * errors and exceptions are always written.
 */
object Logger {
    private const val TAG = "QuaChaTho"

    /** Set by BaseApplication from the app's debuggable flag. */
    @JvmField
    var isDebug: Boolean = true

    @JvmStatic
    fun log(message: String) {
        if (isDebug) Log.d(TAG, message)
    }

    @JvmStatic
    fun logError(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun logException(throwable: Throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable))
    }
}
