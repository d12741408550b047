/*
 * Shows the father-code-duplicate string as a short toast in the context of an attached
 * AddRabbitFragment.
 */
package app.rabbit.add

import android.widget.Toast
import com.dorrovo.quachatho.R

internal fun showFatherCodeDuplicateToast(fragment: AddRabbitFragment) {
    Toast.makeText(
        fragment.requireContext(),
        fragment.getString(R.string.txt_rabbit_code_duplicate_with_father_rabbit_code),
        Toast.LENGTH_SHORT
    ).show()
}
