/*
 * Edits or creates a task type from two text fields. onViewCreated prefills them when a type was
 * passed, and onClick sends the save button to saveTaskType and every other click to dismiss.
 * saveTaskType checks the name on the main thread. It then uses a global IO coroutine to fill in
 * the type, insert it into Room and copy it to Firebase under its id. Last, on the main thread, it
 * posts the reload event and closes the dialog.
 */
package ui.task_type

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.binding.DialogAddTaskTypeBinding
import app.helpers.FirebaseRefs
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.Event
import com.dorrovo.quachatho.data.models.TaskType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Adds (taskType null) or edits a task type under a root task (3: after giving birth): its name and
 * the number of days after the root task. Saving writes Room and Firebase, then posts
 * RELOAD_TYPE_DATA so the lists showing these types reload.
 */
class TaskTypeEditDialog(private val rootTask: Int, private val taskType: TaskType?) :
    DialogFragment(), View.OnClickListener {

    private lateinit var mBinding: DialogAddTaskTypeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogAddTaskTypeBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.tvTitle.text = getString(R.string.txt_mating_task_type_title)
        mBinding.tvNumberDayAfter.text = getString(R.string.txt_mating_number_day_after)
        if (taskType != null) {
            mBinding.edtTaskType.setText(taskType.name)
            mBinding.edtNumberDay.setText(taskType.numberDayAfter.toString())
        }
        mBinding.ivBack.setOnClickListener(this)
        mBinding.btnCancel.setOnClickListener(this)
        mBinding.btnSave.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Every other click, from the back icon or the cancel button, closes the dialog without
        // saving.
        if (view.id == R.id.btnSave) saveTaskType() else dismiss()
    }

    private fun saveTaskType() {
        val name = mBinding.edtTaskType.text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(requireContext(), getString(R.string.txt_mating_enter_task_name), Toast.LENGTH_SHORT).show()
            return
        }
        // A blank or non-numeric day count, such as "abc", becomes 0 instead of failing.
        val numberDayAfter = mBinding.edtNumberDay.text.toString().trim().toIntOrNull() ?: 0
        // The application context is captured because the coroutine can outlive the dialog.
        val context = requireContext().applicationContext
        // GlobalScope is not tied to the dialog, so the write finishes even if the dialog closes
        // first. Failures in this IO work go to the app's exceptionHandler.
        GlobalScope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
            // A new type gets type 99 (user-made), like the ones TaskTypeFragment adds.
            val type = taskType ?: TaskType(0, 99, name)
            // When editing, the TaskType passed in is changed in place, so any holder of that
            // object sees the new values.
            type.name = name
            type.rootTask = rootTask
            type.numberDayAfter = numberDayAfter
            // The row id that insert returns is stored back, so the Firebase child below uses the
            // same key as Room.
            type.id = AppDatabase.getInstance(context).taskTypeDao().insert(type).toInt()
            FirebaseRefs.getTaskTypeRef().child(type.id.toString()).setValue(type)
            withContext(Dispatchers.Main) {
                EventBus.getDefault().post(Event.RELOAD_TYPE_DATA)
                // Used because this may run after the dialog's state is saved, where a plain
                // dismiss would throw.
                dismissAllowingStateLoss()
            }
        }
    }
}
