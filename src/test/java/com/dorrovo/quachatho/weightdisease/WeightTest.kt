/*
 * Covers a rabbit's weight list and the weight form. Seeded weighings are listed newest first with
 * a kg unit, then edited and deleted through each row's popup menu. Saves are checked against both
 * the weight table and the rabbit's own weight field. A current weighing updates that field, while
 * one dated a month back does not. The last two tests check that the form refuses a missing weight
 * or rabbit code and saves nothing.
 */
package com.dorrovo.quachatho.weightdisease

import android.view.View
import app.weight.WeightAddDataFragment
import app.weight.WeightFragment
import com.dorrovo.quachatho.AppTest
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.models.Weight
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class WeightTest : AppTest() {
    @Before
    fun setUp() { start() }

    /**
     * Milliseconds in a day, used to date weighings whole days back.
     */
    private val day = 86_400_000L

    private fun weight(rabbitId: Int, date: Long, w: Float) = io {
        // The weighing is inserted with id 0 and note "n". The result is returned as an Int so ids
        // can be compared.
        db.weightDao().insert(Weight(0, rabbitId, date, w, "n", false)).toInt()
    }

    @Test
    fun rabbitWeightsNewestFirstEditAndDelete() {
        val r = rabbit("DOE-1", 1)
        val now = System.currentTimeMillis()
        weight(r.id, now - 9 * day, 2.0f)
        // This weighing is one day old against the other's nine, so it is listed first.
        val newest = weight(r.id, now - day, 2.4f)
        open(WeightFragment.newInstance(r))
        waitFor { text(R.id.tvTitle).contains("DOE-1") }
        // Weights show one decimal place and a " kg" suffix.
        assertEquals("2.4 kg", rowText(0, R.id.tvWeight))
        assertEquals("2.0 kg", rowText(1, R.id.tvWeight))

        popup(row(0, R.id.content), R.id.edit)
        waitFor { top() is WeightAddDataFragment }
        waitFor { text(R.id.edtWeight) == "2.4" }
        assertEquals("DOE-1", text(R.id.edtRabbitCode))
        type(R.id.edtWeight, "2.6")
        click(R.id.btnSave)
        waitFor { top() is WeightFragment }
        assertEquals(2.6f, io { db.weightDao().getAllDataByRabbitAndOrder(r.id) }[0].weight)
        // The edit keeps the record's id, and the record stays first by date.
        assertEquals(newest, io { db.weightDao().getAllDataByRabbitAndOrder(r.id) }[0].id)
        waitFor { rowText(0, R.id.tvWeight) == "2.6 kg" }

        // Row 1 is the older 2.0 kg weighing.
        popup(row(1, R.id.content), R.id.delete)
        confirm()
        rows(1)
        assertEquals(listOf(newest), io { db.weightDao().getAll() }.map { it.id })

        popup(row(0, R.id.content), R.id.delete)
        confirm()
        rows(0)
        // Deleting the last weighing shows the no-data text.
        assertEquals(View.VISIBLE, view<View>(R.id.tvNoData).visibility)
    }

    @Test
    fun formAddsWeightsAndTheNewestBecomesTheRabbitsWeight() {
        val r = rabbit("DOE-2", 1)
        open(WeightFragment.newInstance(r))
        click(R.id.floatingActionButton)
        waitFor { top() is WeightAddDataFragment }
        assertEquals("DOE-2", text(R.id.edtRabbitCode))
        type(R.id.edtWeight, "3.1")
        click(R.id.btnSave)
        waitFor { top() is WeightFragment }
        // A weighing saved now also becomes the rabbit's weight.
        assertEquals(3.1f, io { db.rabbitDao().getRabbitById(r.id) }.weight)

        // An older weighing (the task screen's add-by-date form) leaves the rabbit's weight alone.
        open(WeightAddDataFragment.newInstanceForDate(System.currentTimeMillis() - 30 * day))
        type(R.id.edtRabbitCode, "DOE-2")
        type(R.id.edtWeight, "1.5")
        click(R.id.btnSave)
        waitFor { io { db.weightDao().getAll() }.size == 2 }
        waitFor { top() is WeightFragment }
        // The older weighing is stored, but the rabbit's weight stays 3.1.
        assertEquals(3.1f, io { db.rabbitDao().getRabbitById(r.id) }.weight)
        rows(2)
    }

    @Test
    fun emptyWeightIsRefused() {
        rabbit("DOE-3", 1)
        open(WeightAddDataFragment.newInstance())
        type(R.id.edtRabbitCode, "DOE-3")
        click(R.id.btnSave)
        waitFor { toast() != null }
        assertEquals(str(R.string.txt_you_have_not_entered_weight), toast())
        // The form stays open after refusing a missing weight.
        assertTrue(top() is WeightAddDataFragment)
        assertEquals(0, io { db.weightDao().getAll() }.size)
    }

    @Test
    fun emptyCodeIsRefusedAndAnUnknownCodeOffersToAddTheRabbit() {
        open(WeightAddDataFragment.newInstance())
        type(R.id.edtWeight, "2")
        click(R.id.btnSave)
        waitFor { toast() != null }
        assertEquals(str(R.string.txt_you_have_not_entered_rabbit_code), toast())

        type(R.id.edtRabbitCode, "NOBODY")
        click(R.id.btnSave)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The text is exactly the not-exist message, then " : ", then the typed code.
        assertEquals(str(R.string.txt_rabbit_code_not_exist) + " : NOBODY",
            dialog().contentView!!.text.toString())
        assertEquals(0, io { db.weightDao().getAll() }.size)
    }
}
