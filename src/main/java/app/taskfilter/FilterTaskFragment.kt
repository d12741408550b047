/*
 * Shows a task filter screen. It takes an optional earlier EventFilterTask from its arguments,
 * fills the task-type spinner from the local database and pre-fills the rabbit code and task type
 * from that earlier filter. When the user taps filter, it looks up the typed rabbit code, posts a
 * new EventFilterTask on the default EventBus and then closes the screen with a back press. The
 * spinner entries are the loaded taskTypes list with one extra "all" entry in front, so every
 * spinner position maps to taskTypes at that position minus one.
 */
package app.taskfilter

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.binding.FilterTaskBinding
import app.helpers.FirebaseRefs
import logging.Logger
import app.helpers.Utils2
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.EventFilterTask
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.data.models.RabbitType
import com.dorrovo.quachatho.data.models.TaskType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class FilterTaskFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: FilterTaskBinding
    /**
     * The earlier filter read in onCreate; it stays null when the fragment has no arguments, and
     * then nothing is pre-filled.
     */
    private var filterOption: EventFilterTask? = null
    private var rabbitTypeId: Int? = null
    /**
     * Null means no task-type restriction, which is what the "all" entry selects.
     */
    private var taskTypeId: Int? = null
    /**
     * filter() reads the code from the edit text into a local of the same name, so this field only
     * keeps the pre-filled code.
     */
    private var rabbitCode: String? = null
    private var rabbitTypes: List<RabbitType> = ArrayList()
    /**
     * Filled by loadSpinnerType; its order must match the spinner entries after the leading "all"
     * entry.
     */
    private var taskTypes: List<TaskType> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            filterOption = it.getParcelable(ARG_PASS_DATA_BUNDLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FilterTaskBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }


    override fun onClick(view: View) {
        if (!Utils2.isClickAllowed()) {
            return
        }
        when (view.id) {
            R.id.btn_cancel -> activity?.onBackPressed()
            R.id.btn_filter -> filter()
            R.id.iv_back -> activity?.onBackPressed()
        }
    }

    private fun setupListeners() {
        binding.ivBack.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        binding.btnFilter.setOnClickListener(this)

        //LOAD SPINNER
        loadSpinnerType()
        binding.spinnerTaskType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // position 0 is the "all" entry
                if (position == 0) {
                    taskTypeId = null
                    return
                }
                // For example, position 3 maps to taskTypes[2], because position 0 is taken by
                // "all".
                taskTypeId = taskTypes[position - 1].id
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

    }

    private fun loadSpinnerType() {
        // All database reads run on the IO dispatcher, and only the view changes switch to Main
        // through withContext.
        lifecycleScope.launch(Dispatchers.IO + BaseApplication.instance!!.exceptionHandler) {
            taskTypes = AppDatabase.getInstance(requireContext()).taskTypeDao().getAllTaskType()
            val list = ArrayList<String>()
            list.add(getString(R.string.txt_all))
            for (item in taskTypes) {
                list.add(Utils2.getTaskLabel(requireContext(), item.id))
            }
            val adapter = ArrayAdapter(
                requireContext(), android.R.layout.simple_spinner_item, list
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            var rabbit: Rabbit? = null
            var taskType: TaskType? = null
            // Both lookups resolve ids from the earlier filter into full records: the rabbit
            // supplies the code to show in the edit text, and the task type supplies the id to
            // select in the spinner.
            if (filterOption != null) {
                if (filterOption?.rabbitId != null) {
                    rabbit = AppDatabase.getInstance(requireContext()).rabbitDao().getRabbitById(
                        filterOption?.rabbitId!!
                    )
                }
                if (filterOption?.taskType != null) {
                    taskType = AppDatabase.getInstance(requireContext()).taskTypeDao()
                        .getTaskType(
                            filterOption?.taskType!!
                        )
                }
            }
            withContext(Dispatchers.Main) {
                if (rabbit != null) {
                    binding.edtRabbitCode.setText(rabbit.rabbitCode)
                    rabbitCode = rabbit.rabbitCode
                }
                // The adapter is set before setSelection, because the selection index refers to
                // the entries of this adapter.
                binding.spinnerTaskType.adapter = adapter
                if (taskType != null) {
                    taskTypeId = taskType.id
                    // Shifted by one for the "all" entry; if indexOfFirst returns -1 the result is 0,
                    // which selects "all".
                    binding.spinnerTaskType.setSelection(taskTypes.indexOfFirst { it.id == taskType.id } + 1)
                }
            }
        }
    }

    private fun filter() {
        // Runs in GlobalScope rather than lifecycleScope, so this work is not cancelled with the
        // fragment's lifecycle.
        GlobalScope.launch(Dispatchers.IO + BaseApplication.instance!!.exceptionHandler) {
            // The code is trimmed, so input made only of spaces counts as empty and means no
            // rabbit restriction.
            val rabbitCode = binding.edtRabbitCode.text.toString().trim()
            val rabbit = if (TextUtils.isEmpty(rabbitCode)) {
                null
            } else {
                AppDatabase.getInstance(requireContext()).rabbitDao()
                    .getRabbitByCode(rabbitCode)
            }
            // an entered code that matches no rabbit stops the filter
            if (!TextUtils.isEmpty(rabbitCode) && rabbit == null) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        mContext,
                        getString(R.string.txt_rabbit_code_not_exist),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return@launch
            }
            // The event carries the rabbit's database id, not the typed code; an empty code gives
            // a null rabbit id.
            val eventFilter = EventFilterTask(rabbitTypeId, rabbit?.id, taskTypeId)
            Logger.log("cp22Filter: mRabbitType: $rabbitTypeId rabbitCode: $rabbitCode mTaskType: $taskTypeId")
            // Subscribers to EventFilterTask get the new filter before the screen closes on the
            // main thread.
            EventBus.getDefault().post(eventFilter)
            FirebaseRefs.logEvent(requireContext(), "EVENT_FILTER_TASK")
            withContext(Dispatchers.Main) {
                requireActivity().onBackPressed()
            }
        }
    }

    companion object {
        const val ARG_PASS_DATA_BUNDLE = "ARG_PASS_DATA_BUNDLE"
        /**
         * Stores the filter as a Parcelable under ARG_PASS_DATA_BUNDLE, the same key onCreate
         * reads back.
         */
        fun newInstance(filterOption: EventFilterTask): FilterTaskFragment {
            val fragment = FilterTaskFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_PASS_DATA_BUNDLE, filterOption)
            fragment.arguments = bundle
            return fragment
        }
    }
}
