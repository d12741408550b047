package billing

import android.content.Context

/**
 * String values kept by the billing code in its own SharedPreferences file.
 */
object PrefsUtil {
    private const val PREFS_NAME = "billing_prefs"

    @JvmStatic
    fun putString(context: Context, key: String, value: String) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getString(context: Context, key: String, defaultValue: String): String {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, defaultValue) ?: defaultValue
    }
}
