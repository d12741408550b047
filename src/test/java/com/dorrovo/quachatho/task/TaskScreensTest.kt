package com.dorrovo.quachatho.task

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.helpers.FirebaseRefs
import app.helpers.Utils2
import app.taskfilter.AddTaskFragment
import app.taskfilter.FilterTaskFragment
import app.taskfilter.TaskFragment
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.applandeo.materialcalendarview.CalendarView
import com.blankj.utilcode.util.FragmentUtils
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.DateTask
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.data.models.Task
import com.dorrovo.quachatho.ui.main.MainActivity
import com.dorrovo.quachatho.ui.task.calendar.CalendarActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import ui.task_type.TaskTypeFragment
import java.time.Duration
import java.util.Calendar

/** The task screens as a farmer uses them, hosted by the main menu (or the calendar). */
@RunWith(RobolectricTestRunner::class)
class TaskScreensTest {
    private lateinit var db: AppDatabase
    private lateinit var host: FragmentActivity
    private val today = Utils2.getToday()
    private val tomorrow = day(1)
    private val hour = 3_600_000L

    private fun day(n: Int) = Calendar.getInstance().apply { timeInMillis = Utils2.getToday(); add(Calendar.DAY_OF_MONTH, n) }.timeInMillis

    @Before
    fun setUp() {
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The click guard's last time is static; the test clock restarts each test.
        Utils2::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(null, 0L)
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        waitFor { io { taskTypeDao().getAllTaskType() }.size == 7 }
        host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun <T> io(block: suspend AppDatabase.() -> T): T = runBlocking(Dispatchers.IO) { db.block() }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Background coroutines run on real threads: idle the main looper until the condition holds. */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!cond()) { assertTrue("timed out", System.currentTimeMillis() < end); idle(); Thread.sleep(10) }
        idle()
    }

    // The app lets one click through per 300 ms of its clock.
    private fun click(v: View?) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); v!!.performClick(); idle() }

    private fun top(): Fragment = host.supportFragmentManager.fragments.last()
    private fun <T : View> v(id: Int): T = top().requireView().findViewById<T>(id)!!
    private fun text(id: Int) = v<TextView>(id).text.toString()
    private fun rcv() = v<RecyclerView>(R.id.rcv_data)
    private fun rows() = rcv().adapter?.itemCount ?: -1
    private fun open(f: Fragment) { FragmentUtils.add(host.supportFragmentManager, f, R.id.container, false, true); idle() }
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun str(id: Int) = host.getString(id)

    private fun task(id: String, rabbitId: Int?, type: Int, date: Long) =
        runBlocking(Dispatchers.IO) { db.taskDao().insert(Task(id, rabbitId, type, date, "", false, false)) }

    private fun rabbit(code: String) = io {
        Rabbit(0, code, 1, null, null, null, null, null, null, null, null, null).apply { id = rabbitDao().insert(this).toInt() }
    }

    private fun menuOfRow(i: Int): PopupMenu {
        rcv().scrollToPosition(i)
        waitFor { rcv().findViewHolderForAdapterPosition(i) != null }
        click(rcv().findViewHolderForAdapterPosition(i)!!.itemView)
        return ShadowPopupMenu.getLatestPopupMenu()
    }

    private fun choose(menu: PopupMenu, id: Int) { shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(id)); idle() }

    private fun yes() { (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick(); idle() }

    private fun remote(ref: DatabaseReference): Any? {
        var value: Any? = "unread"
        ref.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(s: DataSnapshot) { value = s.value }
            override fun onCancelled(e: DatabaseError) {}
        })
        idle()
        return value
    }

    @Test
    fun todaysTasksFromTheMenuStepThroughDays() {
        task("a", null, 7, today)
        task("b", null, 1, tomorrow - 1)
        task("c", null, 1, tomorrow)
        click(host.findViewById(R.id.btn_task_today))
        waitFor { top() is TaskFragment && rows() == 2 }
        assertEquals(Utils2.formatTimeMillis(today), text(R.id.tv_date))
        click(v(R.id.iv_next_date))
        waitFor { rows() == 1 }
        click(v(R.id.iv_next_date))
        waitFor { rows() == 0 && v<View>(R.id.tv_no_data).visibility == View.VISIBLE }
        click(v(R.id.iv_back_date)); click(v(R.id.iv_back_date))
        waitFor { rows() == 2 }
    }

    @Test
    fun nextDayRollsOverTheMonthEnd() {
        val jan31 = Calendar.getInstance().apply { set(2026, Calendar.JANUARY, 31, 12, 0) }
        open(TaskFragment.newInstanceByDate(jan31.timeInMillis))
        click(v(R.id.iv_next_date))
        assertEquals(Utils2.formatCalendarTime(jan31.apply { set(2026, Calendar.FEBRUARY, 1) }), text(R.id.tv_date))
    }

    @Test
    fun aRabbitsTasksSpanAllDays() {
        val r = rabbit("R7")
        task("a", r.id, 1, today); task("b", r.id, 3, day(40)); task("c", null, 1, today)
        open(TaskFragment.newInstanceByRabbit(r))
        waitFor { rows() == 2 && text(R.id.tvTitle).contains("R7") }
        assertEquals(View.GONE, v<View>(R.id.rl_date).visibility)
        assertEquals(View.GONE, v<View>(R.id.ivCalendar).visibility)
    }

    @Test
    fun addPopupOpensTheTaskFormForTheShownDay() {
        open(TaskFragment.newInstanceByDate(tomorrow))
        click(v(R.id.floatingActionButton))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvAddTask))
        assertTrue(top() is AddTaskFragment)
        assertEquals(Utils2.formatTimeMillis(tomorrow), text(R.id.tv_date_task))
    }

    @Test
    fun addThenEditATask() {
        val r = rabbit("R1")
        open(AddTaskFragment.newInstanceByDate(today + 9 * hour))
        waitFor { v<Spinner>(R.id.spinner_task_type).adapter?.count == 7 }
        v<EditText>(R.id.edtRabbitCode).setText("NOPE")
        click(v(R.id.btnSave))
        waitFor { toast() == str(R.string.txt_rabbit_code_not_exist) }
        v<EditText>(R.id.edtRabbitCode).setText("R1")
        v<Spinner>(R.id.spinner_task_type).setSelection(3)
        v<TextView>(R.id.tvNote).text = "hay"
        click(v(R.id.btnSave))
        waitFor { io { taskDao().getAllTask() }.size == 1 && host.supportFragmentManager.fragments.isEmpty() }
        val t = io { taskDao().getAllTask() }[0]
        assertEquals(listOf(r.id, 4, today + 9 * hour), listOf(t.rabbitId, t.taskType, t.date))
        assertEquals(listOf(today), io { dateTaskDao().getAllTaskDate() }.map { it.date })
        assertNotNull(remote(FirebaseRefs.getTaskRef().child(t.id)))

        open(AddTaskFragment.newInstanceForEdit(t))
        waitFor { v<Spinner>(R.id.spinner_task_type).selectedItemPosition == 3 && text(R.id.edtRabbitCode) == "R1" }
        v<TextView>(R.id.tvNote).text = "water"
        click(v(R.id.btnSave))
        waitFor { io { taskDao().getTask(t.id) }?.note == "water" }
        assertEquals(1, io { taskDao().getAllTask() }.size)
    }

    @Test
    fun rowMenuMarksDoneAndUndoneThenDeletes() {
        task("a", null, 1, today)
        open(TaskFragment.newInstanceByDate(today))
        waitFor { rows() == 1 }
        var menu = menuOfRow(0)
        assertEquals(str(R.string.txt_done_task), menu.menu.getItem(0).title)
        assertFalse(menu.menu.getItem(3).isVisible)
        choose(menu, R.id.done_task)
        waitFor { io { taskDao().getTask("a") }!!.done }
        menu = menuOfRow(0)
        assertEquals(str(R.string.txt_undone_task), menu.menu.getItem(0).title)
        choose(menu, R.id.done_task)
        waitFor { !io { taskDao().getTask("a") }!!.done }
        choose(menuOfRow(0), R.id.delete)
        yes()
        waitFor { io { taskDao().getTask("a") } == null && rows() == 0 }
        waitFor { remote(FirebaseRefs.getTaskRef().child("a")) == null }
    }

    @Test
    fun filterByRabbitCodeAndTaskTypeRefusesUnknownCode() {
        val a = rabbit("A"); val b = rabbit("B")
        task("1", a.id, 1, today); task("2", a.id, 4, today); task("3", b.id, 1, today)
        open(TaskFragment.newInstanceByDate(today))
        waitFor { rows() == 3 }
        click(v(R.id.ivFilter))
        waitFor { top() is FilterTaskFragment && v<Spinner>(R.id.spinnerTaskType).adapter?.count == 8 }
        v<EditText>(R.id.edtRabbitCode).setText("ZZZ")
        click(v(R.id.btn_filter))
        waitFor { toast() == str(R.string.txt_rabbit_code_not_exist) }
        assertTrue(top() is FilterTaskFragment)
        v<EditText>(R.id.edtRabbitCode).setText("A")
        click(v(R.id.btn_filter))
        waitFor { top() is TaskFragment && rows() == 2 }
        click(v(R.id.ivFilter))
        waitFor { v<Spinner>(R.id.spinnerTaskType).adapter?.count == 8 && text(R.id.edtRabbitCode) == "A" }
        v<Spinner>(R.id.spinnerTaskType).setSelection(4)
        click(v(R.id.btn_filter))
        waitFor { top() is TaskFragment && rows() == 1 }
    }

    @Test
    fun calendarMarksTaskDaysAndOpensOne() {
        task("a", null, 1, today + hour)
        runBlocking(Dispatchers.IO) { db.dateTaskDao().insert(DateTask(today)) }
        host = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
        waitFor { host.findViewById<View>(R.id.progressBar)!!.visibility == View.GONE }
        val days = ArrayList<TextView>()
        fun collect(v: View) { if (v is TextView) days += v; if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i)) }
        collect(host.findViewById<CalendarView>(R.id.calendarView)!!)
        val dom = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
        val marked = days.filter { it.compoundDrawables[3] != null }
        assertEquals(listOf(dom), marked.map { it.text.toString() })
        click(marked[0])
        waitFor { top() is TaskFragment && rows() == 1 }
        assertEquals(View.GONE, v<View>(R.id.ivCalendar).visibility)
    }

    @Test
    fun taskTypesAddEditDelete() {
        open(TaskTypeFragment.newInstance())
        waitFor { rows() == 7 && rcv().findViewHolderForAdapterPosition(0) != null }
        click(rcv().findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(str(R.string.txt_cannot_change_this_data), toast())
        fun save(name: String) {
            val d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            d.findViewById<EditText>(R.id.edt_rabbit_type)!!.setText(name)
            click(d.getButton(AlertDialog.BUTTON_POSITIVE))
        }
        click(v(R.id.floatingActionButton)); save("Vaccine")
        waitFor { rows() == 8 }
        val added = io { taskTypeDao().getTaskTypeByName("Vaccine") }!!
        assertEquals(99, added.type)
        assertNotNull(remote(FirebaseRefs.getTaskTypeRef().child("${added.id}")))
        click(v(R.id.floatingActionButton)); save("Vaccine")
        waitFor { toast() == str(R.string.txt_msg_duplicate_task_type) }
        choose(menuOfRow(7), R.id.edit); save("Deworm")
        waitFor { io { taskTypeDao().getTaskType(added.id) }?.name == "Deworm" }
        choose(menuOfRow(7), R.id.delete); yes()
        waitFor { rows() == 7 && io { taskTypeDao().getTaskType(added.id) } == null }
        waitFor { remote(FirebaseRefs.getTaskTypeRef().child("${added.id}")) == null }
    }
}
