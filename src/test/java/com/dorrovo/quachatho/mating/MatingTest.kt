package com.dorrovo.quachatho.mating

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.helpers.FirebaseRefs
import app.helpers.Utils2
import app.mating.MatingFragment
import app.mating.save.MatingAddDataFragment
import app.rabbit.add.AddRabbitFragment
import app.taskfilter.TaskFragment
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.FragmentUtils
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.ApplicationModules
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.Mating
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.data.models.TaskType
import com.dorrovo.quachatho.ui.main.MainActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

/** Matings, pregnancies and births as a farmer uses them from the main menu. */
@RunWith(RobolectricTestRunner::class)
class MatingTest {
    private lateinit var db: AppDatabase
    private lateinit var host: MainActivity
    private lateinit var doe: Rabbit
    private lateinit var buck: Rabbit
    private val today = Utils2.getToday()

    @Before
    fun setUp() {
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The click guard's last time is static; the test clock restarts each test.
        Utils2::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(null, 0L)
        host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        db = AppDatabase.getInstance(host)
        waitFor { io { taskTypeDao().getAllTaskType().size } == 7 }
        doe = rabbit("D1", 1); buck = rabbit("B1", 2)
    }

    private fun <T> io(block: suspend AppDatabase.() -> T): T = runBlocking(Dispatchers.IO) { db.block() }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!cond()) { assertTrue("timed out", System.currentTimeMillis() < end); idle(); Thread.sleep(10) }
    }
    private fun click(v: View?) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); v!!.performClick(); idle() }
    private fun top(): Fragment = host.supportFragmentManager.fragments.last()
    private fun <T : View> v(id: Int): T = top().requireView().findViewById<T>(id)!!
    private fun type(id: Int, s: String) = v<TextView>(id).setText(s)
    private fun str(id: Int) = host.getString(id)
    private fun day(n: Int, from: Long = today) =
        Calendar.getInstance().apply { timeInMillis = from; add(Calendar.DAY_OF_MONTH, n) }.timeInMillis
    private fun rabbit(code: String, t: Int) = io {
        Rabbit(0, code, t, null, null, null, null, null, null, null, null, null).apply { id = rabbitDao().insert(this).toInt() }
    }
    private fun mating(result: Int, children: Int? = null) = io {
        Mating(0, doe.id, buck.id, today, day(10), result, day(30), children, children?.minus(1), null, "", false)
            .apply { id = matingDao().insert(this).toInt() }
    }
    private fun matings() = io { matingDao().getAllData() }
    private fun tasks() = io { taskDao().getAllTask() }.associate { it.id to it.date }
    private fun menu(id: Int) = click(host.findViewById(id))

    /** Waits for n laid-out rows of the list on top and returns the text of the first one. */
    private fun rows(n: Int): String {
        val rv = v<RecyclerView>(R.id.rcvData)
        waitFor { rv.adapter?.itemCount == n }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        if (n == 0) return ""
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        val texts = listOf(R.id.tvFemaleRabbit, R.id.tvMaleRabbit, R.id.tvDate, R.id.tvDetail)
        waitFor { row.findViewById<TextView>(R.id.tvDate)!!.text.isNotEmpty() }
        return texts.joinToString("|") { row.findViewById<TextView>(it)!!.text.toString() }
    }

    private fun rowMenu(itemId: Int) {
        rows(v<RecyclerView>(R.id.rcvData).adapter!!.itemCount)
        click(v<RecyclerView>(R.id.rcvData).findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.item))
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId)); idle()
    }

    private fun result(pos: Int) {
        v<Spinner>(R.id.spinnerResultMating).setSelection(pos)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun openForm(f: Fragment) {
        FragmentUtils.add(host.supportFragmentManager, f, R.id.container, true); idle()
    }

    private fun dialogText() = (ShadowDialog.getLatestDialog() as MaterialDialog).contentView!!.text.toString()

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
    fun theThreeListsFromTheMenuAndARabbitsMatings() {
        mating(0); mating(2); mating(4, 6)
        menu(R.id.btn_mating)
        assertTrue(rows(3).contains("B1"))
        host.onBackPressed(); menu(R.id.btnPregnancy)
        rows(1)
        host.onBackPressed(); menu(R.id.btnGivingBirth)
        val row = rows(1)
        assertTrue(row, row.contains(Utils2.formatTimeMillis(day(30))) && row.contains(": 6") && row.contains(": 5"))
        openForm(MatingFragment.newInstance(buck, 0))
        waitFor { v<TextView>(R.id.tvTitle).text.contains("B1") }
        assertTrue(rows(3).contains("D1"))
    }

    @Test
    fun addAMatingFromTheListPlansItsCheckAndBirth() {
        menu(R.id.btn_mating)
        rows(0)
        click(v(R.id.floatingActionButton))
        assertEquals(str(R.string.txt_add_data_matting), v<TextView>(R.id.tvTitle).text.toString())
        type(R.id.edtFemaleRabbitCode, "D1"); type(R.id.edtMaleRabbitCode, "B1")
        click(v(R.id.btnSave))
        waitFor { top() is MatingFragment }
        assertEquals(str(R.string.txt_add_data_success), ShadowToast.getTextOfLatestToast())
        assertTrue(rows(1).contains("D1"))
        val m = matings().single()
        assertEquals(listOf(doe.id, buck.id, today, day(10), 0, day(30)),
            listOf(m.femaleRabbitId, m.maleRabbitId, m.matingDate, m.pregnancyCheckDate, m.result, m.childBirthDate))
        // An unchecked mating plans only its check; the birth task waits for "pregnant".
        assertEquals(mapOf(Utils2.buildTaskId2(m.id) to day(10)), tasks())
        assertNotNull(remote(FirebaseRefs.getMatingRef().child("${m.id}")))
        assertEquals(today, io { rabbitDao().getRabbitById(doe.id) }.lastMatingDate)
    }

    @Test
    fun editTheResultToPregnantThenToGaveBirth() {
        val m = mating(0)
        menu(R.id.btn_mating)
        rowMenu(R.id.edit)
        waitFor { top() is MatingAddDataFragment && v<EditText>(R.id.edtFemaleRabbitCode).text.toString() == "D1" }
        result(2)
        assertEquals(View.VISIBLE, v<View>(R.id.llPregnancy).visibility)
        click(v(R.id.btnSave))
        waitFor { top() is MatingFragment && matings().single().result == 2 }
        assertEquals(mapOf(Utils2.buildTaskId2(m.id) to day(10), Utils2.buildTaskId3(m.id) to day(30)), tasks())
        host.onBackPressed(); menu(R.id.btnPregnancy)
        rowMenu(R.id.edit)
        waitFor { top() is MatingAddDataFragment && v<Spinner>(R.id.spinnerResultMating).selectedItemPosition == 2 }
        result(4)
        type(R.id.edtNumberChild, "8"); type(R.id.edtNumberLiveChild, "7")
        click(v(R.id.btnSave))
        waitFor { top() is MatingFragment && matings().single().result == 4 }
        val saved = matings().single()
        assertEquals(listOf(m.id, 8, 7, day(60)), listOf(saved.id, saved.numberChild, saved.numberLiveChild, saved.weaningDate))
        assertEquals(day(60), tasks()[Utils2.buildTaskId5(m.id)])
        rows(0)
        host.onBackPressed(); menu(R.id.btnGivingBirth)
        rows(1)
        openForm(TaskFragment.newInstanceByDate(day(60)))
        waitFor { v<RecyclerView>(R.id.rcv_data).adapter?.itemCount == 1 }
    }

    @Test
    fun deleteTakesItsTasksAlong() {
        menu(R.id.btn_mating)
        click(v(R.id.floatingActionButton))
        type(R.id.edtFemaleRabbitCode, "D1"); result(4); type(R.id.edtNumberChild, "3")
        click(v(R.id.btnSave))
        waitFor { top() is MatingFragment && tasks().size == 3 }
        val id = matings().single().id
        rowMenu(R.id.delete)
        click((ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE))
        waitFor { matings().isEmpty() && tasks().isEmpty() }
        rows(0)
        assertNull(remote(FirebaseRefs.getMatingRef().child("$id")))
        assertNull(remote(FirebaseRefs.getTaskRef().child(Utils2.buildTaskId5(id))))
    }

    @Test
    fun saveRefusesMissingRabbitsAndWrongChildCounts() {
        openForm(MatingAddDataFragment.newInstance())
        click(v(R.id.btnSave))
        waitFor { ShadowToast.getTextOfLatestToast() == str(R.string.txt_you_have_not_entered_mother_rabbit_code) }
        type(R.id.edtFemaleRabbitCode, "B1")
        click(v(R.id.btnSave))
        waitFor { ShadowDialog.getLatestDialog() is MaterialDialog && dialogText() == str(R.string.txt_female_rabbit_code_not_exist) + ": B1" }
        type(R.id.edtFemaleRabbitCode, "D1"); type(R.id.edtMaleRabbitCode, "NOPE")
        click(v(R.id.btnSave))
        waitFor { dialogText() == str(R.string.txt_buck_code_not_exist) + ": NOPE" }
        type(R.id.edtMaleRabbitCode, ""); result(4); type(R.id.edtNumberLiveChild, "3")
        click(v(R.id.btnSave))
        waitFor { ShadowToast.getTextOfLatestToast() == str(R.string.txt_msg_error_number_child_be_null) }
        type(R.id.edtNumberChild, "2")
        click(v(R.id.btnSave))
        waitFor { ShadowToast.getTextOfLatestToast() == str(R.string.txt_msg_error_number_child_live_greater_number_child) }
        assertTrue(matings().isEmpty())
        type(R.id.edtMaleRabbitCode, "B9")
        click(v(R.id.btnSave))
        waitFor { dialogText().endsWith(": B9") }
        click((ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE))
        assertTrue(top() is AddRabbitFragment)
    }

    @Test
    fun taskDatesFollowThePassedDateTheEditedCountAndAfterBirthTypes() {
        val vaccine = io { TaskType(0, 99, "Vaccine", 3, 4).apply { id = taskTypeDao().insert(this).toInt() } }
        val start = day(-5)
        openForm(MatingAddDataFragment.newInstanceByDate(start))
        assertEquals(Utils2.formatTimeMillis(start), v<TextView>(R.id.tvMatingDate).text.toString())
        click(v(R.id.tvNumberDayAntenatalCheck))
        val d = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("10", d.findViewById<EditText>(R.id.edtNumberDay)!!.text.toString())
        d.findViewById<EditText>(R.id.edtNumberDay)!!.setText("12")
        click(d.getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals(12, ApplicationModules.getInstant().preferencesHelper.numberDayAntenatalCheckAfterMatting)
        type(R.id.edtFemaleRabbitCode, "D1"); result(4); type(R.id.edtNumberChild, "4")
        waitFor { v<RecyclerView>(R.id.rcvTaskAfterGivingBirth).adapter?.itemCount == 1 }
        click(v(R.id.btnSave))
        waitFor { matings().size == 1 && tasks().size == 4 }
        val m = matings().single()
        assertEquals(listOf(start, day(7), day(25), day(55)), listOf(m.matingDate, m.pregnancyCheckDate, m.childBirthDate, m.weaningDate))
        assertEquals(listOf(4, 4), listOf(m.numberChild, m.numberLiveChild))
        val t3 = Utils2.buildTaskId3(m.id)
        assertEquals(mapOf(Utils2.buildTaskId2(m.id) to day(7), t3 to day(25), t3 + vaccine.id to day(29),
            Utils2.buildTaskId5(m.id) to day(55)), tasks())
        assertEquals(setOf(day(7), day(25), day(29), day(55)), io { dateTaskDao().getAllTaskDate() }.map { it.date }.toSet())
    }
}
