/*
 * Form screen that creates one rabbit or updates the one passed in, saving it to Room and
 * Firebase. onCreate reads the arguments, and onViewCreated wires the listeners. loadData then
 * reads rabbit types and parents on the IO dispatcher and fills the form on the main thread.
 * Shared fields (rabbitTypeId, mCalendarBirthday with hasBirthday, isBirthdayAutoFill, imagePath)
 * carry the form's state into saveData, which runs text checks, then database checks in order, and
 * writes only when all pass.
 */
package app.rabbit.add

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.binding.AddRabbitBinding
import app.helpers.DialogUtils
import app.helpers.FirebaseRefs
import app.helpers.Utils2
import com.dorrovo.quachatho.base.BaseApplication
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.Event
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.data.models.RabbitType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.Calendar
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * Adds a rabbit, or edits the one passed in ARG_RABBIT. The steps of its coroutines are the
 * functions of this package (showRabbitInfo, setUpRabbitTypeSpinner, the checks and toasts).
 */
class AddRabbitFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: AddRabbitBinding

    /**
     * The rabbit being edited; null when adding a new one.
     */
    var rabbit: Rabbit? = null

    /**
     * A code passed by the "code does not exist" dialogs, prefilled in the code field.
     */
    var rabbitCode: String? = null
        /**
         * Only onCreate assigns it, from ARG_RABBIT_CODE.
         */
        private set
    /**
     * Type to preselect for a form opened by code; the father dialog passes 2, and the mother
     * dialog keeps this default.
     */
    private var rabbitTypeArg = TYPE_FEMALE

    /**
     * Keeps the last birthday even after clearing; hasBirthday decides whether saveData uses it.
     */
    val mCalendarBirthday: Calendar = Calendar.getInstance()
    private var hasBirthday = false
    private var isBirthdayAutoFill = true
    /**
     * Filled by loadData off the main thread; spinner positions index it, as the names list is
     * built in the same order.
     */
    var mListRabbitType: List<RabbitType> = ArrayList()
    private var rabbitTypeId = 0

    /** The picked photo's copy in the app's files, saved as the rabbit's pathLocalImage. */
    private var imagePath: String? = null
    /**
     * Registered as a property initializer so registration happens before the fragment starts,
     * which the Activity Result API requires.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@registerForActivityResult
        // A cancelled pick gives a null uri and changes nothing. The content is copied into
        // filesDir under a time-stamped name, so the saved path points at a file the app owns.
        val file = File(appContext.filesDir, "rabbit_${System.currentTimeMillis()}.jpg")
        // A null stream from the resolver throws here; the copy runs on the main thread.
        appContext.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        imagePath = file.path
        // A throwaway Rabbit carrying only the new path previews the image; the real rabbit gets
        // the path in saveData.
        Utils2.loadRabbitImage(requireContext(), Rabbit().apply { pathLocalImage = file.path }, mBinding.ivRabbitAvatar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance passes no arguments, so all three keep their defaults.
        arguments?.let {
            rabbit = it.getParcelable(ARG_RABBIT)
            rabbitCode = it.getString(ARG_RABBIT_CODE)
            rabbitTypeArg = it.getInt(ARG_RABBIT_TYPE, TYPE_FEMALE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = AddRabbitBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadData()
    }

    private fun initView() {
        mBinding.ivBack.setOnClickListener(this)
        mBinding.btnCancel.setOnClickListener(this)
        mBinding.btnSave.setOnClickListener(this)
        mBinding.tvBirthDay.setOnClickListener(this)
        mBinding.ivCancelBirthday.setOnClickListener(this)
        mBinding.tvNote.setOnClickListener(this)
        mBinding.ivChangeAvatar.setOnClickListener(this)
        // The note is a TextView: it keeps its text when the view is built again (back from a missing parent's form).
        mBinding.tvNote.freezesText = true
        rabbitCode?.let { mBinding.edtRabbitCode.setText(it) }

        mBinding.spinerRabbitType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                setRabbitTypeId(mListRabbitType[position].id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Typing an age (in months) fills the birthday, unless the age was just written from the
        // birthday itself.
        mBinding.edtAge.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) setBirthdayAutoFill(true)
        }
        mBinding.edtAge.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text returns before anything changes.
                val months = s?.toString()?.toFloatOrNull() ?: return
                if (!isBirthdayAutoFill) return
                // A month counts as 30 days: typing 2.5 gives 2.5 × 30 × 86,400,000 =
                // 6,480,000,000 ms, i.e. 75 days before Utils2.getToday().
                mCalendarBirthday.timeInMillis = Utils2.getToday() - (months * DAYS_PER_MONTH * DAY_MILLIS).toLong()
                hasBirthday = true
                mBinding.tvBirthDay.text = Utils2.formatCalendarTime(mCalendarBirthday)
                mBinding.ivCancelBirthday.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Loads the types for the spinner and, when editing, the rabbit's parents, then fills the form.
     */
    private fun loadData() {
        // Room reads stay off the main thread; uncaught failures go to the application's exception
        // handler.
        lifecycleScope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
            val db = AppDatabase.getInstance(appContext)
            mListRabbitType = db.rabbitTypeDao().getListType()
            val names = ArrayList<String>()
            for (type in mListRabbitType) {
                names.add(Utils2.getRabbitTypeName(appContext, type.id))
            }
            var type: RabbitType? = null
            var mother: Rabbit? = null
            var father: Rabbit? = null
            rabbit?.let {
                type = db.rabbitTypeDao().getRabbitType(it.rabbitType)
                mother = it.motherRabbitId?.let { id -> db.rabbitDao().getRabbitById(id) }
                father = it.fatherRabbitId?.let { id -> db.rabbitDao().getRabbitById(id) }
            }
            withContext(Dispatchers.Main) {
                val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, names)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                // With no types, the spinner setup, the preselection and the edited rabbit's
                // fields are all left unset.
                if (mListRabbitType.isEmpty()) return@withContext
                // A view built again (back from a missing parent's form) keeps the type chosen before.
                val chosenType = rabbitTypeId
                // chosenType is read first because the spinner listener overwrites rabbitTypeId
                // whenever a selection is made.
                setUpRabbitTypeSpinner(this@AddRabbitFragment, adapter, type)
                // A nonzero chosenType wins; otherwise a new form opened with a code uses
                // rabbitTypeArg. For example, the father dialog gives 2, so the first type with id
                // 2 is selected. An id not in the list leaves the selection alone.
                if (chosenType != 0 || (rabbit == null && rabbitCode != null)) {
                    // A form opened for a missing mother/father code starts on that type.
                    val index = mListRabbitType.indexOfFirst { it.id == if (chosenType != 0) chosenType else rabbitTypeArg }
                    if (index >= 0) mBinding.spinerRabbitType.setSelection(index)
                }
                rabbit?.let {
                    it.birthday?.let { birthday ->
                        mCalendarBirthday.timeInMillis = birthday
                        hasBirthday = true
                    }
                    showRabbitInfo(this@AddRabbitFragment, mother, father)
                }
            }
        }
    }

    fun setBirthdayAutoFill(autoFill: Boolean) {
        isBirthdayAutoFill = autoFill
    }

    fun setRabbitTypeId(typeId: Int) {
        rabbitTypeId = typeId
    }

    /**
     * Autofill is turned off before edtAge is written, so the age derived from the picked date
     * does not feed back through the watcher and move the birthday.
     */
    private fun showBirthday() {
        hasBirthday = true
        mBinding.tvBirthDay.text = Utils2.formatCalendarTime(mCalendarBirthday)
        mBinding.ivCancelBirthday.visibility = View.VISIBLE
        setBirthdayAutoFill(false)
        mBinding.edtAge.setText(Utils2.getMonthsAgo(mCalendarBirthday.timeInMillis).toString())
    }

    private fun clearBirthday() {
        hasBirthday = false
        mBinding.tvBirthDay.text = ""
        mBinding.ivCancelBirthday.visibility = View.GONE
        setBirthdayAutoFill(false)
        mBinding.edtAge.setText("")
    }

    private fun showBirthdayPicker() {
        // The picker opens on the stored birthday, or on today when none is set.
        val calendar = if (hasBirthday) mCalendarBirthday else Calendar.getInstance()
        // Calendar.set(year, month, day) keeps the time of day already in mCalendarBirthday;
        // DatePicker months are 0-based like Calendar's.
        val dialog = DatePickerDialog(
            requireContext(), { _, year, month, dayOfMonth ->
                mCalendarBirthday.set(year, month, dayOfMonth)
                showBirthday()
            },
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        )
        Utils2.limitMaxDateToNow(dialog)
        dialog.show()
    }

    /**
     * Checks the codes, then writes the rabbit to Room and Firebase. Each refused check shows its
     * toast or dialog and keeps the form open.
     */
    private fun saveData() {
        // All fields are read on the main thread before the coroutine starts, since views must not
        // be touched from the IO dispatcher.
        val code = mBinding.edtRabbitCode.text.toString().trim()
        val motherCode = mBinding.edtMotherRabbitCode.text.toString().trim()
        val fatherCode = mBinding.edtFatherRabbitCode.text.toString().trim()
        val cageCode = mBinding.edtCageCode.text.toString().trim()
        val note = mBinding.tvNote.text.toString()
        val birthday = if (hasBirthday) mCalendarBirthday.timeInMillis else null
        val typeId = rabbitTypeId
        if (code.isEmpty()) {
            RetryCodeToast(this).show()
            return
        }
        // code is non-empty here, so an empty mother or father field never matches.
        if (code == motherCode) {
            showMotherCodeDuplicateToast(this)
            return
        }
        if (code == fatherCode) {
            showFatherCodeDuplicateToast(this)
            return
        }
        // Database checks run in order: own code, mother, father, type change. The first failure
        // shows its message on the main thread and ends the save.
        lifecycleScope.launch(Dispatchers.IO + BaseApplication.getInstance()!!.exceptionHandler) {
            val rabbitDao = AppDatabase.getInstance(appContext).rabbitDao()
            val sameCode = rabbitDao.getRabbitByCode(code)
            // A code already in use passes only for the rabbit being edited: editing id 5 with
            // code A1 passes when the row found is id 5, not when it is id 7.
            if (sameCode != null && sameCode.id != rabbit?.id) {
                withContext(Dispatchers.Main) { showRabbitCodeExistsToast(this@AddRabbitFragment) }
                return@launch
            }
            // An empty field gives a null parent, so clearing a parent code removes the link on
            // save.
            val motherRabbit = if (motherCode.isEmpty()) null else rabbitDao.getRabbitByCode(motherCode)
            if (motherCode.isNotEmpty() && motherRabbit == null) {
                withContext(Dispatchers.Main) { showMotherCodeMissingDialog(this@AddRabbitFragment, motherCode) }
                return@launch
            }
            val fatherRabbit = if (fatherCode.isEmpty()) null else rabbitDao.getRabbitByCode(fatherCode)
            if (fatherCode.isNotEmpty() && fatherRabbit == null) {
                withContext(Dispatchers.Main) { showFatherCodeMissingDialog(this@AddRabbitFragment, fatherCode) }
                return@launch
            }
            // A female or male with matings keeps its type.
            if (rabbit != null && rabbit!!.rabbitType != typeId) {
                // checkMatingExists sets this only for stored types 1 and 2, and only when the DAO
                // returns exactly 1. Otherwise it stays false and the type change goes through.
                val exists = BooleanRef()
                checkMatingExists(this@AddRabbitFragment, exists)
                if (exists.element) {
                    withContext(Dispatchers.Main) { showCannotChangeTypeToast(this@AddRabbitFragment) }
                    return@launch
                }
            }

            // Fields are written to rabbit?.copy() or a new Rabbit; rabbit itself is reassigned
            // only after the insert.
            val saved = rabbit?.copy() ?: Rabbit()
            saved.rabbitCode = code
            saved.rabbitType = typeId
            saved.motherRabbitId = motherRabbit?.id
            saved.fatherRabbitId = fatherRabbit?.id
            saved.birthday = birthday
            saved.cageCode = cageCode
            saved.note = note
            imagePath?.let { saved.pathLocalImage = it }
            // The id returned by insert is written back so the Firebase child below uses the same
            // key as the Room row.
            saved.id = rabbitDao.insert(saved).toInt()
            FirebaseRefs.getRabbitRef().child(saved.id.toString()).setValue(saved)
            // Computed before rabbit is reassigned, which would make it true for every save.
            val isEdit = rabbit != null
            rabbit = saved
            withContext(Dispatchers.Main) {
                if (isEdit) EventBus.getDefault().post(Event.RELOAD_RABBIT_DATA)
                SaveRabbitSuccessAction(this@AddRabbitFragment).run()
            }
        }
    }

    override fun onClick(view: View) {
        if (!Utils2.isClickAllowed()) return
        when (view.id) {
            mBinding.ivBack.id, mBinding.btnCancel.id -> activity?.onBackPressed()
            mBinding.btnSave.id -> saveData()
            mBinding.tvBirthDay.id -> showBirthdayPicker()
            mBinding.ivCancelBirthday.id -> clearBirthday()
            mBinding.tvNote.id -> DialogUtils.showNoteEditor(appContext, mBinding.tvNote)
            mBinding.ivChangeAvatar.id -> pickImage.launch("image/*")
        }
    }

    companion object {
        private const val ARG_RABBIT = "ARG_RABBIT"
        private const val ARG_RABBIT_CODE = "ARG_RABBIT_CODE"
        private const val ARG_RABBIT_TYPE = "ARG_RABBIT_TYPE"

        /** Type id of a female (mother) rabbit; 2 is a male. */
        private const val TYPE_FEMALE = 1
        /**
         * A month is taken as 30 days for filling the birthday from the age.
         */
        private const val DAYS_PER_MONTH = 30
        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

        fun newInstance(): AddRabbitFragment = AddRabbitFragment()

        fun newInstanceForRabbit(rabbit: Rabbit): AddRabbitFragment {
            val fragment = AddRabbitFragment()
            val args = Bundle()
            args.putParcelable(ARG_RABBIT, rabbit)
            fragment.arguments = args
            return fragment
        }

        /**
         * A new rabbit with this code, of type rabbitType (a female unless told otherwise).
         */
        fun newInstanceForCode(code: String, rabbitType: Int = TYPE_FEMALE): AddRabbitFragment {
            // Used by the missing-code dialogs; rabbit stays null, so saving adds a new rabbit.
            val fragment = AddRabbitFragment()
            val args = Bundle()
            args.putString(ARG_RABBIT_CODE, code)
            args.putInt(ARG_RABBIT_TYPE, rabbitType)
            fragment.arguments = args
            return fragment
        }
    }
}
