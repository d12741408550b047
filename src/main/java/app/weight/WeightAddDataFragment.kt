/*
 * Records a new weight reading for a rabbit, or edits an existing one. The factory used to create
 * the fragment sets its starting state: a stored Weight fills the form from the database, while a
 * date or a Rabbit pre-fills a blank add form. Clicks go through onClick, which opens a date
 * picker, opens the note editor, goes back, or calls saveData. saveData checks the input on a
 * background coroutine, writes the reading to the local database and to Firebase, may update the
 * rabbit's current weight, and then returns on the main thread. mCalendar holds the chosen date,
 * which the date label, the picker and the saved record all share.
 */
package app.weight

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.binding.WeightAddDataBinding
import app.helpers.DialogUtils
import app.helpers.FirebaseRefs
import app.helpers.Utils2
import app.rabbit.add.AddRabbitFragment
import com.blankj.utilcode.util.FragmentUtils
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.data.models.Weight
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeightAddDataFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set in onCreateView and read by every later step, so no click or save can run before the
     * view exists.
     */
    private lateinit var mBinding: WeightAddDataBinding

    companion object Factory {
        fun newInstance(): WeightAddDataFragment {
            val args = Bundle()
            val fragment = WeightAddDataFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * A date of 0 is stored like any other value, but initViews treats it as no date and keeps
         * today.
         */
        fun newInstanceForDate(date: Long): WeightAddDataFragment {
            val args = Bundle()
            val fragment = WeightAddDataFragment()
            args.putLong("ARG_DATE", date)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceForRabbit(rabbit: Rabbit): WeightAddDataFragment {
            val args = Bundle()
            val fragment = WeightAddDataFragment()
            args.putParcelable("ARG_RABBIT", rabbit)
            fragment.arguments = args
            return fragment
        }

        /**
         * Starts edit mode: saveData copies this weight's id into the record it writes, instead of
         * using 0.
         */
        fun newInstanceForWeight(weight: Weight): WeightAddDataFragment {
            val args = Bundle()
            val fragment = WeightAddDataFragment()
            args.putParcelable("ARG_PASS_DATA_BUNDLE", weight)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * onCreate reads whichever of these three keys are present. When weight is set, initViews
     * ignores date and rabbit.
     */
    private var weight: Weight? = null
    private var date: Long? = null
    private var rabbit: Rabbit? = null
    private lateinit var mCalendar: Calendar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            if (requireArguments().containsKey("ARG_PASS_DATA_BUNDLE")) {
                weight = requireArguments().getParcelable<Weight>("ARG_PASS_DATA_BUNDLE")
            }
            if (requireArguments().containsKey("ARG_RABBIT")) {
                rabbit = requireArguments().getParcelable<Rabbit>("ARG_RABBIT")
            }
            if (requireArguments().containsKey("ARG_DATE")) {
                date = requireArguments().getLong("ARG_DATE")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        mBinding = WeightAddDataBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        FirebaseRefs.logEvent(requireContext(), "EVENT_ADD_DATA_WEIGHT")
        mBinding.apply {
            tvDate.setOnClickListener(this@WeightAddDataFragment)
            btnSave.setOnClickListener(this@WeightAddDataFragment)
            btnCancel.setOnClickListener(this@WeightAddDataFragment)
            ivBack.setOnClickListener(this@WeightAddDataFragment)
            edtNote.setOnClickListener(this@WeightAddDataFragment)
            tvTitleWeight.setText(getString(R.string.txt_weight))
            // Starts at the current moment. The date fields are then replaced by the stored
            // weight's time, a passed date, or picker choices. The time of day is replaced only in
            // the first two cases.
            mCalendar = Calendar.getInstance()
            if(weight != null) {
                // The owning rabbit is looked up off the main thread, and widgets are written only
                // after switching back to Main. If the rabbit is not found, the form stays empty
                // and no title is set.
                lifecycleScope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
                    val rabbit = AppDatabase.getInstance(fragmentContext)
                        .rabbitDao()
                        .getRabbitById(weight!!.rabbitId)
                    if (rabbit != null) {
                        withContext(Dispatchers.Main) {
                            tvTitle.setText(getString(R.string.txt_edit_data_weight))
                            mCalendar.timeInMillis = weight!!.date
                            tvDate.text = Utils2.formatCalendarTime(mCalendar)
                            edtRabbitCode.setText(rabbit.rabbitCode)
                            edtWeight.setText(weight!!.weight.toString())
                            edtNote.setText(weight!!.note)
                        }
                    }
                }
            }
            else {
                tvTitle.setText(getString(R.string.txt_add_data_weight))
                // A missing date and a date of 0 both leave the calendar on now.
                if(date != null && date != 0L) {
                    mCalendar.timeInMillis = date!!
                }
                tvDate.text = Utils2.formatCalendarTime(mCalendar)
                // With no rabbit argument this passes null, so the code field starts empty.
                mBinding.edtRabbitCode.setText(rabbit?.rabbitCode)
            }
        }
    }

    /**
     * Only the year, month and day change, so the time of day already in mCalendar is kept. For
     * example, a reading at 10:30 on 5 March becomes 10:30 on 7 March when the 7th is picked.
     */
    private fun onDateSet(
        view: DatePicker,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        mCalendar.set(Calendar.YEAR, year)
        mCalendar.set(Calendar.MONTH, monthOfYear)
        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        mBinding.tvDate.setText(Utils2.formatCalendarTime(mCalendar))
    }

    override fun onClick(view: View) {
        // Clicks that Utils2.isClickAllowed rejects are dropped before any branch runs, including
        // save.
        if (!Utils2.isClickAllowed()) {
            return
        }
        when (view.id) {
            R.id.tvDate -> {
                val onDateSetListener =
                    DatePickerDialog.OnDateSetListener { picker, year, monthOfYear, dayOfMonth ->
                        onDateSet(
                            picker,
                            year,
                            monthOfYear,
                            dayOfMonth
                        )
                    }
                val datePickerDialog = DatePickerDialog(
                    requireContext(),
                    onDateSetListener,
                    mCalendar.get(Calendar.YEAR),
                    mCalendar.get(Calendar.MONTH),
                    mCalendar.get(Calendar.DAY_OF_MONTH)
                )
                // The picker's upper bound is set through Utils2. The picker is then moved back to
                // mCalendar's date before it is shown.
                Utils2.limitMaxDateToNow(datePickerDialog)
                datePickerDialog.updateDate(
                    mCalendar.get(Calendar.YEAR),
                    mCalendar.get(Calendar.MONTH),
                    mCalendar.get(Calendar.DAY_OF_MONTH)
                )
                datePickerDialog.show()
            }
            R.id.btnSave -> saveData()
            R.id.btnCancel -> requireActivity().onBackPressed()
            R.id.iv_back -> requireActivity().onBackPressed()
            mBinding.edtNote.id -> DialogUtils.showNoteEditor(context, mBinding.edtNote)
        }
    }

    /**
     * The rabbit code is read on the calling thread. The weight and the note are read later inside
     * the coroutine.
     */
    fun saveData() {
        val rabbitCode = mBinding.edtRabbitCode.text.toString().trim()
        // Runs in GlobalScope, so the save can outlive this screen. Only the final main-thread
        // block checks whether the fragment is still added.
        GlobalScope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
            // Checks run in this order: rabbit code present, rabbit exists, weight a number. Each
            // check shows its own message and stops the save.
            if (TextUtils.isEmpty(rabbitCode)) {
                withContext(Dispatchers.Main)
                {
                    Toast.makeText(
                        fragmentContext,
                        getString(R.string.txt_you_have_not_entered_rabbit_code),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return@launch
            }
            // The rabbit is found by the code typed now, not by the edited weight's rabbitId.
            // Changing the code in edit mode therefore saves the reading under a different rabbit.
            val rabbit = AppDatabase.getInstance(appContext).rabbitDao().getRabbitByCode(rabbitCode)
            if (rabbit == null) {
                withContext(Dispatchers.Main)
                {
                    // The dialog can open AddRabbitFragment pre-filled with the unknown code.
                    // Either way this save stops, and the user must press save again afterwards.
                    DialogUtils.showRabbitCodeDialog(
                        fragmentContext,
                        getString(R.string.txt_rabbit_code_not_exist)+ " : "+ rabbitCode,
                        { dialogInterface, i ->
                            dialogInterface.dismiss()
                            FragmentUtils.add(
                                requireActivity().supportFragmentManager,
                                AddRabbitFragment.newInstanceForCode(rabbitCode),
                                com.blankj.utilcode.R.id.container,
                                true,
                                R.anim.fade_in,
                                R.anim.fade_out
                            )
                        },
                        { dialogInterface, i -> dialogInterface.dismiss() }
                    )
                }
                return@launch
            }
            val weightString = mBinding.edtWeight.text.toString().trim()

            // Anything Kotlin cannot parse as a Float stops the save here. For example, "2.5"
            // passes, while "", "abc" and "2,5" fail.
            if (weightString.toFloatOrNull() == null)
            {
                withContext(Dispatchers.Main)
                {
                    Toast.makeText(
                        fragmentContext,
                        getString(R.string.txt_you_have_not_entered_weight),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return@launch
            }
            // New readings get id 0 and edited ones keep their own id. The last field is always
            // false here.
            val newWeight = Weight(
                if (this@WeightAddDataFragment.weight != null) this@WeightAddDataFragment.weight!!.id else 0,
                rabbit.id,
                mCalendar.timeInMillis,
                weightString.toFloat(),
                mBinding.edtNote.text.toString().trim(),
                false
            )
            // The id returned by the DAO insert is written back into the record before it is sent.
            // It then serves as the record's key under the Firebase weight reference.
            val weightId = AppDatabase.getInstance(appContext).weightDao().insert(newWeight)
            newWeight.id = weightId.toInt()
            FirebaseRefs.getWeightRef().child(newWeight.id.toString()).setValue(newWeight)
            // update weight to rabbit
            val lastWeight = AppDatabase.getInstance(appContext).weightDao().getAllDataByRabbitAndOrder(newWeight.rabbitId)
            // The list is read after the insert, so it can include the reading just saved. The
            // rabbit's weight changes only when the new date is at least that of the first row.
            // For example, a first row dated 10 March and a new reading dated 12 March updates the
            // rabbit, but a reading dated 8 March does not.
            if (lastWeight != null && lastWeight.isNotEmpty() && newWeight.date >= lastWeight[0].date) {
                rabbit.weight = newWeight.weight
                // The changed rabbit is written back through the DAO's insert and then mirrored to
                // Firebase under its id.
                AppDatabase.getInstance(appContext).rabbitDao().insert(rabbit)
                FirebaseRefs.getRabbitRef().child(rabbit.id.toString()).setValue(rabbit)

            }
            withContext(Dispatchers.Main)
            {
                // The save may finish after the user has left this screen. Without this check,
                // getString and requireActivity would be called on a detached fragment.
                if (!isAdded) return@withContext
                Toast.makeText(
                    fragmentContext,
                    getString(R.string.txt_add_data_success),
                    Toast.LENGTH_SHORT
                ).show()
                // Going back closes this form once both the reading and any rabbit update are
                // written.
                requireActivity().onBackPressed()
            }
        }
    }
}
