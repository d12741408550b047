package com.dorrovo.quachatho.weightdisease

import android.view.View
import android.widget.Spinner
import app.ui.diseaseprevent.DiseasePreventAddDataFragment
import app.ui.diseaseprevent.DiseasePreventFragment
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.models.DiseasePrevent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DiseasePreventTest {
    private val s = ScreenHelper()

    private fun record(rabbitId: Int, date: Long, note: String) = s.io {
        s.db.diseasePreventDao().insert(DiseasePrevent(0, rabbitId, date, note, false)).toInt()
    }

    @Test
    fun allRecordsFromTheMainMenuFilteredByTypeAndOneRabbitsRecords() {
        val doe = s.rabbit("DOE-1", 1)
        val buck = s.rabbit("BUCK-1", 2)
        record(doe.id, 2_000L, "vaccine")
        record(buck.id, 1_000L, "")
        s.click(s.activity.findViewById<View>(R.id.btn_disease_prevent)!!)
        s.waitFor { s.top() is DiseasePreventFragment }
        s.rows(2)
        s.waitFor { s.rowText(1, R.id.tvBadge).endsWith("BUCK-1") }
        assertEquals(View.VISIBLE, s.row<View>(0, R.id.tvBadge).visibility)
        assertEquals("vaccine", s.rowText(0, R.id.tvNote))
        assertEquals(View.GONE, s.row<View>(1, R.id.tvNote).visibility)

        val spinner = s.view<Spinner>(R.id.spinnerRabbitType)
        s.waitFor { spinner.adapter?.count == 7 }
        spinner.setSelection(2) // "All", then the types in id order: 2 is the buck type
        s.rows(1)
        s.waitFor { s.rowText(0, R.id.tvBadge).endsWith("BUCK-1") }

        s.open(DiseasePreventFragment.newInstanceWithRabbit(doe))
        assertEquals(View.GONE, s.view<View>(R.id.spinnerRabbitType).visibility)
        s.waitFor { s.text(R.id.tvTitle).contains("DOE-1") }
        s.rows(1)
        s.waitFor { s.rowText(0, R.id.tvNote) == "vaccine" }
        assertEquals(View.GONE, s.row<View>(0, R.id.tvBadge).visibility)
    }

    @Test
    fun formAddsForARabbitThenEditAndDeleteFromTheList() {
        val doe = s.rabbit("DOE-2", 1)
        s.open(DiseasePreventFragment.newInstanceWithRabbit(doe))
        s.click(R.id.floatingActionButton)
        s.waitFor { s.top() is DiseasePreventAddDataFragment }
        assertEquals("DOE-2", s.edit(R.id.edtRabbitCode).text.toString())
        s.type(R.id.edtNote, "deworm")
        s.click(R.id.btnSave)
        s.waitFor { s.top() is DiseasePreventFragment }
        val saved = s.io { s.db.diseasePreventDao().getAllData(doe.id) }.single()
        assertEquals("deworm", saved.note)

        s.menu(s.row(0, R.id.item), R.id.edit)
        s.waitFor { s.text(R.id.edtNote) == "deworm" }
        assertEquals(s.activity.getString(R.string.txt_edit_data_prevent_treatment), s.text(R.id.tvTitle))
        s.type(R.id.edtNote, "deworm again")
        s.click(R.id.btnSave)
        s.waitFor { s.top() is DiseasePreventFragment }
        assertEquals(listOf(saved.id to "deworm again"), s.io { s.db.diseasePreventDao().getAllData(doe.id) }.map { it.id to it.note })

        s.menu(s.row(0, R.id.item), R.id.delete)
        s.confirm()
        s.waitFor { s.view<View>(R.id.tvNoData).visibility == View.VISIBLE }
        assertEquals(0, s.io { s.db.diseasePreventDao().getAllData(doe.id) }.size)
    }

    @Test
    fun formRefusesAnEmptyOrUnknownRabbitCode() {
        s.open(DiseasePreventAddDataFragment.newInstanceByDate(5_000L))
        s.click(R.id.btnSave)
        s.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(s.activity.getString(R.string.txt_you_have_not_entered_rabbit_code), ShadowToast.getTextOfLatestToast())

        s.type(R.id.edtRabbitCode, "NOBODY")
        s.click(R.id.btnSave)
        s.waitFor { ShadowDialog.getLatestDialog() != null }
        assertTrue(s.latestDialog().contentView!!.text.endsWith(" : NOBODY"))
        assertEquals(0, s.io { s.db.diseasePreventDao().getAll() }.size)
    }
}
