package app.ui.language

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * The app's language helper: reads the saved language code and gives contexts and resources in
 * that language. No saved code means the system language, and contexts are passed back unchanged.
 */
object LanguageHelper {
    private const val PREFS_NAME = "language"
    private const val KEY_LANGUAGE = "KEY_LANGUAGE"

    /** The saved language code, or null when none was saved. */
    fun getLanguage(context: Context): String? =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null)

    /** A context whose resources use [language]; the default locale is switched to it too. */
    fun localizedContext(context: Context, language: String?): Context {
        if (language.isNullOrEmpty()) return context
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    fun getResources(app: Context, localized: Context): Resources = localized.resources

    fun wrapContext(context: Context): Context = localizedContext(context, getLanguage(context))

    /** Keeps [language] as the app's language (the language picker, app.ui.language.Navigator). */
    fun setLanguage(context: Context, language: String) =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, language).apply()
}
