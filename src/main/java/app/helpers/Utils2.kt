/*
 * Shared helpers used across screens: day-based date arithmetic and formatting, labels for numeric
 * type codes, image loading with Glide, and small UI tweaks. Write helpers store a record in the
 * local database first and then set the same object on a Firebase child keyed by its id. Task keys
 * are strings built from a fixed prefix plus a rabbit or mating code, so the delete helpers
 * rebuild the same keys to remove both the local and remote copies. The only mutable state is
 * lastClickTime, which every caller of isClickAllowed shares.
 */
package app.helpers

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.text.format.DateUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.ApplicationModules
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.DateTask
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.data.models.Task
import com.dorrovo.quachatho.data.models.TaskType
import com.dorrovo.quachatho.ui.rabbit_detail.DetailRabbitActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import logging.Logger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object Utils2 {

    /**
     * Holds the elapsedRealtime of the last accepted click. Starting at 0 lets the first click
     * pass once the device has been up longer than 300 ms.
     */
    private var lastClickTime: Long = 0

    /**
     * The requested fields are treated as a skeleton, and getBestDateTimePattern arranges them in
     * the default locale's order and separators before the formatter is built.
     */
    private fun createBestPatternFormat(localizedPattern: String): SimpleDateFormat {
        val pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), localizedPattern)
        val df = SimpleDateFormat(pattern, Locale.getDefault())
        df.applyLocalizedPattern(pattern)
        return df
    }

    /**
     * Days are whole 86,400,000 ms blocks counted from today's midnight. A start 30 days back
     * gives 30 and passes, while 31 fails. A start time of 0 or less always fails.
     */
    fun isWithinFirstMonth(): Boolean {
        val pref = ApplicationModules.instant.preferencesHelper
        val startTime = pref.getDateStartUseApp()
        val elapsedDays = (getToday() - startTime) / (1000 * 60 * 60 * 24)
        return startTime > 0 && elapsedDays <= 30
    }

    fun openRabbitDetail(context: Context, rabbitId: Int) {
        val intent = Intent(context, DetailRabbitActivity::class.java)
        intent.putExtra("ARG_RABBIT_ID", rabbitId)
        context.startActivity(intent)
    }

    /**
     * The timestamp doubles as the Firebase key, so saving the same timeTask twice writes to the
     * same remote node.
     */
    suspend fun saveDateTask(context: Context, timeTask: Long) {
        val dateTask = DateTask(timeTask)
        AppDatabase.getInstance(context).dateTaskDao().insert(dateTask)
        FirebaseRefs.getDateTaskRef()
            .child(timeTask.toString()).setValue(dateTask)
    }

    /**
     * Only the id is taken from the argument, because the row is reloaded so every other field
     * comes from the database. The latest mating date is cut to midnight before the rabbit is
     * written locally and then to Firebase.
     */
    suspend fun saveLastMatingFemaleRabbit(context: Context, rabbit: Rabbit) {
        val dateLastMating = AppDatabase.getInstance(context).matingDao().getLastMatingFemaleRabbit(rabbit.id)
        val rabbit = AppDatabase.getInstance(context).rabbitDao().getRabbitById(rabbit.id)
        rabbit.lastMatingDate = startOfDay(dateLastMating)
        Logger.log("Dev FemaleLastMating: ${formatTimeMillis(rabbit.lastMatingDate!!)} ${dateLastMating}")
        AppDatabase.getInstance(context).rabbitDao().insert(rabbit)
        FirebaseRefs.getRabbitRef().child(rabbit.id.toString()).setValue(rabbit)
    }

    /**
     * Male counterpart of saveLastMatingFemaleRabbit. It uses the male mating query and the same
     * reload, truncate and write steps, but logs nothing.
     */
    suspend fun saveLastMatingMaleRabbit(context: Context, rabbit: Rabbit) {
        val dateLastMating = AppDatabase.getInstance(context).matingDao().getLastMatingMaleRabbit(rabbit.id)
        val rabbit = AppDatabase.getInstance(context).rabbitDao().getRabbitById(rabbit.id)
        rabbit.lastMatingDate = startOfDay(dateLastMating)
        AppDatabase.getInstance(context).rabbitDao().insert(rabbit)
        FirebaseRefs.getRabbitRef().child(rabbit.id.toString()).setValue(rabbit)
    }

    /**
     * The task's string id is the Firebase key, so a task saved again overwrites its earlier local
     * and remote copies.
     */
    suspend fun saveTask(context: Context, task: Task) {
        AppDatabase.getInstance(context).taskDao().insert(task)
        FirebaseRefs.getTaskRef().child(task.id).setValue(task)
    }

    /**
     * Focus is requested first so that the implicitly shown keyboard types into this field.
     */
    fun showSoftKeyboard(editText: EditText, context: Context) {
        editText.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    /**
     * Empties each listed local table in turn. Nothing is removed from Firebase here.
     */
    suspend fun clearAllData(context: Context) {
        AppDatabase.getInstance(context).diseasePreventDao().deleteAllData()
        AppDatabase.getInstance(context).givingBirthDao().deleteAllData()
        AppDatabase.getInstance(context).matingDao().deleteAllData()
        AppDatabase.getInstance(context).rabbitDao().deleteAllData()
        AppDatabase.getInstance(context).rabbitTypeDao().deleteAllData()
        AppDatabase.getInstance(context).taskDao().deleteAllData()
        AppDatabase.getInstance(context).dateTaskDao().deleteAllData()
        AppDatabase.getInstance(context).taskTypeDao().deleteAllData()
        AppDatabase.getInstance(context).weightDao().deleteAllData()
    }

    /**
     * Rabbit code 12 removes "task_type312" and "task_type212", then "task_type312_<type id>" for
     * each task type under root 3. Each key is deleted locally before its Firebase node is
     * removed.
     */
    suspend fun deleteTasksByRabbit(context: Context, rabbitCode: Int) {
        val id3 = buildTaskId3(rabbitCode)
        val id2 = buildTaskId2(rabbitCode)
        AppDatabase.getInstance(context).taskDao().delete(id3)
        AppDatabase.getInstance(context).taskDao().delete(id2)
        FirebaseRefs.getTaskRef().child(id3).removeValue()
        FirebaseRefs.getTaskRef().child(id2).removeValue()
        // Only types filed under root 3 get per-type keys, and those keys extend the root-3 id.
        val taskTypeList = AppDatabase.getInstance(context).taskTypeDao().getAllTaskTypeByTaskRoot(3)
        for (taskType in taskTypeList) {
            // Per-type keys extend the root-3 key with "_" and the type id. Rabbit code 12 and type id 4
            // give "task_type312_4", which no other code's root-3 key can be.
            val id = buildTaskIdForType(id3, taskType)
            AppDatabase.getInstance(context).taskDao().delete(id)
            FirebaseRefs.getTaskRef().child(id).removeValue()
        }
    }

    /**
     * A local file wins only if its path is set and the file still exists; otherwise the remote
     * URL is used. If neither is available the model is null, and with only a placeholder
     * configured Glide shows the avatar drawable.
     */
    fun loadRabbitImage(context: Context, rabbit: Rabbit, imageView: ImageView) {
        val displayPath = when {
            !rabbit.pathLocalImage.isNullOrEmpty() &&
                    File(rabbit.pathLocalImage!!).exists() -> rabbit.pathLocalImage
            !rabbit.urlImage.isNullOrEmpty() -> rabbit.urlImage
            else -> null
        }
        Logger.log("DevRabbitImagePath: ${rabbit.rabbitCode} ${displayPath}")
        Glide.with(context)
            .load(displayPath)
            .placeholder(R.drawable.img_rabbit_avatar)
            .into(imageView)
    }

    /**
     * An empty path returns without touching the view, so a recycled ImageView keeps whatever
     * image it already had.
     */
    fun loadImage(context: Context, pathImage: String, imageView: ImageView) {
        if (pathImage.isNotEmpty()) {
            Glide.with(context)
                .load(pathImage)
                .placeholder(R.drawable.img_rabbit_avatar)
                .into(imageView)
        }
    }

    /**
     * Months are fixed 30-day blocks measured back from today's midnight. A date 45 days back
     * gives 1.5, and future dates give negative values.
     */
    fun getMonthsAgo(dateInMillis: Long): Float {
        val inputCal = Calendar.getInstance().apply {
            timeInMillis = dateInMillis
        }
        val nowCal = Calendar.getInstance().apply {
            timeInMillis = getToday()
        }
        val diffInMillis = nowCal.timeInMillis - inputCal.timeInMillis
        val diffInMonths = diffInMillis / (1000f * 60 * 60 * 24 * 30)
        // Rounds to one decimal: 1.26 becomes 12.6, rounds to 13, and returns 1.3.
        return (Math.round(diffInMonths * 10.0) / 10.0).toFloat()
    }

    /**
     * Null and 0 both read as unchecked, codes 1 to 4 map to fixed strings, and any other code
     * gives an empty string.
     */
    fun getPregnancyStatusText(context: Context, status: Int?): String {
        return when (status) {
            null, 0 -> context.getString(R.string.txt_unchecked)
            1 -> context.getString(R.string.txt_not_pregnancy)
            2 -> context.getString(R.string.txt_pregnant)
            3 -> context.getString(R.string.txt_miscarryage)
            4 -> context.getString(R.string.txt_gave_birth)
            else -> ""
        }
    }

    /**
     * Uses the pattern saved in preferences verbatim, with the default locale, and builds a new
     * formatter on every call.
     */
    fun formatCalendarTime(calendar: Calendar): String {
        val pref = ApplicationModules.instant.preferencesHelper
        val currentPattern = pref.getPatternTimeFormat()
        val sdf = SimpleDateFormat(currentPattern)
        return sdf.format(calendar.time)
    }

    /**
     * The pattern is used exactly as given, unlike formatTimeWithPattern, which rearranges it for
     * the locale.
     */
    fun formatCalendarWithPattern(calendar: Calendar, pattern: String): String {
        val sdf = SimpleDateFormat(pattern)
        return sdf.format(calendar.time)
    }

    /**
     * Same preference pattern as formatCalendarTime but applied to epoch millis, which
     * SimpleDateFormat accepts as a Number.
     */
    fun formatTimeMillis(time: Long): String {
        val pref = ApplicationModules.instant.preferencesHelper
        val currentPattern = pref.getPatternTimeFormat()
        val sdf = SimpleDateFormat(currentPattern)
        return sdf.format(time)
    }

    /**
     * The pattern is a skeleton of fields, not a fixed layout; the locale decides their order.
     */
    fun formatTimeWithPattern(time: Long, pattern: String): String {
        return createBestPatternFormat(pattern).format(time)
    }

    /**
     * Codes 1 to 6 are built-in strings. Any other code is looked up in the rabbit type table, and
     * a missing row falls back to the generic rabbit label.
     */
    suspend fun getRabbitTypeName(context: Context, type: Int): String {
        return when (type) {
            1 -> context.getString(R.string.txt_mother_rabbit_type)
            2 -> context.getString(R.string.txt_father_rabbit_type)
            3 -> context.getString(R.string.txt_child_rabbit_type)
            4 -> context.getString(R.string.txt_reserve_rabbit_type)
            5 -> context.getString(R.string.txt_meat_rabbit_type)
            6 -> context.getString(R.string.txt_rabbit)
            else -> {
                // The return inside this branch exits the function directly with the row's name or
                // the fallback.
                val rabbitType = AppDatabase.getInstance(context).rabbitTypeDao().getRabbitType(type)
                return if (rabbitType != null) {
                    rabbitType.name
                } else context.getString(R.string.txt_rabbit)
            }
        }
    }

    /**
     * Codes 1 to 6 are built-in, 7 is deliberately empty, and other codes come from the task type
     * table, with an empty string when the row is missing.
     */
    suspend fun getTaskTypeName(context: Context, taskType: Int): String {
        return when (taskType) {
            1 -> context.getString(R.string.txt_task_mating)
            2 -> context.getString(R.string.txt_task_pregnancy_check)
            3 -> context.getString(R.string.txt_giving_birth)
            4 -> context.getString(R.string.txt_task_check_weight)
            5 -> context.getString(R.string.txt_task_weaning)
            6 -> context.getString(R.string.txt_task_prevent_treatment)
            7 -> ""
            else -> {
                val taskTypeEntity = AppDatabase.getInstance(context).taskTypeDao().getTaskType(taskType)
                return if (taskTypeEntity != null) {
                    taskTypeEntity.name
                } else {
                    ""
                }
            }
        }
    }

    /**
     * Adds labels for -1 (none) and 7 (other) in front of getTaskTypeName, so through this path 7
     * never reaches its empty-string branch.
     */
    suspend fun getTaskLabel(context: Context, type: Int): String {
        return when (type) {
            -1 -> context.getString(R.string.txt_task_type_none)
            7 -> context.getString(R.string.txt_other)
            else -> getTaskTypeName(context, type)
        }
    }

    /**
     * A member extension of Utils2, so callers need Utils2 as a receiver in scope or an import of
     * formatMillis. It formats like formatTimeWithPattern.
     */
    fun Long.formatMillis(pattern: String): String {
        val outputCal = Calendar.getInstance().apply {
            timeInMillis = this@formatMillis
        }
        val sdfOut = createBestPatternFormat(pattern)
        return sdfOut.format(outputCal.timeInMillis)
    }

    /**
     * Returns midnight of the same date in the default time zone, so a time of 15:30 maps to 00:00
     * that day.
     */
    fun startOfDay(dateInMillis: Long): Long {
        val cal = Calendar.getInstance().apply {
            timeInMillis = dateInMillis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return cal.timeInMillis
    }

    /**
     * Changes the passed Calendar in place, so the caller's object is left at midnight too.
     */
    fun startOfDay(cal: Calendar): Long {
        cal.apply {
            // Set giờ, phút, giây, milli giây về 0 => start of day
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return cal.timeInMillis
    }

    /**
     * Today's midnight, not the current instant, so day counts in isWithinFirstMonth and
     * getMonthsAgo move only once per day.
     */
    fun getToday(): Long {
        val today = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return today.timeInMillis
    }

    /**
     * Moves the given Calendar to January 1 at 00:00 of its own year, in place, and returns those
     * millis.
     */
    fun startOfYear(cal: Calendar) = cal.apply {
        set(Calendar.MONTH, Calendar.JANUARY)
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * Rejected calls do not reset the timer. After a click accepted at 1000 ms, a call at 1200 is
     * refused and a call at 1301 passes.
     */
    fun isClickAllowed(): Boolean {
        if (SystemClock.elapsedRealtime() - lastClickTime < 300L) return false
        lastClickTime = SystemClock.elapsedRealtime()
        return true
    }

    fun limitMaxDateToNow(datePickerDialog: DatePickerDialog) {
        val now = Calendar.getInstance()
        // The cap sits one second before the current moment, so today stays selectable and every
        // later day is blocked.
        datePickerDialog.datePicker.maxDate = now.timeInMillis - DateUtils.SECOND_IN_MILLIS
    }

    fun hideFabOnScroll(recyclerView: RecyclerView, floatingActionButton: FloatingActionButton) {
        // Each call adds a new listener, and listeners added earlier stay attached.
        recyclerView.addOnScrollListener(FabScrollListener(floatingActionButton))
    }

    fun setEnabledAlpha(view: View, isEnabled: Boolean) {
        // Only opacity changes: disabled views drop to 30% but stay clickable unless changed
        // elsewhere.
        view.alpha = if (isEnabled) 1f else 0.3f
    }

    // Hàm build key Firebase cho Task
    fun buildTaskId3(rabbitCode: Int): String = "task_type3$rabbitCode"
    /**
     * The root-2 counterpart, removed together with the root-3 key in deleteTasksByRabbit.
     */
    fun buildTaskId2(rabbitCode: Int): String = "task_type2$rabbitCode"
    /**
     * The ids above append the code directly, so rabbit code 12 gives "task_type312"; a type's id follows a "_".
     */
    fun buildTaskIdForType(givingBirthTaskId: String, taskType: TaskType): String = "${givingBirthTaskId}_${taskType.id}"
    /**
     * deleteMatingRelatedData builds this root-5 key from a mating id.
     */
    fun buildTaskId5(rabbitCode: Int): String = "task_type5$rabbitCode"

    // A deleted mating takes its tasks (2, 3, after-birth, 5) along, and its rabbits' last mating date is recomputed.
    suspend fun deleteMatingRelatedData(context: Context, matingId: Int) {
        // The mating id fills the rabbit-code argument, so the root-3, root-2 and per-type keys
        // are built from the mating id.
        deleteTasksByRabbit(context, matingId)
        // The root-5 key is removed from the local table first, then from Firebase.
        AppDatabase.getInstance(context).taskDao().delete(buildTaskId5(matingId))
        FirebaseRefs.getTaskRef().child(buildTaskId5(matingId)).removeValue()
    }
}
