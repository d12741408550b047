/*
 * Copies a loaded mating and its two rabbits into the fragment's calendars, counters and form
 * fields, then refreshes the colors and visibility that depend on them. It needs fragment.mating
 * to be set before it is invoked, and the fragment's update methods run only after the values they
 * read are assigned.
 */
package app.mating.save

import app.helpers.Utils2
import com.dorrovo.quachatho.data.models.Rabbit

/**
 * Fills the calendars, input fields and result spinner from the loaded mating.
 */
internal class MatingFieldsLoader(
    private val fragment: MatingAddDataFragment,
    private val femaleRabbit: Rabbit?,
    private val maleRabbit: Rabbit?,
    private val spinnerItems: List<String>,
) {
    operator fun invoke() {
        // Each read of mating uses !!, so a null mating throws here.
        fragment.mCalendarMating.timeInMillis = fragment.mating!!.matingDate
        fragment.mCalendarAntetanalCheck.timeInMillis = fragment.mating!!.pregnancyCheckDate
        fragment.mCalendarGivingBirth.timeInMillis = fragment.mating!!.childBirthDate
        // Without a weaning date, that calendar and its text view are left as they were.
        if (fragment.mating!!.weaningDate != null) {
            fragment.mCalendarWeaning.timeInMillis = fragment.mating!!.weaningDate!!
            fragment.mBinding.tvWeaningDate.setText(Utils2.formatCalendarTime(fragment.mCalendarWeaning))
        }
        fragment.position = fragment.mating!!.result
        fragment.numberChild = fragment.mating!!.numberChild
        fragment.numberLiveChild = fragment.mating!!.numberLiveChild

        fragment.mBinding.tvMatingDate.setText(Utils2.formatCalendarTime(fragment.mCalendarMating))

        if (femaleRabbit != null) {
            fragment.mBinding.edtFemaleRabbitCode.setText(femaleRabbit.rabbitCode)
        }
        if (maleRabbit != null) {
            fragment.mBinding.edtMaleRabbitCode.setText(maleRabbit.rabbitCode)
        }

        fragment.mBinding.tvAntenatalCheckDate.setText(Utils2.formatCalendarTime(fragment.mCalendarAntetanalCheck))

        fragment.mBinding.tvGivingBirthDatePredict.setText(Utils2.formatCalendarTime(fragment.mCalendarGivingBirth))
        fragment.mBinding.tvNote.setText(fragment.mating!!.note)

        fragment.updatePregnancyColor()
        fragment.updateAntenatalCheckColor()
        // The selection is found by looking up the status text for position in spinnerItems, so
        // that list must hold the same texts.
        fragment.mBinding.spinnerResultMating.setSelection(
            spinnerItems.indexOf(
                Utils2.getPregnancyStatusText(
                    fragment.requireContext(),
                    fragment.position
                )
            )
        )
        fragment.updateTaskLayoutVisibility()

        fragment.numberChild = fragment.mating!!.numberChild
        // A null or zero count leaves the field empty; a count of 5 shows "5".
        fragment.mating!!.numberChild?.let { numberChild ->
            if (numberChild > 0) {
                fragment.mBinding.edtNumberChild.setText(fragment.mating!!.numberChild.toString())
            }
        }

        fragment.numberLiveChild = fragment.mating!!.numberLiveChild
        fragment.mating!!.numberLiveChild?.let { numberLiveChild ->
            if (numberLiveChild > 0) {
                fragment.mBinding.edtNumberLiveChild.setText(fragment.mating!!.numberLiveChild.toString())
            }
        }

        // Called last, after the counts and result are assigned.
        fragment.updateTaskVisibility()
    }
}
