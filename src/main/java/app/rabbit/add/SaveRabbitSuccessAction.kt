/*
 * After a save, shows a short success toast, then asks the fragment's activity, if it has one, to
 * go back.
 */
package app.rabbit.add

import android.widget.Toast
import com.dorrovo.quachatho.R

class SaveRabbitSuccessAction(
    private val fragment: AddRabbitFragment,
) {
    fun run() {
        Toast.makeText(
            fragment.requireContext(), fragment.getString(R.string.txt_add_data_success), Toast.LENGTH_SHORT
        ).show()
        fragment.activity?.onBackPressed()
    }
}
