package app.mating.save

import android.widget.Toast
import com.dorrovo.quachatho.R

/**
 * Warns that the number of live children is greater than the number of children.
 */
internal class LiveChildExceedsToast(
    private val fragment: MatingAddDataFragment,
) {
    /**
     * Shows the warning only. It does not compare the counts or clear either field.
     */
    operator fun invoke() {
        Toast.makeText(
            fragment.fragmentContext,
            fragment.getString(R.string.txt_msg_error_number_child_live_greater_number_child),
            Toast.LENGTH_SHORT
        ).show()
    }
}
