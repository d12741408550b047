/*
 * Shows a short toast asking the user to enter the rabbit code again; the fragment must be
 * attached.
 */
package app.rabbit.add

import android.widget.Toast
import com.dorrovo.quachatho.R

class RetryCodeToast(
    private val fragment: AddRabbitFragment,
) {
    fun show() {
        Toast.makeText(
            fragment.requireContext(),
            fragment.getString(R.string.txt_please_enter_rabbit_code_again),
            Toast.LENGTH_SHORT
        ).show()
    }
}
