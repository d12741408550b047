package app.ui.language

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.dorrovo.quachatho.R

/**
 * The language picker: a list of the app's languages (LanguageAdapter). The chosen one is kept
 * through LanguageHelper, the callback is told, and the given screen is started afresh so every
 * text is drawn in the new language.
 */
class Navigator(private val context: Context, private val callback: NavigationCallback) {

    interface NavigationCallback {
        fun onReady()
    }

    fun navigateTo(activityClass: Class<out Activity>) {
        val current = LANGUAGE_CODES.indexOf(LanguageHelper.getLanguage(context) ?: DEFAULT_LANGUAGE)
        val adapter = LanguageAdapter(LANGUAGE_NAMES, current)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        MaterialDialog.Builder(context)
            .title(R.string.txt_choose_language)
            .customView(list, false)
            .positiveText(R.string.action_ok)
            .negativeText(R.string.action_cancel)
            .onPositive { dialog, _ ->
                dialog.dismiss()
                val position = adapter.selectedPosition
                if (position in LANGUAGE_CODES.indices && position != current) {
                    LanguageHelper.setLanguage(context, LANGUAGE_CODES[position])
                    callback.onReady()
                    val intent = Intent(context, activityClass)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    context.startActivity(intent)
                }
            }
            .onNegative { dialog, _ -> dialog.dismiss() }
            .show()
    }

    companion object {
        private const val DEFAULT_LANGUAGE = "en"
        // Each language is named in itself, so it can be found whatever the current language.
        private val LANGUAGE_CODES = listOf("en", "vi")
        private val LANGUAGE_NAMES = listOf("English", "Tiếng Việt")
    }
}
