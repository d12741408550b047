package dialogs

import android.content.Context
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog

/**
 * A message / progress dialog over material-dialogs' MaterialDialog (the dialog library DialogUtils
 * uses). Builder.build() makes and shows it; Builder.create() makes it without showing it.
 */
class MessageDialog private constructor(private val dialog: MaterialDialog) {

    val isShowing: Boolean
        get() = dialog.isShowing

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    class Builder(context: Context) {
        private val builder = MaterialDialog.Builder(context)

        fun setMessage(@StringRes messageId: Int) = apply { builder.content(messageId) }

        fun setMessage(message: String) = apply { builder.content(message) }

        fun setProgress(indeterminate: Boolean, max: Int) = apply { builder.progress(indeterminate, max) }

        fun setCancelable(cancelable: Boolean) = apply { builder.cancelable(cancelable) }

        fun create() = MessageDialog(builder.build())

        fun build() = create().also { it.show() }
    }
}
