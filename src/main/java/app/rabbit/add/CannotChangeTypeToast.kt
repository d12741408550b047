/*
 * Shows the txt_can_not_change_rabbit_type string as a long toast; requireContext throws if the
 * fragment is detached.
 */
package app.rabbit.add

import android.widget.Toast
import com.dorrovo.quachatho.R

internal fun showCannotChangeTypeToast(fragment: AddRabbitFragment) {
    Toast.makeText(
        fragment.requireContext(),
        fragment.getString(R.string.txt_can_not_change_rabbit_type),
        Toast.LENGTH_LONG
    ).show()
}
