/*
 * Java-callable helpers: one hides the soft keyboard from the window holding a given view, and one
 * treats a null collection as empty.
 */
package app.helpers

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** True for a null or empty list. */
    @JvmStatic
    fun isNullOrEmpty(list: Collection<*>?): Boolean = list.isNullOrEmpty()
}
