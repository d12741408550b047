/*
 * Stores the premium flag as a boolean in the "user_preferences" file, and it reads false until
 * something is set. getInstance returns a new object on each call, but every instance uses that
 * same file.
 */
package billing

import android.content.Context
import android.content.SharedPreferences

/**
 * Whether the user holds a subscription, as BillingManager last found it.
 */
class UserPreferences private constructor(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE)

    fun setIsPremium(isPremium: Boolean) {
        prefs.edit().putBoolean(KEY_IS_PREMIUM, isPremium).apply()
    }

    fun isPremium(): Boolean = prefs.getBoolean(KEY_IS_PREMIUM, false)

    companion object {
        private const val KEY_IS_PREMIUM = "is_premium"

        @JvmStatic
        fun getInstance(context: Context): UserPreferences = UserPreferences(context)
    }
}
