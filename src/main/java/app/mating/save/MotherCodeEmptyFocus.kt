package app.mating.save

import android.widget.Toast
import com.dorrovo.quachatho.R

/**
 * Warns that no mother rabbit code was entered and focuses that field.
 */
internal class MotherCodeEmptyFocus(
    private val fragment: MatingAddDataFragment,
) {
    operator fun invoke(): Boolean {
        Toast.makeText(
            fragment.fragmentContext,
            fragment.getString(R.string.txt_you_have_not_entered_mother_rabbit_code),
            Toast.LENGTH_SHORT
        ).show()
        // Returns the requestFocus result, which is false if the female code field could not take
        // focus.
        return fragment.mBinding.edtFemaleRabbitCode.requestFocus()
    }
}
