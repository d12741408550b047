package com.dorrovo.quachatho.mating

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import app.helpers.FirebaseRefs
import app.helpers.Utils2
import app.mating.MatingFragment
import app.mating.save.MatingAddDataFragment
import app.rabbit.add.AddRabbitFragment
import app.taskfilter.TaskFragment
import com.afollestad.materialdialogs.*
import com.dorrovo.quachatho.AppTest
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.ApplicationModules
import com.dorrovo.quachatho.data.models.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.time.Duration
import java.util.Calendar

/** Matings, pregnancies and births as a farmer uses them. */
class MatingTest : AppTest() {
    /**
     * Doe D1 of type 1 and buck B1 of type 2 are created fresh for each test after start().
     */
    private lateinit var doe: Rabbit
    private lateinit var buck: Rabbit
    /**
     * Captured once per test instance, and every date in these tests is an offset from it through
     * day().
     */
    private val today = Utils2.getToday()

    @Before
    fun setUp() {
        start()
        doe = rabbit("D1", 1); buck = rabbit("B1", 2)
    }

    private fun save() = click(R.id.btnSave)
    /**
     * Adds calendar days to today, so day(10) is ten days later and day(-5) five days earlier.
     */
    private fun day(n: Int) = Calendar.getInstance().apply { timeInMillis = today; add(Calendar.DAY_OF_MONTH, n) }.timeInMillis
    /**
     * Inserts a mating of D1 and B1 dated today, with the check on day 10 and the birth on day 30.
     * Given a child count n, the live count is n-1, so mating(4, 6) stores 6 born and 5 alive. The
     * generated id is copied back onto the object.
     */
    private fun mating(result: Int, children: Int? = null) = io {
        Mating(0, doe.id, buck.id, today, day(10), result, day(30), children, children?.minus(1), null, "", false)
            .apply { id = db.matingDao().insert(this).toInt() }
    }
    private fun matings() = io { db.matingDao().getAllData() }
    /**
     * Maps task ids to their dates, so one equality compares the whole planned schedule.
     */
    private fun tasks() = io { db.taskDao().getAllTask() }.associate { it.id to it.date }

    /** Waits for n laid-out rows; returns the first row's texts. */
    private fun firstRow(n: Int): String {
        rows(n)
        // With zero rows there is nothing to read once the list is confirmed empty.
        if (n == 0) return ""
        // Rows may be laid out before they are bound, so the date text is awaited before the texts
        // are joined.
        waitFor { rowText(0, R.id.tvDate).isNotEmpty() }
        return listOf(R.id.tvFemaleRabbit, R.id.tvMaleRabbit, R.id.tvDate, R.id.tvDetail).joinToString("|") { rowText(0, it) }
    }

    /** Picks [itemId] from the first row's menu, once that row is in. */
    private fun rowMenu(itemId: Int) = popup(row(0, R.id.item), itemId)

    /**
     * Idling the main looper for 100 ms lets the new selection reach the form before the next
     * step.
     */
    private fun result(pos: Int) { view<Spinner>(R.id.spinnerResultMating).setSelection(pos); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * Returns the content text of the latest MaterialDialog. When none is showing it returns
     * "null", which matches no expected message.
     */
    private fun dialogText() = (ShadowDialog.getLatestDialog() as? MaterialDialog)?.contentView?.text.toString()

    @Test
    fun theThreeListsFromTheMenuAndARabbitsMatings() {
        // Results 0, 2 and 4 all appear in the mating list. Only the result 2 mating appears under
        // pregnancy, and only the result 4 mating under giving birth.
        mating(0); mating(2); mating(4, 6)
        menu(R.id.btn_mating)
        assertTrue(firstRow(3).contains("B1"))
        host.onBackPressed(); menu(R.id.btnPregnancy)
        firstRow(1)
        host.onBackPressed(); menu(R.id.btnGivingBirth)
        val row = firstRow(1)
        // The birth row shows day 30 with 6 born and 5 alive, as mating(4, 6) stored. The row text
        // is the failure message.
        assertTrue(row, row.contains(Utils2.formatTimeMillis(day(30))) && row.contains(": 6") && row.contains(": 5"))
        // A buck's mating list shows the doe on each row.
        open(MatingFragment.newInstance(buck, 0))
        waitFor { text(R.id.tvTitle).contains("B1") }
        assertTrue(firstRow(3).contains("D1"))
    }

    @Test
    fun aDoesPregnanciesListOnlyHerPregnantMatings() {
        mating(0); mating(2); mating(4, 6)
        // With list kind 1, the doe's list holds only her result 2 mating.
        open(MatingFragment.newInstance(doe, 1))
        waitFor { text(R.id.tvTitle).endsWith("D1 " + str(R.string.txt_pregnancy)) }
        assertTrue(firstRow(1).contains("B1"))
    }

    @Test
    fun addAMatingFromTheListPlansItsCheckAndBirth() {
        menu(R.id.btn_mating)
        // Waits for the empty list before the add button is pressed.
        firstRow(0)
        click(R.id.floatingActionButton)
        assertEquals(str(R.string.txt_add_data_matting), text(R.id.tvTitle))
        type(R.id.edtFemaleRabbitCode, "D1"); type(R.id.edtMaleRabbitCode, "B1")
        save()
        waitFor { top() is MatingFragment }
        assertEquals(str(R.string.txt_add_data_success), toast())
        assertTrue(firstRow(1).contains("D1"))
        val m = matings().single()
        assertEquals(listOf(doe.id, buck.id, today, day(10), 0, day(30)),
            listOf(m.femaleRabbitId, m.maleRabbitId, m.matingDate, m.pregnancyCheckDate, m.result, m.childBirthDate))
        // Unchecked: only the check is planned; the birth task waits for "pregnant".
        assertEquals(mapOf(Utils2.buildTaskId2(m.id) to day(10)), tasks())
        // The new mating is also written to the remote store under its id.
        assertNotNull(remote(FirebaseRefs.getMatingRef().child("${m.id}")))
        // Saving sets the doe's last mating date to the mating date.
        assertEquals(today, io { db.rabbitDao().getRabbitById(doe.id) }.lastMatingDate)
    }

    @Test
    fun editTheResultToPregnantThenToGaveBirth() {
        val m = mating(0)
        menu(R.id.btn_mating)
        rowMenu(R.id.edit)
        waitFor { top() is MatingAddDataFragment && text(R.id.edtFemaleRabbitCode) == "D1" }
        // Position 2 is pregnant. Saving it adds the birth task on day 30 beside the check.
        result(2)
        save()
        waitFor { top() is MatingFragment && matings().single().result == 2 }
        assertEquals(mapOf(Utils2.buildTaskId2(m.id) to day(10), Utils2.buildTaskId3(m.id) to day(30)), tasks())
        host.onBackPressed(); menu(R.id.btnPregnancy)
        rowMenu(R.id.edit)
        waitFor { top() is MatingAddDataFragment && view<Spinner>(R.id.spinnerResultMating).selectedItemPosition == 2 }
        result(4)
        type(R.id.edtNumberChild, "8"); type(R.id.edtNumberLiveChild, "7")
        save()
        waitFor { top() is MatingFragment && matings().single().result == 4 }
        val saved = matings().single()
        // Weaning falls on day 60, 30 days after the day-30 birth, and the weaning task uses the
        // same date. The counts 8 born and 7 alive are kept.
        assertEquals(listOf(m.id, 8, 7, day(60)), listOf(saved.id, saved.numberChild, saved.numberLiveChild, saved.weaningDate))
        assertEquals(day(60), tasks()[Utils2.buildTaskId5(m.id)])
        // A mating with result 4 leaves the pregnancy list, so that list is now empty.
        firstRow(0)
        host.onBackPressed(); menu(R.id.btnGivingBirth)
        firstRow(1)
        open(TaskFragment.newInstanceByDate(day(60)))
        // The task list for day 60 holds just the weaning task.
        waitFor { view<RecyclerView>(R.id.rcv_data).adapter?.itemCount == 1 }
    }

    @Test
    fun editingKeepsTheBirthAndWeaningDatesChosenBefore() {
        // The birth date of day 33 and the weaning date of day 70 are not the default offsets, so
        // saving unchanged must keep both.
        io {
            db.matingDao().insert(Mating(0, doe.id, buck.id, today, day(10), 2, day(33), null, null, null, "", false))
            db.matingDao().insert(Mating(0, doe.id, buck.id, day(-1), day(9), 4, day(29), 5, 5, day(70), "", false))
        }
        for ((list, result) in listOf(R.id.btnPregnancy to 2, R.id.btnGivingBirth to 4)) {
            menu(list)
            rowMenu(R.id.edit)
            waitFor { top() is MatingAddDataFragment && view<Spinner>(R.id.spinnerResultMating).selectedItemPosition == result }
            // Toasts are counted before saving, so the wait can tell that this save produced its
            // own toast.
            val shown = ShadowToast.shownToastCount()
            save()
            waitFor { top() is MatingFragment && ShadowToast.shownToastCount() > shown }
            host.onBackPressed()
        }
        assertEquals(listOf(day(33), day(70)), listOf(matings().single { it.result == 2 }.childBirthDate, matings().single { it.result == 4 }.weaningDate))
    }

    @Test
    fun deleteTakesItsTasksAlong() {
        menu(R.id.btn_mating)
        click(R.id.floatingActionButton)
        // No buck is entered, and the save still goes through. Result 4 with 3 born plans three
        // tasks.
        type(R.id.edtFemaleRabbitCode, "D1"); result(4); type(R.id.edtNumberChild, "3")
        save()
        waitFor { top() is MatingFragment && tasks().size == 3 }
        val id = matings().single().id
        rowMenu(R.id.delete)
        confirm()
        // The local rows for the mating and all its tasks disappear.
        waitFor { matings().isEmpty() && tasks().isEmpty() }
        firstRow(0)
        // The remote copies of the mating and its weaning task are removed as well, and both are
        // awaited.
        waitFor { remote(FirebaseRefs.getMatingRef().child("$id")) == null }
        waitFor { remote(FirebaseRefs.getTaskRef().child(Utils2.buildTaskId5(id))) == null }
    }

    @Test
    fun deleteLeavesTheTasksOfAMatingWhoseIdExtendsItsOwn() {
        // A type under root task 3 with 4 days after birth is inserted to get its generated id.
        val vaccine = io { TaskType(0, 99, "Vaccine", 3, 4).apply { id = db.taskTypeDao().insert(this).toInt() } }
        // Mating 1's after-birth task of this type and the birth task of mating "1<type id>" are apart.
        val other = "1${vaccine.id}".toInt()
        io {
            db.matingDao().insert(Mating(1, doe.id, buck.id, today, day(10), 2, day(30), null, null, null, "", false))
            db.matingDao().insert(Mating(other, doe.id, buck.id, today, day(10), 0, day(30), null, null, null, "", false))
            // Only the other mating has a task, so after the delete that task must still be there.
            db.taskDao().insert(Task(Utils2.buildTaskId3(other), doe.id, 3, day(30)))
        }
        menu(R.id.btnPregnancy)
        // The pregnancy list shows mating 1 alone, since the other mating has result 0.
        rowMenu(R.id.delete)
        confirm()
        // The buck's last mating date is written after the deleted mating's tasks are gone.
        waitFor { matings().map { it.id } == listOf(other) && io { db.rabbitDao().getRabbitById(buck.id) }.lastMatingDate == today }
        firstRow(0)
        // Only the other mating's birth task remains.
        assertEquals(setOf(Utils2.buildTaskId3(other)), tasks().keys)
    }

    @Test
    fun saveRefusesMissingRabbitsAndWrongChildCounts() {
        open(MatingAddDataFragment.newInstance())
        // On an empty form, the doe code is asked for first.
        save()
        waitFor { toast() == str(R.string.txt_you_have_not_entered_mother_rabbit_code) }
        // B1 is a buck, so as a doe code it is reported as not existing.
        type(R.id.edtFemaleRabbitCode, "B1")
        save()
        waitFor { dialogText() == str(R.string.txt_female_rabbit_code_not_exist) + ": B1" }
        type(R.id.edtFemaleRabbitCode, "D1"); type(R.id.edtMaleRabbitCode, "NOPE")
        save()
        waitFor { dialogText() == str(R.string.txt_buck_code_not_exist) + ": NOPE" }
        // Result 4 with live children but no child count is refused, and then 3 alive out of 2
        // born is refused.
        type(R.id.edtMaleRabbitCode, ""); result(4); type(R.id.edtNumberLiveChild, "3")
        save()
        waitFor { toast() == str(R.string.txt_msg_error_number_child_be_null) }
        type(R.id.edtNumberChild, "2")
        save()
        waitFor { toast() == str(R.string.txt_msg_error_number_child_live_greater_number_child) }
        // None of the refused saves wrote a mating.
        assertTrue(matings().isEmpty())
        // An unknown buck code opens a dialog, and confirming it leads to adding that rabbit.
        type(R.id.edtMaleRabbitCode, "B9")
        save()
        waitFor { dialogText().endsWith(": B9") }
        confirm()
        assertTrue(top() is AddRabbitFragment)
    }

    @Test
    fun taskDatesFollowThePassedDateTheEditedCountAndAfterBirthTypes() {
        val start = day(-5)
        // The form starts on the date passed in, five days ago.
        open(MatingAddDataFragment.newInstanceWithDate(start))
        assertEquals(Utils2.formatTimeMillis(start), text(R.id.tvMatingDate))
        click(R.id.tvNumberDayAntenatalCheck)
        val d = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The antenatal check defaults to 10 days, and the change to 12 is stored in preferences.
        assertEquals("10", d.findViewById<EditText>(R.id.edtNumberDay)!!.text.toString())
        d.findViewById<EditText>(R.id.edtNumberDay)!!.setText("12")
        click(d.getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals(12, ApplicationModules.getInstant().preferencesHelper.numberDayAntenatalCheckAfterMatting)
        assertEquals(1f, view<View>(R.id.tvNumberDayAntenatalCheck).alpha) // the count in force is drawn enabled
        type(R.id.edtFemaleRabbitCode, "D1"); result(4); type(R.id.edtNumberChild, "4")
        click(R.id.tvAddTaskAfterGivingBirth)
        val taskType = host.supportFragmentManager.fragments.last().requireView() // a dialog over the form
        taskType.findViewById<TextView>(R.id.edtTaskType)!!.setText("Vaccine"); taskType.findViewById<TextView>(R.id.edtNumberDay)!!.setText("4")
        click(taskType.findViewById<View>(R.id.btnSave)!!)
        waitFor { top() is MatingAddDataFragment && view<RecyclerView>(R.id.rcvTaskAfterGivingBirth).adapter?.itemCount == 1 }
        // The typed type is saved under root task 3, the after-birth root.
        val vaccine = io { db.taskTypeDao().getAllTaskTypeByTaskRoot(3) }.single()
        save()
        waitFor { matings().size == 1 && tasks().size == 4 }
        val m = matings().single()
        // Starting on day -5, the check falls 12 days later on day 7. The birth is on day 25 and
        // weaning on day 55, each 30 days after the step before.
        assertEquals(listOf(start, day(7), day(25), day(55)), listOf(m.matingDate, m.pregnancyCheckDate, m.childBirthDate, m.weaningDate))
        // Only the child count was typed, so the live count takes the same value, 4.
        assertEquals(listOf(4, 4), listOf(m.numberChild, m.numberLiveChild))
        val t3 = Utils2.buildTaskId3(m.id)
        // The Vaccine task falls 4 days after the birth, on day 29, and its id is built from the
        // birth task id.
        assertEquals(mapOf(Utils2.buildTaskId2(m.id) to day(7), t3 to day(25), Utils2.buildTaskIdForType(t3, vaccine) to day(29),
            Utils2.buildTaskId5(m.id) to day(55)), tasks())
        // Each planned task date is also recorded as a task date.
        assertEquals(setOf(day(7), day(25), day(29), day(55)), io { db.dateTaskDao().getAllTaskDate() }.map { it.date }.toSet())
    }
}
