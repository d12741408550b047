package com.dorrovo.quachatho.weightdisease

import app.weight.WeightAddDataFragment
import app.weight.WeightFragment
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.models.Weight
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WeightTest {
    private val s = ScreenHelper()
    private val day = 86_400_000L

    private fun weight(rabbitId: Int, date: Long, w: Float) = s.io {
        s.db.weightDao().insert(Weight(0, rabbitId, date, w, "n", false)).toInt()
    }

    @Test
    fun rabbitWeightsNewestFirstEditAndDelete() {
        val r = s.rabbit("DOE-1", 1)
        val now = System.currentTimeMillis()
        weight(r.id, now - 9 * day, 2.0f)
        val newest = weight(r.id, now - day, 2.4f)
        s.open(WeightFragment.newInstance(r))
        s.waitFor { s.text(R.id.tvTitle).contains("DOE-1") }
        assertEquals("2.4 kg", s.rowText(0, R.id.tvWeight))
        assertEquals("2.0 kg", s.rowText(1, R.id.tvWeight))

        s.menu(s.row(0, R.id.content), R.id.edit)
        s.waitFor { s.top() is WeightAddDataFragment }
        s.waitFor { s.edit(R.id.edtWeight).text.toString() == "2.4" }
        assertEquals("DOE-1", s.edit(R.id.edtRabbitCode).text.toString())
        s.type(R.id.edtWeight, "2.6")
        s.click(R.id.btnSave)
        s.waitFor { s.top() is WeightFragment }
        assertEquals(2.6f, s.io { s.db.weightDao().getAllDataByRabbitAndOrder(r.id) }[0].weight)
        assertEquals(newest, s.io { s.db.weightDao().getAllDataByRabbitAndOrder(r.id) }[0].id)
        s.waitFor { s.rowText(0, R.id.tvWeight) == "2.6 kg" }

        s.menu(s.row(1, R.id.content), R.id.delete)
        s.confirm()
        s.rows(1)
        assertEquals(listOf(newest), s.io { s.db.weightDao().getAll() }.map { it.id })
    }

    @Test
    fun formAddsWeightsAndTheNewestBecomesTheRabbitsWeight() {
        val r = s.rabbit("DOE-2", 1)
        s.open(WeightFragment.newInstance(r))
        s.click(R.id.floatingActionButton)
        s.waitFor { s.top() is WeightAddDataFragment }
        assertEquals("DOE-2", s.edit(R.id.edtRabbitCode).text.toString())
        s.type(R.id.edtWeight, "3.1")
        s.click(R.id.btnSave)
        s.waitFor { s.top() is WeightFragment }
        assertEquals(3.1f, s.io { s.db.rabbitDao().getRabbitById(r.id) }.weight)

        // An older weighing (the task screen's add-by-date form) leaves the rabbit's weight alone.
        s.open(WeightAddDataFragment.newInstanceByDate(System.currentTimeMillis() - 30 * day))
        s.type(R.id.edtRabbitCode, "DOE-2")
        s.type(R.id.edtWeight, "1.5")
        s.click(R.id.btnSave)
        s.waitFor { s.io { s.db.weightDao().getAll() }.size == 2 }
        s.waitFor { s.top() is WeightFragment }
        assertEquals(3.1f, s.io { s.db.rabbitDao().getRabbitById(r.id) }.weight)
        s.rows(2)
    }

    @Test
    fun emptyWeightIsRefused() {
        s.rabbit("DOE-3", 1)
        s.open(WeightAddDataFragment.newInstance())
        s.type(R.id.edtRabbitCode, "DOE-3")
        s.click(R.id.btnSave)
        s.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(s.activity.getString(R.string.txt_you_have_not_entered_weight), ShadowToast.getTextOfLatestToast())
        assertTrue(s.top() is WeightAddDataFragment)
        assertEquals(0, s.io { s.db.weightDao().getAll() }.size)
    }

    @Test
    fun emptyCodeIsRefusedAndAnUnknownCodeOffersToAddTheRabbit() {
        s.open(WeightAddDataFragment.newInstance())
        s.type(R.id.edtWeight, "2")
        s.click(R.id.btnSave)
        s.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(s.activity.getString(R.string.txt_you_have_not_entered_rabbit_code), ShadowToast.getTextOfLatestToast())

        s.type(R.id.edtRabbitCode, "NOBODY")
        s.click(R.id.btnSave)
        s.waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog() != null }
        assertEquals(s.activity.getString(R.string.txt_rabbit_code_not_exist) + " : NOBODY",
            s.latestDialog().contentView!!.text.toString())
        assertEquals(0, s.io { s.db.weightDao().getAll() }.size)
    }
}
