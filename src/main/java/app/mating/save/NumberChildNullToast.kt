package app.mating.save

import android.widget.Toast
import com.dorrovo.quachatho.R

/**
 * Warns that the number of children has not been entered.
 */
internal class NumberChildNullToast(
    private val fragment: MatingAddDataFragment,
) {
    /**
     * Only shows a short toast. Stopping the save is left to the caller.
     */
    operator fun invoke() {
        Toast.makeText(
            fragment.fragmentContext,
            fragment.getString(R.string.txt_msg_error_number_child_be_null),
            Toast.LENGTH_SHORT
        ).show()
    }
}
