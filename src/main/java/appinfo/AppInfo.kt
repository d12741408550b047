package appinfo

import android.content.Context
import app.helpers.DialogUtils
import com.dorrovo.quachatho.R

/**
 * The app's version and its guide, as the settings screen shows them.
 */
object AppInfo {

    /** The versionName of the installed package, or an empty text when it cannot be read. */
    fun getVersion(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun openGuide(context: Context) {
        DialogUtils.showOkDialog(context, context.getString(R.string.txt_guide_content)) { dialog, _ ->
            dialog.dismiss()
        }
    }
}
