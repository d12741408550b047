/*
 * A form screen that creates or edits one disease-prevention record for a rabbit. The factory
 * methods store one optional argument in a bundle, onCreate copies it into fields, and init, run
 * from onViewCreated, fills the title, date and rabbit code from that argument. The calendar field
 * holds the chosen date: init sets it, the date picker changes it and saveData reads it. saveData
 * resolves the typed rabbit code through the local database on a background coroutine, inserts the
 * record, writes a copy to the remote database and then leaves the screen.
 */
package app.ui.diseaseprevent

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.Toast
import app.base.BaseFragment
import app.binding.DiseasePreventAddDataBinding
import app.helpers.Utils2
import app.helpers.DialogUtils
import app.helpers.FirebaseRefs
import app.rabbit.add.AddRabbitFragment
import com.blankj.utilcode.util.FragmentUtils
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.DiseasePrevent
import com.dorrovo.quachatho.data.models.Rabbit
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiseasePreventAddDataFragment : BaseFragment(), View.OnClickListener {

    companion object {
        private const val ARG_PASS_DATA_BUNDLE = "ARG_PASS_DATA_BUNDLE"
        private const val ARG_RABBIT = "ARG_RABBIT"
        private const val ARG_DATE = "ARG_DATE"
        private const val EVENT_ADD_DATA_DISEASE_PREVENT = "EVENT_ADD_DATA_DISEASE_PREVENT"

        /**
         * Creates the form with no arguments, so init shows the start of today and leaves the
         * rabbit code empty.
         */
        fun newInstance(): DiseasePreventAddDataFragment {
            val args = Bundle()
            val fragment = DiseasePreventAddDataFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * A date of 0L is ignored by init, which then keeps the start of today.
         */
        fun newInstanceWithDate(date: Long): DiseasePreventAddDataFragment {
            val args = Bundle()
            args.putLong(ARG_DATE, date)
            val fragment = DiseasePreventAddDataFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Edit mode: init loads the record's rabbit and fields, and saveData passes the record's
         * id to insert instead of 0.
         */
        fun newInstanceForEdit(diseasePrevent: DiseasePrevent): DiseasePreventAddDataFragment {
            val args = Bundle()
            args.putParcelable(ARG_PASS_DATA_BUNDLE, diseasePrevent)
            val fragment = DiseasePreventAddDataFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Prefills the rabbit code field from the given rabbit.
         */
        fun newInstanceForRabbit(rabbit: Rabbit): DiseasePreventAddDataFragment {
            val args = Bundle()
            args.putParcelable(ARG_RABBIT, rabbit)
            val fragment = DiseasePreventAddDataFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mBinding: DiseasePreventAddDataBinding
    private lateinit var mDatePicker: DatePickerDialog
    /**
     * init sets this to the start of today. The picker changes only the year, month and day, so
     * the time of day stays either midnight or the time taken from an edited record's date.
     */
    private lateinit var mCalendarDiseasePrevent: Calendar
    /**
     * Each of these three stays null unless its key is in the arguments.
     */
    private var diseasePrevent: DiseasePrevent? = null
    private var rabbit: Rabbit? = null
    private var date: Long? = null

    /**
     * Must run after onCreateView, because it writes to the binding.
     */
    private fun init() {
        FirebaseRefs.logEvent(requireContext(), EVENT_ADD_DATA_DISEASE_PREVENT)
        mBinding.tvDate.setOnClickListener(this)
        mBinding.btnSave.setOnClickListener(this)
        mBinding.btnCancel.setOnClickListener(this)
        mBinding.ivBack.setOnClickListener(this)
        mBinding.edtNote.setOnClickListener(this)
        mCalendarDiseasePrevent = Calendar.getInstance()
        Utils2.startOfDay(mCalendarDiseasePrevent)
        // Edit branch: the rabbit lookup runs on IO, and the views are filled on the main thread
        // only if the rabbit exists. If it does not exist, the title and date label stay unset and
        // the calendar keeps the start of today.
        diseasePrevent?.let { disease ->
            GlobalScope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
                val rabbit =
                    AppDatabase.getInstance(mContext).rabbitDao().getRabbitById(disease.rabbitId)
                rabbit?.let { rb ->
                    withContext(Dispatchers.Main) {
                        mBinding.tvTitle.text = getString(R.string.txt_edit_data_prevent_treatment)
                        mCalendarDiseasePrevent.timeInMillis = disease.date
                        mBinding.tvDate.text = Utils2.formatCalendarTime(mCalendarDiseasePrevent)
                        mBinding.edtRabbitCode.setText(rb.rabbitCode)
                        mBinding.edtNote.setText(disease.note)
                    }
                }
            }

        } ?: kotlin.run {
            mBinding.tvTitle.text = getString(R.string.txt_add_data_prevent_treatment)
            // With ARG_DATE = 0L, the check below skips it and today is shown.
            date?.let {
                if (it != 0L) {
                    mCalendarDiseasePrevent.timeInMillis = it
                }
            }
            mBinding.tvDate.text = Utils2.formatCalendarTime(mCalendarDiseasePrevent)
            mBinding.edtRabbitCode.setText(rabbit?.rabbitCode)
        }
    }

    /**
     * The month comes from the picker zero-based, the same as Calendar.MONTH, so it is stored
     * without adjustment.
     */
    private fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        mCalendarDiseasePrevent.set(Calendar.YEAR, year)
        mCalendarDiseasePrevent.set(Calendar.MONTH, month)
        mCalendarDiseasePrevent.set(Calendar.DAY_OF_MONTH, day)
        mBinding.tvDate.text = Utils2.formatCalendarTime(mCalendarDiseasePrevent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            if (bundle.containsKey(ARG_PASS_DATA_BUNDLE)) {
                diseasePrevent = bundle.getParcelable(ARG_PASS_DATA_BUNDLE)
            }
            if (bundle.containsKey(ARG_RABBIT)) {
                rabbit = bundle.getParcelable(ARG_RABBIT)
            }
            if (bundle.containsKey(ARG_DATE)) {
                date = bundle.getLong(ARG_DATE)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container; the root is returned for the fragment manager to attach.
        mBinding = DiseasePreventAddDataBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onClick(v: View) {
        // Clicks are dropped whenever Utils2.isClickAllowed() returns false.
        if (Utils2.isClickAllowed()) {
            when (v.id) {
                R.id.tvDate -> {
                    // The picker opens on the calendar's current day, and its listener writes the
                    // picked day back through onDateSet.
                    mDatePicker = DatePickerDialog(
                        requireContext(),
                        DatePickerDialog.OnDateSetListener { view: DatePicker, year: Int, month: Int, day: Int ->
                            onDateSet(view, year, month, day)
                        },
                        mCalendarDiseasePrevent[Calendar.YEAR],
                        mCalendarDiseasePrevent[Calendar.MONTH],
                        mCalendarDiseasePrevent[Calendar.DAY_OF_MONTH]
                    )
                    Utils2.limitMaxDateToNow(mDatePicker)
                    // Sets the calendar's day again after the max-date limit has been applied,
                    // then shows the dialog.
                    mDatePicker.updateDate(
                        mCalendarDiseasePrevent[Calendar.YEAR],
                        mCalendarDiseasePrevent[Calendar.MONTH],
                        mCalendarDiseasePrevent[Calendar.DAY_OF_MONTH]
                    )
                    mDatePicker.show()
                }
                R.id.btnSave -> saveData()
                // Cancel and back both simply pop the screen, so nothing is saved.
                R.id.btnCancel, R.id.iv_back -> {
                    requireActivity().onBackPressed()
                }
                // Compared against the binding's id, which the when allows because its branches
                // need not be constants.
                mBinding.edtNote.id -> {
                    DialogUtils.showNoteEditor(context, mBinding.edtNote)
                }
            }
        }
    }

    /**
     * Runs the whole save on an IO coroutine, switches to Main for every toast and dialog, and
     * leaves early on an empty or unknown rabbit code.
     */
    fun saveData() {
        // Read on the main thread before the launch, since the coroutine body runs on IO.
        val rabbitCode = mBinding.edtRabbitCode.text.toString().trim()
        GlobalScope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
            if (TextUtils.isEmpty(rabbitCode)) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(mContext, getString(R.string.txt_you_have_not_entered_rabbit_code), Toast.LENGTH_SHORT).show()
                }
                return@launch
            }
            val rabbit =
                AppDatabase.getInstance(requireContext()).rabbitDao().getRabbitByCode(rabbitCode)
            // For an unknown code, the dialog offers to open AddRabbitFragment prefilled with that
            // code. Either way this save stops, and the user has to press save again.
            if (rabbit == null) {
                withContext(Dispatchers.Main) {
                    DialogUtils.showRabbitCodeDialog(mContext,
                        getString(R.string.txt_rabbit_code_not_exist) + " : " + rabbitCode, { dialog, _ ->
                            dialog.dismiss()
                            FragmentUtils.add(requireActivity().supportFragmentManager, AddRabbitFragment.newInstanceForCode(rabbitCode), com.blankj.utilcode.R.id.container, true, R.anim.fade_in, R.anim.fade_out)
                        }, { dialog, _ ->
                            dialog.dismiss()
                        })
                }
                return@launch
            }
            // 0 for a new record. In edit mode the existing id is reused.
            val id = diseasePrevent?.id ?: 0
            val note = mBinding.edtNote.text.toString().trim()
            val rabbitId = rabbit.id
            val date = mCalendarDiseasePrevent.timeInMillis
            val disease = DiseasePrevent(id, rabbitId, date, note, false)
            // The id that insert returns becomes both the remote key and the remote record's id.
            // For example, if insert returns 12, the copy is written to disease_prevent/12 with id
            // 12.
            val diseaseId = AppDatabase.getInstance(requireContext()).diseasePreventDao().insert(disease)

            // Mirror the saved record to the remote database under its local id
            FirebaseRefs.getDbRef()
                .child("disease_prevent")
                .child(diseaseId.toString())
                .setValue(DiseasePrevent(diseaseId.toInt(), rabbit.id, mCalendarDiseasePrevent.timeInMillis, note, false))
            // Shown only after both writes have been issued, and then the screen is closed.
            withContext(Dispatchers.Main) {
                Toast.makeText(mContext, getString(R.string.txt_add_data_success), Toast.LENGTH_SHORT).show()
                requireActivity().onBackPressed()
            }
        }
    }
}
