/*
 * Builds a task form from its arguments: a date, a rabbit, or an existing task whose date then
 * replaces the calendar. onViewCreated shows the date, note and rabbit code, then loadData fills
 * the type spinner off the main thread. Each click passes a throttle before it opens the date
 * picker or the note editor, saves, or goes back. saveData reads the form on Main, then looks up
 * the rabbit and writes the task on IO.
 */
package app.taskfilter

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.binding.AddTaskBinding
import app.helpers.DialogUtils
import app.helpers.Utils2
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.data.models.Task
import com.dorrovo.quachatho.data.models.TaskType
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Form for adding a task (for a date or a rabbit) or editing one. Save writes the task to Room
 * and Firebase and marks its day in the date-task rows.
 */
class AddTaskFragment : BaseFragment(), View.OnClickListener {

    /**
     * Argument keys; each factory puts exactly one of them into the bundle, and that choice
     * decides the mode of the form.
     */
    companion object {
        private const val ARG_DATE = "ARG_DATE"
        private const val ARG_RABBIT = "ARG_RABBIT"
        private const val ARG_TASK = "ARG_TASK"

        fun newInstanceByDate(date: Long): AddTaskFragment {
            val args = Bundle()
            args.putLong(ARG_DATE, date)
            val fragment = AddTaskFragment()
            fragment.arguments = args
            return fragment
        }

        fun newInstanceByRabbit(rabbit: Rabbit): AddTaskFragment {
            val args = Bundle()
            args.putParcelable(ARG_RABBIT, rabbit)
            val fragment = AddTaskFragment()
            fragment.arguments = args
            return fragment
        }

        fun newInstanceForEdit(task: Task): AddTaskFragment {
            val args = Bundle()
            args.putParcelable(ARG_TASK, task)
            val fragment = AddTaskFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mBinding: AddTaskBinding
    /**
     * The task's date: it starts at now, is replaced by ARG_DATE or by the edited task's date, and
     * is changed by the date picker; saveData stores its millis.
     */
    private val mCalendar = Calendar.getInstance()
    private var task: Task? = null
    private var rabbit: Rabbit? = null
    /**
     * Empty until loadData finishes, so a save before then is ignored: no position passes the
     * range check.
     */
    private var taskTypes: List<TaskType> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key check matters because getLong would return 0 for a missing key and move the
            // calendar to the epoch.
            if (it.containsKey(ARG_DATE)) mCalendar.timeInMillis = it.getLong(ARG_DATE)
            rabbit = it.getParcelable(ARG_RABBIT)
            task = it.getParcelable(ARG_TASK)
        }
        // Runs after the arguments are read, so in edit mode the task's own date wins over any
        // ARG_DATE.
        task?.let { mCalendar.timeInMillis = it.date }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = AddTaskBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.tvTitle.text = getString(if (task == null) R.string.txt_add_task else R.string.txt_edit_task)
        mBinding.tvDateTask.text = Utils2.formatCalendarTime(mCalendar)
        mBinding.tvNote.text = task?.note
        // In edit mode no ARG_RABBIT is given, so this shows nothing until loadData reads the
        // task's rabbit.
        mBinding.edtRabbitCode.setText(rabbit?.rabbitCode)
        mBinding.tvDateTask.setOnClickListener(this)
        mBinding.tvNote.setOnClickListener(this)
        mBinding.btnSave.setOnClickListener(this)
        mBinding.btnCancel.setOnClickListener(this)
        mBinding.ivBack.setOnClickListener(this)
        loadData()
    }

    /**
     * Fills the task type spinner and, in edit mode, the rabbit code and the selected type.
     */
    private fun loadData() {
        // Launched in lifecycleScope, so the lookup is cancelled with the fragment; the labels are
        // mapped in list order, so spinner position i is taskTypes[i].
        lifecycleScope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
            taskTypes = AppDatabase.getInstance(requireContext()).taskTypeDao().getAllTaskType()
            val labels = taskTypes.map { Utils2.getTaskLabel(requireContext(), it.id) }
            val taskRabbit = task?.rabbitId?.let {
                // A rabbit id that matches no row yields null, and the code field then keeps its
                // current text.
                AppDatabase.getInstance(requireContext()).rabbitDao().getRabbitById(it) as Rabbit?
            }
            withContext(Dispatchers.Main) {
                val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, labels)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                mBinding.spinnerTaskType.adapter = adapter
                task?.let { t ->
                    val index = taskTypes.indexOfFirst { it.id == t.taskType }
                    if (index >= 0) mBinding.spinnerTaskType.setSelection(index)
                    if (taskRabbit != null) mBinding.edtRabbitCode.setText(taskRabbit.rabbitCode)
                }
            }
        }
    }

    override fun onClick(view: View) {
        // Rapid repeat clicks are dropped here, which also stops a double tap from saving twice.
        if (!Utils2.isClickAllowed()) return
        when (view.id) {
            R.id.tv_date_task -> showDatePicker()
            R.id.tvNote -> DialogUtils.showNoteEditor(requireContext(), mBinding.tvNote)
            R.id.btnSave -> saveData()
            R.id.btnCancel, R.id.iv_back -> activity?.onBackPressed()
        }
    }

    private fun showDatePicker() {
        // Calendar months and DatePickerDialog months both start at 0, so month is passed on as
        // given; the hour and minute of mCalendar are left unchanged.
        DatePickerDialog(requireContext(), { _, year, month, day ->
            mCalendar.set(Calendar.YEAR, year)
            mCalendar.set(Calendar.MONTH, month)
            mCalendar.set(Calendar.DAY_OF_MONTH, day)
            mBinding.tvDateTask.text = Utils2.formatCalendarTime(mCalendar)
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * An empty rabbit code saves a task without a rabbit; a code that matches no rabbit stops the
     * save with a toast. Editing keeps the task's id and done flag.
     */
    private fun saveData() {
        // selectedItemPosition is -1 when nothing is selected, and that value fails this check.
        val position = mBinding.spinnerTaskType.selectedItemPosition
        if (position < 0 || position >= taskTypes.size) return
        val taskType = taskTypes[position]
        // View values are read here on Main, because the coroutine below runs on an IO thread.
        val rabbitCode = mBinding.edtRabbitCode.text.toString().trim()
        val note = mBinding.tvNote.text.toString()
        // GlobalScope is not tied to the fragment, so the write goes on even if the screen closes.
        GlobalScope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
            val taskRabbit = if (TextUtils.isEmpty(rabbitCode)) null
            else AppDatabase.getInstance(mContext).rabbitDao().getRabbitByCode(rabbitCode)
            // For example, the code "R9" with no matching rabbit shows the toast and writes
            // nothing, while an empty code goes on with a null rabbit id.
            if (!TextUtils.isEmpty(rabbitCode) && taskRabbit == null) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(mContext, mContext.getString(R.string.txt_rabbit_code_not_exist), Toast.LENGTH_SHORT).show()
                }
                return@launch
            }
            val newTask = Task(
                task?.id ?: UUID.randomUUID().toString(),
                taskRabbit?.id,
                taskType.id,
                mCalendar.timeInMillis,
                note,
                task?.done ?: false,
                false
            )
            // The task is saved before its day is marked, and both writes finish before the
            // success toast.
            Utils2.saveTask(mContext, newTask)
            Utils2.saveDateTask(mContext, Utils2.startOfDay(mCalendar.timeInMillis))
            withContext(Dispatchers.Main) {
                Toast.makeText(mContext, mContext.getString(R.string.txt_add_data_success), Toast.LENGTH_SHORT).show()
                // Leaves the form only after a successful save; the error path above stays on it.
                activity?.onBackPressed()
            }
        }
    }
}
