/*
 * Tells the user the entered mother code has no rabbit, showing the missing-mother string followed
 * by the code. Confirming dismisses the dialog and pushes a new AddRabbitFragment for that code,
 * and cancelling only dismisses.
 */
package app.rabbit.add

import app.helpers.DialogUtils
import com.blankj.utilcode.util.FragmentUtils
import com.dorrovo.quachatho.R

internal fun showMotherCodeMissingDialog(
    fragment: AddRabbitFragment,
    motherCode: String
) {
    val message = "${fragment.getString(R.string.txt_mother_rabbit_code_not_exist)}: ${motherCode}"

    DialogUtils.showRabbitCodeDialog(
        fragment.appContext,
        message,
        { dialog, action ->
            dialog.dismiss()
            // Unlike the father dialog, no rabbit type is passed to newInstanceForCode here. True
            // keeps the add on the back stack.
            FragmentUtils.add(
                fragment.requireActivity().supportFragmentManager,
                AddRabbitFragment.newInstanceForCode(motherCode),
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
