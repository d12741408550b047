/*
 * Attaches the type adapter to the spinner and stores a type id on the fragment: the rabbit's own
 * type when editing, or the first listed type when creating, so that list must not be empty.
 */
package app.rabbit.add

import android.widget.ArrayAdapter
import com.dorrovo.quachatho.data.models.RabbitType

internal fun setUpRabbitTypeSpinner(
    fragment: AddRabbitFragment,
    adapter: ArrayAdapter<String>,
    type: RabbitType?
) {
    fragment.mBinding.spinerRabbitType.setAdapter(adapter)

    if (fragment.rabbit != null) {
        // Update mode
        fragment.mBinding.spinerRabbitType.setSelection(
            fragment.mListRabbitType.indexOf(type)
        )
        fragment.setRabbitTypeId(fragment.rabbit!!.rabbitType)
    } else {
        // Create mode
        fragment.setRabbitTypeId(fragment.mListRabbitType[0].id)
    }
}
