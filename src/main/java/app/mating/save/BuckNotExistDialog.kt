/*
 * Shows a dialog that names the missing buck code and, on the confirming callback, opens the
 * add-rabbit screen prefilled with that code; the other callback only closes the dialog.
 */
package app.mating.save

import app.helpers.DialogUtils
import app.rabbit.add.AddRabbitFragment
import com.blankj.utilcode.util.FragmentUtils
import com.dorrovo.quachatho.R

/**
 * Tells the user that the buck code does not exist and offers to add that rabbit.
 */
internal class BuckNotExistDialog(
    private val fragment: MatingAddDataFragment,
    private val rabbitBuckCode: String,
) {
    operator fun invoke() {
        var message = fragment.getString(R.string.txt_buck_code_not_exist)
        message = "$message: $rabbitBuckCode"
        // Both callbacks dismiss the dialog first; neither reads its action argument.
        DialogUtils.showRabbitCodeDialog(fragment.fragmentContext, message,
            { dialog, action ->
                dialog.dismiss()
                // The add-rabbit screen is added into the container with fade animations.
                FragmentUtils.add(
                    fragment.requireActivity().supportFragmentManager,
                    AddRabbitFragment.newInstanceForCode(rabbitBuckCode, 2),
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
