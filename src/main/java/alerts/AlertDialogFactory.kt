package alerts

import android.app.Activity
import dialogs.MessageDialog

/**
 * Makes the activity's alert dialog (built, not shown).
 */
object AlertDialogFactory {
    fun create(activity: Activity): MessageDialog = MessageDialog.Builder(activity).create()
}
