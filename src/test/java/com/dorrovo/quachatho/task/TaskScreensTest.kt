/*
 * Exercises the task list, the task form, the filter form, the calendar and the task-type list.
 * Tasks are seeded straight into the database, and results are checked in the database, the remote
 * trees and the visible rows. Most screens are opened with a factory method. The daily list is
 * also reached through the main menu and from a calendar day. Row actions go through each row's
 * popup menu, and deletes are then confirmed.
 */
package com.dorrovo.quachatho.task

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helpers.FirebaseRefs
import app.helpers.Utils2
import app.taskfilter.AddTaskFragment
import app.taskfilter.FilterTaskFragment
import app.taskfilter.TaskFragment
import com.applandeo.materialcalendarview.CalendarView
import com.dorrovo.quachatho.AppTest
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.models.DateTask
import com.dorrovo.quachatho.data.models.Task
import com.dorrovo.quachatho.ui.task.calendar.CalendarActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import ui.task_type.TaskTypeFragment
import java.util.Calendar

/** The task screens as a farmer uses them, hosted by the main menu (or the calendar). */
class TaskScreensTest : AppTest() {
    /**
     * This is computed once per test instance, and day(n) counts from it.
     */
    private val today = Utils2.getToday()
    private val tomorrow = day(1)
    private val hour = 3_600_000L

    /**
     * Days are added through DAY_OF_MONTH, so month and year ends roll over. For example, 31
     * January plus one day is 1 February.
     */
    private fun day(n: Int) = Calendar.getInstance().apply { timeInMillis = Utils2.getToday(); add(Calendar.DAY_OF_MONTH, n) }.timeInMillis

    @Before
    fun setUp() { start() }

    private fun rcv() = view<RecyclerView>(R.id.rcv_data)
    /**
     * A result of -1 means no adapter yet, so it can never equal an expected row count.
     */
    private fun rowCount() = rcv().adapter?.itemCount ?: -1

    private fun task(id: String, rabbitId: Int?, type: Int, date: Long) =
        io { db.taskDao().insert(Task(id, rabbitId, type, date, "", false, false)) }

    private fun menuOfRow(i: Int): PopupMenu {
        rcv().scrollToPosition(i)
        // A changed row gets a new holder while the old one animates away, so the shown one is clicked.
        waitFor { rcv().findViewHolderForAdapterPosition(i)?.itemView?.isShown == true }
        click(rcv().findViewHolderForAdapterPosition(i)!!.itemView)
        // The row click shows a popup menu, and the latest one shown is returned.
        return ShadowPopupMenu.getLatestPopupMenu()
    }

    /**
     * This calls the popup's item listener directly with the item found by id, then idles so the
     * resulting work runs before the next step.
     */
    private fun choose(menu: PopupMenu, id: Int) { shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(id)); idle() }

    /** Saves [name] in the task-type dialog. */
    private fun save(name: String) {
        // The latest alert is used, so save must follow the click that opened the dialog.
        val d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        d.findViewById<EditText>(R.id.edt_rabbit_type)!!.setText(name)
        click(d.getButton(AlertDialog.BUTTON_POSITIVE))
    }

    @Test
    fun todaysTasksFromTheMenuStepThroughDays() {
        task("a", null, 7, today)
        // The last millisecond before tomorrow still falls in today's list, so a and b make two
        // rows.
        task("b", null, 1, tomorrow - 1)
        task("c", null, 1, tomorrow)
        menu(R.id.btn_task_today)
        waitFor { top() is TaskFragment && rowCount() == 2 }
        assertEquals(Utils2.formatTimeMillis(today), text(R.id.tv_date))
        click(R.id.iv_next_date)
        // Tomorrow shows only c.
        waitFor { rowCount() == 1 }
        click(R.id.iv_next_date)
        // Two days ahead there are no tasks, so the no-data text is shown.
        waitFor { rowCount() == 0 && view<View>(R.id.tv_no_data).visibility == View.VISIBLE }
        click(R.id.iv_back_date); click(R.id.iv_back_date)
        waitFor { rowCount() == 2 }
    }

    @Test
    fun nextDayRollsOverTheMonthEnd() {
        val jan31 = Calendar.getInstance().apply { set(2026, Calendar.JANUARY, 31, 12, 0) }
        open(TaskFragment.newInstanceByDate(jan31.timeInMillis))
        click(R.id.iv_next_date)
        // jan31 is changed in place to 1 February, still at 12:00.
        assertEquals(Utils2.formatCalendarTime(jan31.apply { set(2026, Calendar.FEBRUARY, 1) }), text(R.id.tv_date))
    }

    @Test
    fun aRabbitsTasksSpanAllDays() {
        val r = rabbit("R7")
        // Both of R7's tasks appear although they are 40 days apart. Task c has no rabbit and is
        // left out.
        task("a", r.id, 1, today); task("b", r.id, 3, day(40)); task("c", null, 1, today)
        open(TaskFragment.newInstanceByRabbit(r))
        waitFor { rowCount() == 2 && text(R.id.tvTitle).contains("R7") }
        // A rabbit's list hides the date bar and the calendar icon.
        assertEquals(View.GONE, view<View>(R.id.rl_date).visibility)
        assertEquals(View.GONE, view<View>(R.id.ivCalendar).visibility)
    }

    @Test
    fun addPopupOpensTheTaskFormForTheShownDay() {
        open(TaskFragment.newInstanceByDate(tomorrow))
        click(R.id.floatingActionButton)
        // The floating button shows a dialog, and its add entry opens the form.
        click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvAddTask)!!)
        assertTrue(top() is AddTaskFragment)
        // The form takes the day being shown.
        assertEquals(Utils2.formatTimeMillis(tomorrow), text(R.id.tv_date_task))
    }

    @Test
    fun addThenEditATask() {
        val r = rabbit("R1")
        open(AddTaskFragment.newInstanceByDate(today + 9 * hour))
        // The seven task types must be loaded before a selection is made.
        waitFor { view<Spinner>(R.id.spinner_task_type).adapter?.count == 7 }
        view<EditText>(R.id.edtRabbitCode).setText("NOPE")
        click(R.id.btnSave)
        // An unknown rabbit code is refused with a toast.
        waitFor { toast() == str(R.string.txt_rabbit_code_not_exist) }
        view<EditText>(R.id.edtRabbitCode).setText("R1")
        view<Spinner>(R.id.spinner_task_type).setSelection(3)
        view<TextView>(R.id.tvNote).text = "hay"
        click(R.id.btnSave)
        waitFor { io { db.taskDao().getAllTask() }.size == 1 && host.supportFragmentManager.fragments.isEmpty() }
        val t = io { db.taskDao().getAllTask() }[0]
        // Spinner position 3 is stored as task type 4. The date keeps its 9-hour offset.
        assertEquals(listOf(r.id, 4, today + 9 * hour), listOf(t.rabbitId, t.taskType, t.date))
        // The day table gets one entry holding today, not the task's time.
        assertEquals(listOf(today), io { db.dateTaskDao().getAllTaskDate() }.map { it.date })
        // The task is also written under its id in the remote task tree.
        assertNotNull(remote(FirebaseRefs.getTaskRef().child(t.id)))

        open(AddTaskFragment.newInstanceForEdit(t))
        // Editing preloads the stored type position and the rabbit's code.
        waitFor { view<Spinner>(R.id.spinner_task_type).selectedItemPosition == 3 && text(R.id.edtRabbitCode) == "R1" }
        view<TextView>(R.id.tvNote).text = "water"
        click(R.id.btnSave)
        waitFor { io { db.taskDao().getTask(t.id) }?.note == "water" }
        // Saving an edit changes the same task rather than adding one.
        assertEquals(1, io { db.taskDao().getAllTask() }.size)
    }

    @Test
    fun rowMenuMarksDoneAndUndoneThenDeletes() {
        task("a", null, 1, today)
        open(TaskFragment.newInstanceByDate(today))
        waitFor { rowCount() == 1 }
        var menu = menuOfRow(0)
        assertEquals(str(R.string.txt_done_task).uppercase(), menu.menu.getItem(0).title)
        // The fourth menu item is hidden for this task.
        assertFalse(menu.menu.getItem(3).isVisible)
        choose(menu, R.id.done_task)
        waitFor { io { db.taskDao().getTask("a") }!!.done }
        // The remote copy is a map whose done field must turn true as well.
        waitFor { (remote(FirebaseRefs.getTaskRef().child("a")) as? Map<*, *>)?.get("done") == true }
        menu = menuOfRow(0)
        // Once the task is done, the same item offers undone, and choosing it flips the flag back.
        assertEquals(str(R.string.txt_undone_task).uppercase(), menu.menu.getItem(0).title)
        choose(menu, R.id.done_task)
        waitFor { !io { db.taskDao().getTask("a") }!!.done }
        choose(menuOfRow(0), R.id.delete)
        confirm()
        waitFor { io { db.taskDao().getTask("a") } == null && rowCount() == 0 }
        // Deleting removes the task both locally and remotely.
        waitFor { remote(FirebaseRefs.getTaskRef().child("a")) == null }
    }

    @Test
    fun filterByRabbitCodeAndTaskTypeRefusesUnknownCode() {
        val a = rabbit("A"); val b = rabbit("B")
        task("1", a.id, 1, today); task("2", a.id, 4, today); task("3", b.id, 1, today)
        open(TaskFragment.newInstanceByDate(today))
        waitFor { rowCount() == 3 }
        click(R.id.ivFilter)
        // The filter's type spinner has eight entries, one more than the form's seven.
        waitFor { top() is FilterTaskFragment && view<Spinner>(R.id.spinnerTaskType).adapter?.count == 8 }
        view<EditText>(R.id.edtRabbitCode).setText("ZZZ")
        click(R.id.btn_filter)
        waitFor { toast() == str(R.string.txt_rabbit_code_not_exist) }
        // An unknown code keeps the filter open.
        assertTrue(top() is FilterTaskFragment)
        view<EditText>(R.id.edtRabbitCode).setText("A")
        click(R.id.btn_filter)
        // Filtering by code A leaves tasks 1 and 2.
        waitFor { top() is TaskFragment && rowCount() == 2 }
        click(R.id.ivFilter)
        // Reopening the filter keeps the last code entered.
        waitFor { view<Spinner>(R.id.spinnerTaskType).adapter?.count == 8 && text(R.id.edtRabbitCode) == "A" }
        view<Spinner>(R.id.spinnerTaskType).setSelection(4)
        click(R.id.btn_filter)
        // Adding the type at position 4 narrows A's two tasks to one.
        waitFor { top() is TaskFragment && rowCount() == 1 }
    }

    @Test
    fun calendarMarksTaskDaysAndOpensOne() {
        task("a", null, 1, today + hour)
        // A day-table row for today is stored alongside the task.
        io { db.dateTaskDao().insert(DateTask(today)) }
        host = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
        waitFor { host.findViewById<View>(R.id.progressBar)!!.visibility == View.GONE }
        val days = ArrayList<TextView>()
        // This walks the calendar's view tree depth first and gathers every TextView, day cells
        // included.
        fun collect(v: View) { if (v is TextView) days += v; if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i)) }
        collect(host.findViewById<CalendarView>(R.id.calendarView)!!)
        val dom = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
        // compoundDrawables[3] is the bottom drawable. Only today's day number should carry one.
        val marked = days.filter { it.compoundDrawables[3] != null }
        assertEquals(listOf(dom), marked.map { it.text.toString() })
        click(marked[0])
        // Tapping the marked day opens that day's list, which holds the one task and has no
        // calendar icon.
        waitFor { top() is TaskFragment && rowCount() == 1 }
        assertEquals(View.GONE, view<View>(R.id.ivCalendar).visibility)
    }

    @Test
    fun taskTypesAddEditDelete() {
        open(TaskTypeFragment.newInstance())
        // The first row's holder must exist before it can be clicked.
        waitFor { rowCount() == 7 && rcv().findViewHolderForAdapterPosition(0) != null }
        click(rcv().findViewHolderForAdapterPosition(0)!!.itemView)
        // A preset type is refused with a toast.
        assertEquals(str(R.string.txt_cannot_change_this_data), toast())
        click(R.id.floatingActionButton); save("Vaccine")
        waitFor { rowCount() == 8 }
        val added = io { db.taskTypeDao().getTaskTypeByName("Vaccine") }!!
        // A type added by the user is stored with type 99 and pushed to the remote type tree under
        // its id.
        assertEquals(99, added.type)
        assertNotNull(remote(FirebaseRefs.getTaskTypeRef().child("${added.id}")))
        click(R.id.floatingActionButton); save("Vaccine")
        // A second type with the same name is refused.
        waitFor { toast() == str(R.string.txt_msg_duplicate_task_type) }
        // The added type is the eighth row, at index 7.
        choose(menuOfRow(7), R.id.edit); save("Deworm")
        waitFor { io { db.taskTypeDao().getTaskType(added.id) }?.name == "Deworm" }
        waitFor { rowText(7, R.id.tvType, R.id.rcv_data) == "Deworm" }
        choose(menuOfRow(7), R.id.delete); confirm()
        waitFor { rowCount() == 7 && io { db.taskTypeDao().getTaskType(added.id) } == null }
        // Deleting removes the row, the local record and the remote copy.
        waitFor { remote(FirebaseRefs.getTaskTypeRef().child("${added.id}")) == null }
    }

    @Test
    fun deletingTheLastTaskTypeEmptiesTheList() {
        // A sign-out clears the local tables, and the first-start types are not seeded again.
        io { db.taskTypeDao().deleteAllData() }
        open(TaskTypeFragment.newInstance())
        click(R.id.floatingActionButton); save("Vaccine")
        // With the presets gone, the added type is the only row.
        waitFor { rowCount() == 1 }
        choose(menuOfRow(0), R.id.delete); confirm()
        // The wait reports the current row count. After the last delete, the list must be empty
        // and show the no-data text.
        waitFor({ "${rowCount()} rows" }) { rowCount() == 0 && view<View>(R.id.tv_no_data).visibility == View.VISIBLE }
    }
}
