package com.dorrovo.quachatho.mating

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.helpers.FirebaseRefs
import app.helpers.Utils2
import app.mating.MatingFragment
import app.mating.save.MatingAddDataFragment
import app.rabbit.add.AddRabbitFragment
import app.taskfilter.TaskFragment
import com.afollestad.materialdialogs.*
import com.blankj.utilcode.util.FragmentUtils
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.ApplicationModules
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.*
import com.dorrovo.quachatho.ui.main.MainActivity
import com.google.firebase.database.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.time.Duration
import java.util.Calendar

/** Matings, pregnancies and births as a farmer uses them. */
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
        // The click guard is static; the test clock restarts.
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
    private fun text(id: Int) = v<TextView>(id).text.toString()
    private fun save() = click(v(R.id.btnSave))
    private fun str(id: Int) = host.getString(id)
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun day(n: Int) = Calendar.getInstance().apply { timeInMillis = today; add(Calendar.DAY_OF_MONTH, n) }.timeInMillis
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

    /** Waits for n laid-out rows; returns the first row's texts. */
    private fun rows(n: Int): String {
        val rv = v<RecyclerView>(R.id.rcvData)
        waitFor { rv.adapter?.itemCount == n }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        if (n == 0) return ""
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        waitFor { row.findViewById<TextView>(R.id.tvDate)!!.text.isNotEmpty() }
        return listOf(R.id.tvFemaleRabbit, R.id.tvMaleRabbit, R.id.tvDate, R.id.tvDetail).joinToString("|") { row.findViewById<TextView>(it)!!.text.toString() }
    }

    private fun rowMenu(itemId: Int) {
        val rv = v<RecyclerView>(R.id.rcvData)
        rows(rv.adapter!!.itemCount)
        click(rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.item))
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId)); idle()
    }

    private fun result(pos: Int) { v<Spinner>(R.id.spinnerResultMating).setSelection(pos); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun openForm(f: Fragment) { FragmentUtils.add(host.supportFragmentManager, f, R.id.container, false, true); idle() }

    private fun dialog() = ShadowDialog.getLatestDialog() as? MaterialDialog
    private fun dialogText() = dialog()?.contentView?.text.toString()

    private fun remote(ref: DatabaseReference): Any? {
        var value: Any? = "unread"
        ref.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(s: DataSnapshot) { value = s.value }
            override fun onCancelled(e: DatabaseError) {}
        }); idle(); return value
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
        waitFor { text(R.id.tvTitle).contains("B1") }
        assertTrue(rows(3).contains("D1"))
    }

    @Test
    fun addAMatingFromTheListPlansItsCheckAndBirth() {
        menu(R.id.btn_mating)
        rows(0)
        click(v(R.id.floatingActionButton))
        assertEquals(str(R.string.txt_add_data_matting), text(R.id.tvTitle))
        type(R.id.edtFemaleRabbitCode, "D1"); type(R.id.edtMaleRabbitCode, "B1")
        save()
        waitFor { top() is MatingFragment }
        assertEquals(str(R.string.txt_add_data_success), toast())
        assertTrue(rows(1).contains("D1"))
        val m = matings().single()
        assertEquals(listOf(doe.id, buck.id, today, day(10), 0, day(30)),
            listOf(m.femaleRabbitId, m.maleRabbitId, m.matingDate, m.pregnancyCheckDate, m.result, m.childBirthDate))
        // Unchecked: only the check is planned; the birth task waits for "pregnant".
        assertEquals(mapOf(Utils2.buildTaskId2(m.id) to day(10)), tasks())
        assertNotNull(remote(FirebaseRefs.getMatingRef().child("${m.id}")))
        assertEquals(today, io { rabbitDao().getRabbitById(doe.id) }.lastMatingDate)
    }

    @Test
    fun editTheResultToPregnantThenToGaveBirth() {
        val m = mating(0)
        menu(R.id.btn_mating)
        rowMenu(R.id.edit)
        waitFor { top() is MatingAddDataFragment && text(R.id.edtFemaleRabbitCode) == "D1" }
        result(2)
        save()
        waitFor { top() is MatingFragment && matings().single().result == 2 }
        assertEquals(mapOf(Utils2.buildTaskId2(m.id) to day(10), Utils2.buildTaskId3(m.id) to day(30)), tasks())
        host.onBackPressed(); menu(R.id.btnPregnancy)
        rowMenu(R.id.edit)
        waitFor { top() is MatingAddDataFragment && v<Spinner>(R.id.spinnerResultMating).selectedItemPosition == 2 }
        result(4)
        type(R.id.edtNumberChild, "8"); type(R.id.edtNumberLiveChild, "7")
        save()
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
        save()
        waitFor { top() is MatingFragment && tasks().size == 3 }
        val id = matings().single().id
        rowMenu(R.id.delete)
        click(dialog()!!.getActionButton(DialogAction.POSITIVE))
        waitFor { matings().isEmpty() && tasks().isEmpty() }
        rows(0)
        waitFor { remote(FirebaseRefs.getMatingRef().child("$id")) == null }
        waitFor { remote(FirebaseRefs.getTaskRef().child(Utils2.buildTaskId5(id))) == null }
    }

    @Test
    fun saveRefusesMissingRabbitsAndWrongChildCounts() {
        openForm(MatingAddDataFragment.newInstance())
        save()
        waitFor { toast() == str(R.string.txt_you_have_not_entered_mother_rabbit_code) }
        type(R.id.edtFemaleRabbitCode, "B1")
        save()
        waitFor { dialogText() == str(R.string.txt_female_rabbit_code_not_exist) + ": B1" }
        type(R.id.edtFemaleRabbitCode, "D1"); type(R.id.edtMaleRabbitCode, "NOPE")
        save()
        waitFor { dialogText() == str(R.string.txt_buck_code_not_exist) + ": NOPE" }
        type(R.id.edtMaleRabbitCode, ""); result(4); type(R.id.edtNumberLiveChild, "3")
        save()
        waitFor { toast() == str(R.string.txt_msg_error_number_child_be_null) }
        type(R.id.edtNumberChild, "2")
        save()
        waitFor { toast() == str(R.string.txt_msg_error_number_child_live_greater_number_child) }
        assertTrue(matings().isEmpty())
        type(R.id.edtMaleRabbitCode, "B9")
        save()
        waitFor { dialogText().endsWith(": B9") }
        click(dialog()!!.getActionButton(DialogAction.POSITIVE))
        assertTrue(top() is AddRabbitFragment)
    }

    @Test
    fun taskDatesFollowThePassedDateTheEditedCountAndAfterBirthTypes() {
        val start = day(-5)
        openForm(MatingAddDataFragment.newInstanceByDate(start))
        assertEquals(Utils2.formatTimeMillis(start), text(R.id.tvMatingDate))
        click(v(R.id.tvNumberDayAntenatalCheck))
        val d = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("10", d.findViewById<EditText>(R.id.edtNumberDay)!!.text.toString())
        d.findViewById<EditText>(R.id.edtNumberDay)!!.setText("12")
        click(d.getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals(12, ApplicationModules.getInstant().preferencesHelper.numberDayAntenatalCheckAfterMatting)
        type(R.id.edtFemaleRabbitCode, "D1"); result(4); type(R.id.edtNumberChild, "4")
        click(v(R.id.tvAddTaskAfterGivingBirth)); type(R.id.edtTaskType, "Vaccine"); type(R.id.edtNumberDay, "4"); save()
        waitFor { top() is MatingAddDataFragment && v<RecyclerView>(R.id.rcvTaskAfterGivingBirth).adapter?.itemCount == 1 }
        val vaccine = io { taskTypeDao().getAllTaskTypeByTaskRoot(3) }.single()
        save()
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
