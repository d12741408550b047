package app.mating.save

import android.widget.Toast
import com.dorrovo.quachatho.R

/**
 * Confirms that the data was saved and leaves the screen.
 */
internal class AddDataSuccessAction(
    private val fragment: MatingAddDataFragment,
) {
    operator fun invoke() {
        Toast.makeText(
            fragment.fragmentContext,
            fragment.getString(R.string.txt_add_data_success),
            Toast.LENGTH_SHORT
        ).show()
        // The toast uses the fragment context, so it is shown before the screen is left.
        fragment.requireActivity().onBackPressed()
    }
}
