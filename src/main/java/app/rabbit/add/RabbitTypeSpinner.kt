package app.rabbit.add

import android.widget.ArrayAdapter
import com.dorrovo.quachatho.data.models.RabbitType
import kotlin.jvm.internal.Ref.ObjectRef

internal fun setUpRabbitTypeSpinner(
    fragment: AddRabbitFragment,
    adapter: ObjectRef<ArrayAdapter<String>>,
    type: ObjectRef<RabbitType?>
) {
    fragment.mBinding.spinerRabbitType.setAdapter(adapter.element)

    if (fragment.rabbit != null) {
        // Update mode
        fragment.mBinding.spinerRabbitType.setSelection(
            fragment.mListRabbitType.indexOf(type.element)
        )
        fragment.setRabbitTypeId(fragment.rabbit!!.rabbitType)
    } else {
        // Create mode
        fragment.setRabbitTypeId(fragment.mListRabbitType[0].id)
    }
}
