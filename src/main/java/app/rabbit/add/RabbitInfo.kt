/*
 * Fills the add form's views from fragment.rabbit and the optional mother and father, loading the
 * avatar through Utils2. The !! on fragment.rabbit throws if no rabbit is set.
 */
package app.rabbit.add

import android.view.View
import app.helpers.Utils2
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.models.Rabbit

internal fun showRabbitInfo(
    fragment: AddRabbitFragment,
    mother: Rabbit?,
    father: Rabbit?
) {
    fragment.rabbit!!.let { rabbit ->
        Utils2.loadRabbitImage(fragment.requireContext(), rabbit, fragment.mBinding.ivRabbitAvatar)

        // The title becomes the rabbit-info text only when no rabbitCode was given. Otherwise it
        // stays as set elsewhere.
        if (fragment.rabbitCode == null) {
            fragment.mBinding.tvTitle.text = fragment.getString(R.string.txt_rabbit_info)
        }

        fragment.mBinding.edtRabbitCode.setText(rabbit.rabbitCode)

        // A null parent leaves that field's existing text as it is.
        mother?.let {
            fragment.mBinding.edtMotherRabbitCode.setText(it.rabbitCode)
        }

        father?.let {
            fragment.mBinding.edtFatherRabbitCode.setText(it.rabbitCode)
        }

        // A null cage code becomes an empty string, so the field is cleared, not left stale.
        val cageCode = rabbit.cageCode ?: ""
        fragment.mBinding.edtCageCode.setText(cageCode)

        fragment.mBinding.tvNote.setText(rabbit.note)

        // With no birthday, the label, cancel icon and age field all stay unchanged.
        rabbit.birthday?.let {
            // The label is formatted from fragment.mCalendarBirthday, not from rabbit.birthday
            // itself.
            fragment.mBinding.tvBirthDay.text = Utils2.formatCalendarTime(fragment.mCalendarBirthday)
            fragment.mBinding.ivCancelBirthday.visibility = View.VISIBLE
            fragment.setBirthdayAutoFill(false)
            // The age field shows the month count that Utils2.getMonthsAgo computes from the
            // birthday.
            fragment.mBinding.edtAge.setText(Utils2.getMonthsAgo(it).toString())
        }
    }
}
