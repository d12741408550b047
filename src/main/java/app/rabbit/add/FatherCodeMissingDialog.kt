/*
 * Tells the user the entered father code has no rabbit and offers to create one. Both dialog
 * callbacks dismiss it, but only the confirm callback goes on to open a new AddRabbitFragment for
 * that code.
 */
package app.rabbit.add

import app.helpers.DialogUtils
import com.blankj.utilcode.util.FragmentUtils
import com.dorrovo.quachatho.R

internal fun showFatherCodeMissingDialog(
    fragment: AddRabbitFragment,
    fatherCode: String
) {
    val message = "${fragment.getString(R.string.txt_father_rabbit_code_not_exist)}: ${fatherCode}"

    // Confirming opens a new AddRabbitFragment for the father code with 2, the value
    // checkMatingExists treats as the male type.
    DialogUtils.showRabbitCodeDialog(
        fragment.appContext,
        message,
        { dialog, action ->
            dialog.dismiss()
            // The true flag puts this add on the back stack, so Back returns to the current form.
            FragmentUtils.add(
                fragment.requireActivity().supportFragmentManager,
                AddRabbitFragment.newInstanceForCode(fatherCode, 2),
                com.blankj.utilcode.R.id.container,
                true,
                R.anim.anim_slide_in_from_right,
                R.anim.anim_slide_in_from_right
            )
        },
        { dialog, action ->
            dialog.dismiss()
        }
    )
}
