/*
 * Shows the rabbit-code-already-exists string as a short toast in an attached fragment's context.
 */
package app.rabbit.add

import android.widget.Toast
import com.dorrovo.quachatho.R

internal fun showRabbitCodeExistsToast(fragment: AddRabbitFragment) {
    Toast.makeText(
        fragment.requireContext(),
        fragment.getString(R.string.txt_the_rabbit_code_was_exist),
        Toast.LENGTH_SHORT
    ).show()
}
