/*
 * Shows a dialog that names the missing female rabbit code and, on the confirming callback, opens
 * the add-rabbit screen prefilled with that code; the other callback only closes the dialog.
 */
package app.mating.save

import app.helpers.DialogUtils
import app.rabbit.add.AddRabbitFragment
import com.blankj.utilcode.util.FragmentUtils
import com.dorrovo.quachatho.R

/**
 * Tells the user that the female rabbit code does not exist and offers to add that rabbit.
 */
internal class FemaleRabbitNotExistDialog(
    private val fragment: MatingAddDataFragment,
    private val femaleRabbitCode: String,
) {
    operator fun invoke() {
        var message = fragment.getString(R.string.txt_female_rabbit_code_not_exist)
        // The message reads as the localized text, a colon and the entered code.
        message = "$message: $femaleRabbitCode"
        DialogUtils.showRabbitCodeDialog(fragment.fragmentContext, message,
            { dialog, action ->
                dialog.dismiss()
                // Only the code is passed, whereas the buck dialog adds a second argument.
                FragmentUtils.add(
                    fragment.requireActivity().supportFragmentManager,
                    AddRabbitFragment.newInstanceForCode(femaleRabbitCode),
                    com.blankj.utilcode.R.id.container,
                    true,
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            },
            { dialog, action ->
                dialog.dismiss()
            })
    }
}
