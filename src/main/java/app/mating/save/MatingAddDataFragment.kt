/*
 * Lets the user add or edit one mating record for a doe and an optional buck. It derives the
 * antenatal check, predicted birth and weaning dates from the mating date plus day counts kept in
 * preferences, and shows or hides the birth and pregnancy sections from the chosen result status.
 * onCreate picks the mode from the arguments, and onViewCreated builds the UI through setupViews.
 * Date pickers, the day-count dialogs and the status spinner then change the calendar fields and
 * position in place. Saving hands off to MatingSaver on the IO dispatcher, which validates, writes
 * the mating and its follow-up tasks locally and to Firebase, and then switches back to Main for
 * the UI result.
 */
package app.mating.save

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.ApplicationModules
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.Event
import com.dorrovo.quachatho.data.models.Mating
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.data.models.DateTask
import com.dorrovo.quachatho.data.models.Task
import app.base.BaseFragment
import app.binding.MatingAddDataBinding
import app.helpers.DialogUtils
import app.helpers.FirebaseRefs
import app.helpers.Utils2
import logging.Logger
import app.task.adapter.TaskTypeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.task_type.TaskTypeEditDialog
import java.util.ArrayList
import java.util.Calendar

/**
 * The fragment is the click listener for every tappable view and the listener for the result
 * spinner. onClick therefore dispatches by view id, and onItemSelected keeps position in step with
 * the spinner.
 */
class MatingAddDataFragment : BaseFragment(), View.OnClickListener, AdapterView.OnItemSelectedListener {

  /**
   * Record being edited. It comes straight from ARG_PASS_DATA_BUNDLE or is loaded by matingId in
   * setupViews. MatingSaver reuses its id when saving, and a null value means a new record.
   */
  internal var mating: Mating? = null
  /**
   * Filled only from ARG_MATING_ID. When set, setupViews loads the record by this id on IO before
   * filling the fields.
   */
  private var matingId: Int? = null

  /**
   * Rabbit passed under ARG_RABBIT. In add mode it pre-fills the male code when rabbitType is 2
   * and the female code for any other type.
   */
  private var rabbit: Rabbit? = null

  /**
   * Start date from ARG_DATE. Null or 0 leaves the mating date at today.
   */
  private var dateMillis: Long? = null
  /**
   * The three day offsets are copied from preferences. The pickers, the day-count dialog and the
   * colour checks read these copies, and saveNumberOfDays refreshes them after writing a new
   * preference.
   */
  private var pregnancyDays: Int = 0
  private var antenatalCheckDays: Int = 0
  private var weaningDays: Int = 0
  /**
   * Holds the after-birth task types. MatingSaver walks its taskTypes list to write or delete one
   * extra task per type.
   */
  internal lateinit var mAdapterTaskAfterGivingBirth: TaskTypeAdapter
  internal lateinit var mBinding: MatingAddDataBinding
  /**
   * Scratch calendar reused by every date picker. Each pick sets and shifts it, then clones it
   * into one of the named calendars, so its own value says nothing about any single date.
   */
  private lateinit var mCalendar: Calendar
  /**
   * The named calendars hold the dates that get saved. Each is replaced by a clone and never
   * shared with another, so adding days to one never moves another.
   */
  internal lateinit var mCalendarMating: Calendar
  internal lateinit var mCalendarGivingBirth: Calendar
  internal lateinit var mCalendarAntetanalCheck: Calendar
  internal lateinit var mCalendarWeaning: Calendar
  /**
   * Index into the status list built in setupViews, with 4 being the last, gave-birth entry. It
   * starts at 0, which onItemSelected uses to tell whether a selection is new.
   */
  internal var position: Int = 0
  /**
   * Child counts are parsed by MatingSaver only at position 4, and onItemSelected clears them
   * whenever the status leaves 4.
   */
  internal var numberChild: Int? = null
  internal var numberLiveChild: Int? = null
  /**
   * Spinner labels. Their order fixes what each position means, and they are passed to
   * MatingFieldsLoader in edit mode.
   */
  private var items: List<String> = ArrayList()

  /**
   * Re-reads the preference and rebuilds the check date from the mating date. A mating on day D
   * with 10 days gives a check on day D+10.
   */
  private fun setAntenatalCheckText() {
    antenatalCheckDays = ApplicationModules.instant.preferencesHelper.numberDayAntenatalCheckAfterMatting
    mCalendarAntetanalCheck = mCalendarMating.clone() as Calendar
    mCalendarAntetanalCheck.add(Calendar.DAY_OF_MONTH, antenatalCheckDays)
    mBinding.tvAntenatalCheckDate.text = Utils2.formatCalendarTime(mCalendarAntetanalCheck)
  }

  /**
   * Rebuilds the predicted birth from the mating date plus the pregnancy preference. Weaning is
   * not touched, so callers that need it must call setWeaningText afterwards.
   */
  private fun setGivingBirthText() {
    mCalendarGivingBirth = mCalendarMating.clone() as Calendar
    pregnancyDays = ApplicationModules.instant.preferencesHelper.numberDayPregnancy
    mCalendarGivingBirth.add(Calendar.DAY_OF_MONTH, pregnancyDays)
    mBinding.tvGivingBirthDatePredict.text = Utils2.formatCalendarTime(mCalendarGivingBirth)
  }

  /**
   * Builds weaning from the current birth calendar, so it has to run after the birth date is
   * final. For example, birth day B with 45 days gives weaning on B+45.
   */
  private fun setWeaningText() {
    mCalendarWeaning = mCalendarGivingBirth.clone() as Calendar
    weaningDays = ApplicationModules.instant.preferencesHelper.numberDaysWeaning
    mCalendarWeaning.add(Calendar.DAY_OF_MONTH, weaningDays)
    mBinding.tvWeaningDate.text = Utils2.formatCalendarTime(mCalendarWeaning)
  }

  /**
   * The after-birth task list shows only at status 4 and is reloaded on every call, including when
   * a RELOAD_TYPE_DATA event arrives.
   */
  internal fun updateTaskVisibility() {
    mBinding.llTaskAfterGivingBirth.visibility = if (isWeaningSelected()) View.VISIBLE else View.GONE
    if (isWeaningSelected()) {
      loadTaskAfterGivingBirth()
    }
  }

  /**
   * Checks whether the chosen check date still equals mating plus the day count, comparing at
   * start of day. For example, mating D, 10 days and a picked check on D+12 differ, so false is
   * passed to setEnabledAlpha for the day-count label.
   */
  internal fun updateAntenatalCheckColor() {
    // Fresh calendars are used so that the add does not shift the stored mating or check
    // calendars.
    val calendarMating = Calendar.getInstance()
    calendarMating.timeInMillis = mCalendarMating.timeInMillis
    calendarMating.add(Calendar.DAY_OF_MONTH, antenatalCheckDays)

    val calendarAntenatalCheck = Calendar.getInstance()
    calendarAntenatalCheck.timeInMillis = mCalendarAntetanalCheck.timeInMillis

    Utils2.setEnabledAlpha(mBinding.tvNumberDayAntenatalCheck,
        Utils2.startOfDay(calendarMating) == Utils2.startOfDay(calendarAntenatalCheck))
  }

  /**
   * Same comparison for the birth date. The label is enabled only when the chosen birth date
   * equals mating plus pregnancyDays on the same day.
   */
  internal fun updatePregnancyColor() {
    val calendarPregnancy = Calendar.getInstance()
    calendarPregnancy.timeInMillis = mCalendarMating.timeInMillis
    calendarPregnancy.add(Calendar.DAY_OF_MONTH, pregnancyDays)

    val calendarGivingBirth = Calendar.getInstance()
    calendarGivingBirth.timeInMillis = mCalendarGivingBirth.timeInMillis

    val isDifferent = Utils2.startOfDay(calendarPregnancy) != Utils2.startOfDay(calendarGivingBirth)

    Utils2.setEnabledAlpha(mBinding.tvNumberDayPregnancy, !isDifferent)
  }

  /**
   * Same comparison for weaning, measured from the birth date rather than the mating date.
   */
  private fun updateWeaningColor() {
    val calendarGiveBirth = Calendar.getInstance()
    calendarGiveBirth.timeInMillis = mCalendarGivingBirth.timeInMillis
    calendarGiveBirth.add(Calendar.DAY_OF_MONTH, weaningDays)

    val calendarWeaning = Calendar.getInstance()
    calendarWeaning.timeInMillis = mCalendarWeaning.timeInMillis

    val isDifferent = Utils2.startOfDay(calendarGiveBirth) != Utils2.startOfDay(calendarWeaning)

    Utils2.setEnabledAlpha(mBinding.tvNumberDaysWeaning, !isDifferent)
  }

  /**
   * The query runs on IO inside lifecycleScope, so it is cancelled with the fragment's lifecycle.
   * Root 3 is the same root the add-type dialog in onClick is opened with.
   */
  private fun loadTaskAfterGivingBirth() {
    lifecycleScope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
      // task types whose root is "after giving birth"
      val myTypes = AppDatabase.getInstance(requireContext()).taskTypeDao().getAllTaskTypeByTaskRoot(3)
      // The list is handed over on Main because only the main thread may touch the views.
      withContext(Dispatchers.Main) { TaskAfterBirthLoader(myTypes, this@MatingAddDataFragment)() }
    }
  }

  /**
   * Wires listeners, seeds every calendar, fills the day labels and spinner, then branches on add
   * mode versus edit mode.
   */
  private fun setupViews() {
    FirebaseRefs.logEvent(requireContext(), "EVENT_ADD_DATA_MATING")

    mBinding.tvMatingDate.setOnClickListener(this)
    mBinding.tvAntenatalCheckDate.setOnClickListener(this)
    mBinding.tvGivingBirthDatePredict.setOnClickListener(this)
    mBinding.tvWeaningDate.setOnClickListener(this)
    mBinding.btnSave.setOnClickListener(this)
    mBinding.btnCancel.setOnClickListener(this)
    mBinding.ivBack.setOnClickListener(this)
    mBinding.tvNumberDayAntenatalCheck.setOnClickListener(this)
    mBinding.tvNumberDayPregnancy.setOnClickListener(this)
    mBinding.tvNumberDaysWeaning.setOnClickListener(this)
    mBinding.tvNote.setOnClickListener(this)
    mBinding.tvAddTaskAfterGivingBirth.setOnClickListener(this)
    mBinding.spinnerResultMating.onItemSelectedListener = this

    // tạo đối tượng calendar và gán ngày tháng năm hiện tại cho calender
    mCalendar = Calendar.getInstance()
    // Every named calendar starts as a clone of this today value, so none of the lateinit fields
    // is read before it is set.
    mCalendar.timeInMillis = Utils2.getToday()

    mCalendarMating = mCalendar.clone() as Calendar
    mCalendarAntetanalCheck = mCalendar.clone() as Calendar
    mCalendarGivingBirth = mCalendar.clone() as Calendar
    mCalendarWeaning = mCalendar.clone() as Calendar

    // The day counts are read before the branch, so the add path and the edit path both show the
    // labels and both have offsets ready for the pickers.
    antenatalCheckDays = ApplicationModules.instant.preferencesHelper.numberDayAntenatalCheckAfterMatting
    mBinding.tvNumberDayAntenatalCheck.text = "$antenatalCheckDays ${getString(R.string.txt_day)}"

    pregnancyDays = ApplicationModules.instant.preferencesHelper.numberDayPregnancy
    mBinding.tvNumberDayPregnancy.text = "$pregnancyDays ${getString(R.string.txt_day)}"

    weaningDays = ApplicationModules.instant.preferencesHelper.numberDaysWeaning
    mBinding.tvNumberDaysWeaning.text = "$weaningDays ${getString(R.string.txt_day)}"

    // This order defines position. 4 shows the birth section and drives weaning, 2 rebuilds the
    // predicted birth when chosen, and 0, 1 and 3 hide the pregnancy section and drop weaning on
    // save.
    items = ArrayList<String>().apply {
      this.add(getString(R.string.txt_unchecked))
      this.add(getString(R.string.txt_not_pregnancy))
      this.add(getString(R.string.txt_pregnant))
      this.add(getString(R.string.txt_miscarryage))
      this.add(getString(R.string.txt_gave_birth))
    }

    val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, items)
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    mBinding.spinnerResultMating.adapter = adapter
    // setting up task after birth

    mAdapterTaskAfterGivingBirth = TaskTypeAdapter(requireContext(), lifecycleScope)

    mBinding.rcvTaskAfterGivingBirth.layoutManager = LinearLayoutManager(appContext)
    mBinding.rcvTaskAfterGivingBirth.adapter = mAdapterTaskAfterGivingBirth

    // Add mode applies only when the fragment received neither a record nor a record id.
    if (mating == null && matingId == null) {
      mBinding.tvTitle.text = getString(R.string.txt_add_data_matting)

      // A date of 0 counts as no date, so the mating date stays at today.
      if (dateMillis != null && dateMillis != 0L) {
        mCalendar.timeInMillis = dateMillis!!
        mCalendarMating = mCalendar.clone() as Calendar
      }

      // In add mode the check and birth dates are derived straight from mCalendar. Weaning stays a
      // copy of the seed date until status 4 is chosen.
      mBinding.tvMatingDate.text = Utils2.formatCalendarTime(mCalendar)
      mCalendarAntetanalCheck = mCalendar.clone() as Calendar
      mCalendarAntetanalCheck.add(Calendar.DAY_OF_MONTH, antenatalCheckDays)
      mBinding.tvAntenatalCheckDate.text = Utils2.formatCalendarTime(mCalendarAntetanalCheck)
      mCalendarGivingBirth = mCalendar.clone() as Calendar
      mCalendarGivingBirth.add(Calendar.DAY_OF_MONTH, pregnancyDays)
      mBinding.tvGivingBirthDatePredict.text = Utils2.formatCalendarTime(mCalendarGivingBirth)

      // rabbitType 2 is the same type MatingSaver requires for the buck code; every other type
      // pre-fills the female code.
      if (rabbit != null) {
        if (rabbit!!.rabbitType == 2) {
          mBinding.edtMaleRabbitCode.setText(rabbit?.rabbitCode)
        } else {
          mBinding.edtFemaleRabbitCode.setText(rabbit?.rabbitCode)
        }
      }

      // position is still 0 here, so both the birth and the pregnancy sections start hidden.
      updateTaskLayoutVisibility()
    } else {
      mBinding.tvTitle.text = getString(R.string.txt_edit_data_matting)

      // Edit path. The record is loaded by id when only the id was passed, then both rabbits are
      // looked up by the record's ids, and all of it goes to MatingFieldsLoader on Main.
      GlobalScope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
        if (matingId != null) {
          mating = AppDatabase.getInstance(requireContext()).matingDao().getMatingById(matingId!!)
        }

        val femaleRabbit: Rabbit? = AppDatabase.getInstance(requireContext()).rabbitDao().getRabbitById(mating!!.femaleRabbitId)
        val maleRabbit: Rabbit? = AppDatabase.getInstance(requireContext()).rabbitDao().getRabbitById(mating!!.maleRabbitId)

        withContext(Dispatchers.Main) {
          MatingFieldsLoader(this@MatingAddDataFragment, femaleRabbit, maleRabbit, items)()
        }
      }
    }
  }

  /**
   * type picks the count: 0 for the check, 1 for pregnancy, 2 for weaning. Blank or non-positive
   * input is ignored. A valid value goes into preferences, the matching date is rebuilt, and the
   * label is enabled because the date now matches the count. For example, "30" with type 1 makes
   * birth equal mating plus 30.
   */
  private fun saveNumberOfDays(text: EditText, type: Int) {
    val numberDays = text.text.toString().trim()

    if (!TextUtils.isEmpty(numberDays) && numberDays.toInt() > 0) {
      when (type) {
        0 -> {
          mBinding.tvNumberDayAntenatalCheck.text = "$numberDays ${getString(R.string.txt_day)}"
          ApplicationModules.instant.preferencesHelper.numberDayAntenatalCheckAfterMatting = numberDays.toInt()
          // The setter re-reads the preference written just above, which also refreshes
          // antenatalCheckDays.
          setAntenatalCheckText()
          Utils2.setEnabledAlpha(mBinding.tvNumberDayAntenatalCheck, true)
        }
        1 -> {
          mBinding.tvNumberDayPregnancy.text = "$numberDays ${getString(R.string.txt_day)}"
          ApplicationModules.instant.preferencesHelper.numberDayPregnancy = numberDays.toInt()
          setGivingBirthText()
          Utils2.setEnabledAlpha(mBinding.tvNumberDayPregnancy, true)
        }
        2 -> {
          mBinding.tvNumberDaysWeaning.text = "$numberDays ${getString(R.string.txt_day)}"
          ApplicationModules.instant.preferencesHelper.numberDaysWeaning = numberDays.toInt()
          setWeaningText()
          Utils2.setEnabledAlpha(mBinding.tvNumberDaysWeaning, true)
        }
      }
    }
  }

  /**
   * Uses the same type codes as saveNumberOfDays and pre-fills the field with the current count.
   * Done passes the field to saveNumberOfDays, and Cancel only dismisses.
   */
  private fun showEditDayDialog(type: Int) {
    val alertDialogBuilder = AlertDialog.Builder(context)

    val inflater = LayoutInflater.from(context)
    val customAlertDialogView = inflater.inflate(R.layout.layout_dialog_change_number_day, null, false)
    val edtNumberDay = customAlertDialogView.findViewById<EditText>(R.id.edtNumberDay)!!
    val tvDescription = customAlertDialogView.findViewById<TextView>(R.id.tvDescripton)!!

    when (type) {
      0 -> {
        tvDescription.text = getString(R.string.txt_number_day_antenatal_check)
        edtNumberDay.setText(antenatalCheckDays.toString())
      }

      1 -> {
        tvDescription.text = getString(R.string.txt_period_pregnancy)
        edtNumberDay.setText(pregnancyDays.toString())
      }

      2 -> {
        tvDescription.text = getString(R.string.txt_weaning_after_day)
        edtNumberDay.setText(weaningDays.toString())
      }
    }

    alertDialogBuilder.setView(customAlertDialogView)
      .setPositiveButton(getString(R.string.action_done)) { _, _ -> saveNumberOfDays(edtNumberDay, type) }
      .setNegativeButton(getString(R.string.action_cancel)) { dialog, _ -> dialog.dismiss() }

    val alertDialog = alertDialogBuilder.create()
    // Asks for the soft keyboard to be shown when the dialog window opens, together with the
    // explicit showSoftKeyboard call after show.
    alertDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    alertDialog.show()

    Utils2.showSoftKeyboard(edtNumberDay, requireContext())
  }

  /**
   * The birth section shows only at 4, and the pregnancy section only at 2 or 4. For example,
   * position 3 hides both.
   */
  internal fun updateTaskLayoutVisibility() {
    mBinding.llGivingBirth.visibility = if (position == 4) View.VISIBLE else View.GONE
    mBinding.llPregnancy.visibility = if (position == 1 || position == 3 || position == 0) View.GONE else View.VISIBLE
  }

  /**
   * Only the first key found is read, checked in the order shown, so each instance runs in exactly
   * one mode.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val bundle = arguments
    if (bundle != null) {
      if (bundle.containsKey("ARG_PASS_DATA_BUNDLE")) {
        mating = bundle.getParcelable("ARG_PASS_DATA_BUNDLE")
      } else if (bundle.containsKey("ARG_RABBIT")) {
        rabbit = bundle.getParcelable("ARG_RABBIT")
      } else if (bundle.containsKey("ARG_DATE")) {
        dateMillis = bundle.getLong("ARG_DATE")
      } else if (bundle.containsKey("ARG_MATING_ID")) {
        matingId = bundle.getInt("ARG_MATING_ID")
      }
    }

    // Paired with the unregister in onDestroy, so onEvent receives events for the whole fragment
    // lifetime and not just while the view exists.
    EventBus.getDefault().register(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The binding is built from the fragment's own layoutInflater and returned as the root, so
    // setupViews can use it in onViewCreated.
    mBinding = MatingAddDataBinding.inflate(layoutInflater)
    return mBinding.root
  }

  override fun onDestroy() {
    super.onDestroy()

    EventBus.getDefault().unregister(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupViews()
  }

  /**
   * The female code is read on Main before the launch, because views are touched only there. A
   * mating is written only when that code matches a stored doe. Otherwise MatingSaver says
   * why and the screen stays open.
   */
  fun saveMating() {
    // Trimmed, so a code made only of spaces counts as empty and MatingSaver stops at its first
    // check.
    val femaleRabbitCode = mBinding.edtFemaleRabbitCode.text.toString().trim()
    GlobalScope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
      MatingSaver(femaleRabbitCode, this@MatingAddDataFragment).saveData()
    }
  }

  override fun onClick(view: View) {
    // Clicks that Utils2.isClickAllowed rejects are dropped before any dialog opens.
    if (!Utils2.isClickAllowed()) return

    val id = view.id

    if (id == R.id.tvMatingDate) {
      // Mating pick: mCalendar is set to the picked day D and shifted by antenatalCheckDays to
      // give the check date. Unless the status is 4, it is reset to D and shifted by pregnancyDays
      // to give the predicted birth. With 10 and 30 days this gives D+10 and D+30. Weaning is not
      // recomputed here.
      val datePickerDialog = DatePickerDialog(requireContext(), { _, year, month, date ->
        mCalendar.set(Calendar.YEAR, year)
        mCalendar.set(Calendar.MONTH, month)
        mCalendar.set(Calendar.DAY_OF_MONTH, date)

        mCalendarMating = mCalendar.clone() as Calendar
        mBinding.tvMatingDate.text = Utils2.formatCalendarTime(mCalendar)

        mCalendar.add(Calendar.DAY_OF_MONTH, antenatalCheckDays)
        mBinding.tvAntenatalCheckDate.text = Utils2.formatCalendarTime(mCalendar)
        mCalendarAntetanalCheck = mCalendar.clone() as Calendar

        // At status 4 the birth date is a recorded fact, so a new mating date leaves it as it is.
        if (position != 4) {
          // The reset is needed because mCalendar still holds the check date. Without it the birth
          // date would be D+10+30.
          mCalendar.set(Calendar.YEAR, year)
          mCalendar.set(Calendar.MONTH, month)
          mCalendar.set(Calendar.DAY_OF_MONTH, date)
          mCalendar.add(Calendar.DAY_OF_MONTH, pregnancyDays)
          mCalendarGivingBirth = mCalendar.clone() as Calendar
          mBinding.tvGivingBirthDatePredict.text = Utils2.formatCalendarTime(mCalendar)
        }
      }, mCalendarMating[Calendar.YEAR], mCalendarMating[Calendar.MONTH], mCalendarMating[Calendar.DAY_OF_MONTH])

      Utils2.limitMaxDateToNow(datePickerDialog)

      datePickerDialog.updateDate(mCalendarMating[Calendar.YEAR], mCalendarMating[Calendar.MONTH], mCalendarMating[Calendar.DAY_OF_MONTH])
      datePickerDialog.show()
    } else if (id == R.id.tvGivingBirthDatePredict) {
      // Birth pick: stores the birth date, rebuilds weaning as birth plus weaningDays, and
      // recolours only the pregnancy label. At status 4 the new birth time also goes to the task
      // adapter.
      val datePickerDialog = DatePickerDialog(requireContext(), { _, year, month, date ->
        mCalendar.set(Calendar.YEAR, year)
        mCalendar.set(Calendar.MONTH, month)
        mCalendar.set(Calendar.DAY_OF_MONTH, date)

        mCalendarGivingBirth = mCalendar.clone() as Calendar

        val dateText = Utils2.formatCalendarTime(mCalendarGivingBirth)
        mBinding.tvGivingBirthDatePredict.text = dateText

        // mCalendar still holds the picked birth day here, so adding weaningDays gives weaning
        // measured from the new birth.
        mCalendar.add(Calendar.DAY_OF_MONTH, weaningDays)
        mBinding.tvWeaningDate.text = Utils2.formatCalendarTime(mCalendar)
        mCalendarWeaning = mCalendar.clone() as Calendar
        mBinding.tvWeaningDate.text = Utils2.formatTimeMillis(mCalendarWeaning.timeInMillis)
        updatePregnancyColor()

        if (isWeaningSelected()) {
          mAdapterTaskAfterGivingBirth.setSelectedTime(mCalendarGivingBirth.timeInMillis)
        }
      }, mCalendarGivingBirth[Calendar.YEAR], mCalendarGivingBirth[Calendar.MONTH], mCalendarGivingBirth[Calendar.DAY_OF_MONTH])

      datePickerDialog.updateDate(mCalendarGivingBirth[Calendar.YEAR], mCalendarGivingBirth[Calendar.MONTH], mCalendarGivingBirth[Calendar.DAY_OF_MONTH])

      datePickerDialog.show()
    } else if (id == R.id.tvAntenatalCheckDate) {
      val datePickerDialog = DatePickerDialog(requireContext(), { _, year, month, date ->
        mCalendar.set(Calendar.YEAR, year)
        mCalendar.set(Calendar.MONTH, month)
        mCalendar.set(Calendar.DAY_OF_MONTH, date)

        mCalendarAntetanalCheck = mCalendar.clone() as Calendar
        mBinding.tvAntenatalCheckDate.text = Utils2.formatCalendarTime(mCalendarAntetanalCheck)
        updateAntenatalCheckColor()
      }, mCalendarAntetanalCheck[Calendar.YEAR], mCalendarAntetanalCheck[Calendar.MONTH], mCalendarAntetanalCheck[Calendar.DAY_OF_MONTH])

      // The check date cannot be picked earlier than the mating date.
      datePickerDialog.datePicker.minDate = mCalendarMating.timeInMillis
      datePickerDialog.updateDate(mCalendarAntetanalCheck[Calendar.YEAR], mCalendarAntetanalCheck[Calendar.MONTH], mCalendarAntetanalCheck[Calendar.DAY_OF_MONTH])
      datePickerDialog.show()
    } else if (id == mBinding.tvWeaningDate.id) {
      val datePickerDialog = DatePickerDialog(requireContext(), { _, year, month, date ->
        mCalendar.set(Calendar.YEAR, year)
        mCalendar.set(Calendar.MONTH, month)
        mCalendar.set(Calendar.DAY_OF_MONTH, date)

        mCalendarWeaning = mCalendar.clone() as Calendar
        mBinding.tvWeaningDate.text = Utils2.formatCalendarTime(mCalendarWeaning)
        updateWeaningColor()
      }, mCalendarWeaning[Calendar.YEAR], mCalendarWeaning[Calendar.MONTH], mCalendarWeaning[Calendar.DAY_OF_MONTH])

      // The weaning date cannot be picked earlier than the birth date.
      datePickerDialog.datePicker.minDate = mCalendarGivingBirth.timeInMillis
      datePickerDialog.updateDate(mCalendarWeaning[Calendar.YEAR], mCalendarWeaning[Calendar.MONTH], mCalendarWeaning[Calendar.DAY_OF_MONTH])

      datePickerDialog.show()
    } else if (id == R.id.btnSave) {
      saveMating()
    } else if (id == R.id.btnCancel || id == R.id.iv_back) {
      // Cancel and the back icon both go through the activity's back handling.
      requireActivity().onBackPressed()
    } else if (id == R.id.tvNumberDayAntenatalCheck) {
      showEditDayDialog(0)
    } else if (id == R.id.tvNumberDayPregnancy) {
      showEditDayDialog(1)
    } else if (id == mBinding.tvNumberDaysWeaning.id) {
      showEditDayDialog(2)
    } else if (id == R.id.tvNote) {
      DialogUtils.showNoteEditor(requireContext(), mBinding.tvNote)
    } else if (id == mBinding.tvAddTaskAfterGivingBirth.id) {
      // Opens the type editor for root 3. onEvent reloads the list whenever a RELOAD_TYPE_DATA
      // event arrives.
      val dialog = TaskTypeEditDialog(3, null)
      dialog.show(requireActivity().supportFragmentManager, TaskTypeEditDialog::class.java.simpleName)
    }
  }

  /**
   * Delivered on Main, so updateTaskVisibility can touch the views directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: Event) {
    if (event == Event.RELOAD_TYPE_DATA) {
      updateTaskVisibility()
    }
  }

  /**
   * Leaving position 4 resets the weaning calendar to 0 millis and clears both selected days.
   * A newly picked position 4 rebuilds weaning from the current birth date (as does a loaded one
   * with no weaning date), and a newly picked position 2 rebuilds the predicted birth from the
   * mating date. The loader sets the stored status before selecting it, so a loaded record keeps
   * its dates.
   */
  override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    // Compared with the previous position, so reselecting the same index does not rebuild any
    // date. Because position starts at 0, the first callback for index 0 is not treated as new.
    val isNewStatus = position != this.position
    this.position = position

    if (position != 4) {
      // Clears weaning to 0 millis. MatingSaver writes null weaning for 0, 1 and 3, but at
      // position 2 it stores this 0 as the weaning time.
      mCalendarWeaning.timeInMillis = 0L
      numberChild = null
      numberLiveChild = null
    }

    // For example, a loaded record at 4 with a weaning date keeps it, because isNewStatus is
    // false. If the same record has no weaning date, weaning is rebuilt from birth.
    if (this.position == 4 && (isNewStatus || mating?.weaningDate == null)) {
      setWeaningText()
    } else if (this.position == 2 && isNewStatus) {
      setGivingBirthText()
    }

    updateTaskLayoutVisibility()

    updateTaskVisibility()
  }

  override fun onNothingSelected(parent: AdapterView<*>?) {}

  private fun isWeaningSelected(): Boolean {
    return position == 4
  }

    /**
     * Does the save work on IO. Each failed check switches to Main, runs one feedback action and
     * returns before anything is written. After the checks pass, it writes the mating, the check,
     * birth, per-type and weaning tasks, and their date markers.
     */
    class MatingSaver(
        private val code: String,
        private val fragment: MatingAddDataFragment
    ) {
        suspend fun saveData() {
            // An empty female code stops the save before any database read.
            if (code.isEmpty()) {
                withContext(Dispatchers.Main) {
                    MotherCodeEmptyFocus(fragment)()
                }
                return
            }
            val femaleRabbit =
                AppDatabase.getInstance(fragment.requireContext()).rabbitDao()
                    .getRabbitByCode(code)
            // The code must belong to a stored rabbit whose rabbitType is 1, so a buck's code is
            // rejected here too.
            if (femaleRabbit == null || femaleRabbit.rabbitType != 1) {

                withContext(Dispatchers.Main) {

                    FemaleRabbitNotExistDialog(fragment, code)()

                }
                return
            }

            // -1 is stored as the buck id when no male code is entered. A male code that is
            // entered must match a rabbit of type 2.
            var maleRabbitId = -1
            var maleRabbit: Rabbit? = null
            val maleCode =
                fragment.mBinding.edtMaleRabbitCode.text.toString().trim()
            if (maleCode.isNotEmpty()) {
                maleRabbit = AppDatabase.getInstance(fragment.requireContext())
                    .rabbitDao().getRabbitByCode(maleCode)
                if (maleRabbit == null || maleRabbit.rabbitType != 2) {
                    withContext(Dispatchers.Main) {
                        BuckNotExistDialog(fragment, maleCode)()
                    }
                    return
                } else {
                    maleRabbitId = maleRabbit.id
                }
            }

            // Reuses the edited record's id, and 0 for a new one.
            val matingIdToSave = fragment.mating?.id ?: 0

            // The counts are reset before parsing, so values from an earlier failed attempt never
            // reach the record.
            fragment.numberChild = null
            fragment.numberLiveChild = null
            // This if has no braces and guards only the run block below, so child counts are
            // parsed only at status 4.
            if (fragment.position == 4)

                fragment.mBinding.run {
                    val numberChildText = edtNumberChild.text.toString().trim()
                    if (numberChildText.isNotEmpty()) {
                        fragment.numberChild = numberChildText.toInt()
                    }
                    val numberLiveChildText = edtNumberLiveChild.text.toString().trim()
                    if (numberLiveChildText.isNotEmpty()) {
                        fragment.numberLiveChild = numberLiveChildText.toInt()
                    }

                    // Live without total is rejected, and live above total is rejected. A total
                    // without live copies the total: 8 and blank give 8 and 8, while 6 and 7 show
                    // the exceeds toast.
                    if (fragment.numberChild == null && fragment.numberLiveChild != null) {
                        withContext(Dispatchers.Main) {
                            NumberChildNullToast(fragment)()
                        }
                        return
                    }
                    if (fragment.numberLiveChild != null && fragment.numberChild != null &&
                        fragment.numberLiveChild!! > fragment.numberChild!!
                    ) {
                        withContext(Dispatchers.Main) {
                            LiveChildExceedsToast(fragment)()
                        }
                        return
                    } else if(fragment.numberChild!=null && fragment.numberLiveChild==null){
                        fragment.numberLiveChild=fragment.numberChild
                    }
                }

            val note = fragment.mBinding.tvNote.text.toString().trim()

            // Child counts and weaning date only apply when the status is past giving birth
            val weaningDate = if(fragment.position==1
                || fragment.position==3
                || fragment.position==0
            ){
                fragment.numberChild=null
                fragment.numberLiveChild=null
                null
            } else {
                fragment.mCalendarWeaning.timeInMillis
            }

            // The mating date is stored at start of day, while the check and birth dates keep the
            // calendars' raw millis.
            val newMating = Mating(
                matingIdToSave,

                femaleRabbit.id,
                maleRabbitId,
                Utils2.startOfDay(fragment.mCalendarMating),
                fragment.mCalendarAntetanalCheck.timeInMillis,
                fragment.position,
                fragment.mCalendarGivingBirth.timeInMillis,
                fragment.numberChild,
                fragment.numberLiveChild,
                weaningDate,
                note,
                false
            )

            // The row id returned by insert is written back onto the record. It then keys the
            // Firebase node and every derived task id.
            val matingId = AppDatabase.getInstance(fragment.requireContext())
                .matingDao().insert(newMating).toInt()
            newMating.id = matingId

            FirebaseRefs.getMatingRef().child("$matingId").setValue(newMating)

            Utils2.saveLastMatingFemaleRabbit(fragment.requireContext(), femaleRabbit)
            maleRabbit?.let {
                Utils2.saveLastMatingMaleRabbit(fragment.requireContext(), it)
            }

            // Registers date markers for the check day and the birth day through
            // Utils2.saveDateTask.
            Utils2.saveDateTask(
                fragment.requireContext(),
                Utils2.startOfDay(fragment.mCalendarAntetanalCheck)
            )
            Utils2.saveDateTask(
                fragment.requireContext(),
                Utils2.startOfDay(fragment.mCalendarGivingBirth)
            )
            // Task ids are built from the mating id, so saving the same mating again targets the
            // same tasks. Each rebuilt task keeps the note and done flag of the task it replaces.
            val task3Id = Utils2.buildTaskId3(matingId)
            val task2Id = Utils2.buildTaskId2(matingId)
            val oldTask2 = AppDatabase.getInstance(fragment.requireContext()).taskDao()
                .getTask(task2Id)
            val task2 = Task(
                task2Id,
                femaleRabbit.id,
                2,
                fragment.mCalendarAntetanalCheck.timeInMillis,
                oldTask2?.note ?: "",
                oldTask2?.done ?: false,
                false
            )

            val oldTask3 = AppDatabase.getInstance(fragment.requireContext()).taskDao()
                .getTask(task3Id)
            val task3 = Task(
                task3Id,
                femaleRabbit.id,
                3,
                fragment.mCalendarGivingBirth.timeInMillis,
                oldTask3?.note ?: "",
                oldTask3?.done ?: false,
                false
            )

            // The antenatal check task is written for every status.
            AppDatabase.getInstance(fragment.requireContext()).taskDao()
                .insert(task2)
            FirebaseRefs.getTaskRef().child(task2Id).setValue(task2)

            // For statuses 0, 1 and 3, the birth task and each listed per-type task are deleted
            // locally and in Firebase. Any other status writes them.
            if (fragment.position== 1
                || fragment.position == 3
                || fragment.position == 0
            ) {
                AppDatabase.getInstance(fragment.requireContext()).taskDao()
                    .delete(task3Id)
                FirebaseRefs.getTaskRef().child(task3Id).removeValue()

                for (taskType in fragment.mAdapterTaskAfterGivingBirth.taskTypes) {
                    val taskExtId = Utils2.buildTaskIdForType(task3Id, taskType)
                    AppDatabase.getInstance(fragment.requireContext()).taskDao()
                        .delete(taskExtId)
                    FirebaseRefs.getTaskRef().child(taskExtId).removeValue()
                }

            } else {
                AppDatabase.getInstance(fragment.requireContext()).taskDao()
                    .insert(task3)
                FirebaseRefs.getTaskRef().child(task3Id).setValue(task3)

                for (taskType in fragment.mAdapterTaskAfterGivingBirth.taskTypes) {
                    // Each listed type gets a task at birth plus its numberDayAfter, for example
                    // birth B with 7 days gives B+7, saved through Utils2.saveTask after its date
                    // marker.
                    val calendar = fragment.mCalendarGivingBirth.clone() as Calendar
                    calendar.add(Calendar.DAY_OF_MONTH, taskType.numberDayAfter)
                    val taskExtId = Utils2.buildTaskIdForType(task3Id, taskType)
                    val oldTaskExt = AppDatabase.getInstance(fragment.requireContext()).taskDao()
                        .getTask(taskExtId)
                    val taskExt = Task(
                        taskExtId,
                        femaleRabbit.id,
                        taskType.id,
                        calendar.timeInMillis,
                        oldTaskExt?.note ?: "",
                        oldTaskExt?.done ?: false,
                        false
                    )
                    Logger.log("DevTask: " + Utils2.formatCalendarTime(calendar))
                    Utils2.saveDateTask(
                        fragment.requireContext(),
                        Utils2.startOfDay(calendar)
                    )
                    Utils2.saveTask(fragment.requireContext(), taskExt)

                }
            }

            // The weaning task exists only at status 4 and is deleted for any other status.
            val task5Id = Utils2.buildTaskId5(matingId)
            if (fragment.position != 4) {
                AppDatabase.getInstance(fragment.requireContext()).taskDao()
                    .delete(task5Id)
                FirebaseRefs.getTaskRef().child(task5Id).removeValue()
            } else {
                val weaningDay = Utils2.startOfDay(fragment.mCalendarWeaning)
                // The weaning day's marker is written directly to the dateTask table and to
                // Firebase under that day's millis.
                val dateTaskWean = DateTask(
                    weaningDay
                )
                AppDatabase.getInstance(fragment.requireContext()).dateTaskDao()
                    .insert(
                        dateTaskWean
                    )
                FirebaseRefs.getDateTaskRef().child("$weaningDay")
                    .setValue(dateTaskWean)
                val oldTask5 = AppDatabase.getInstance(fragment.requireContext()).taskDao()
                    .getTask(task5Id)
                val task5 = Task(
                    task5Id,
                    femaleRabbit.id,
                    5,
                    fragment.mCalendarWeaning.timeInMillis,
                    oldTask5?.note ?: "",
                    oldTask5?.done ?: false,
                    false
                )
                AppDatabase.getInstance(fragment.requireContext()).taskDao()
                    .insert(task5)
                FirebaseRefs.getTaskRef().child(task5Id).setValue(task5)
            }


            // The success action runs on Main only after every write above has finished.
            withContext(Dispatchers.Main) {
                AddDataSuccessAction(fragment)()

            }
        }
    }

  companion object {
    /**
     * Empty arguments mean add mode seeded with today. The other factories choose the date, edit
     * or rabbit mode by key.
     */
    fun newInstance() = MatingAddDataFragment().apply { arguments = Bundle() }

    fun newInstanceWithDate(date: Long) = MatingAddDataFragment().apply {
      arguments = Bundle().apply { putLong("ARG_DATE", date) }
    }

    fun newInstanceWithMating(mating: Mating) = MatingAddDataFragment().apply {
      arguments = Bundle().apply { putParcelable("ARG_PASS_DATA_BUNDLE", mating) }
    }

    /**
     * A null rabbit still sets the key, so onCreate takes this branch with a null rabbit and
     * nothing is pre-filled.
     */
    fun newInstanceWithRabbit(rabbit: Rabbit?) = MatingAddDataFragment().apply {
      arguments = Bundle().apply { putParcelable("ARG_RABBIT", rabbit) }
    }
  }
}
