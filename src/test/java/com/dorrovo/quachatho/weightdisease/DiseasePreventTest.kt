/*
 * Covers the disease-prevention list and its add and edit form. Records are seeded straight into
 * the database, and the list is opened from the main menu or for a single rabbit. Rows and the
 * database are checked after each change, and edits and deletes go through each row's popup menu.
 * The last test checks that the form refuses a missing or unknown rabbit code and stores nothing.
 */
package com.dorrovo.quachatho.weightdisease

import android.view.View
import android.widget.Spinner
import app.ui.diseaseprevent.DiseasePreventAddDataFragment
import app.ui.diseaseprevent.DiseasePreventFragment
import com.dorrovo.quachatho.AppTest
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.models.DiseasePrevent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class DiseasePreventTest : AppTest() {
    @Before
    fun setUp() { start() }

    private fun record(rabbitId: Int, date: Long, note: String) = io {
        // The record is inserted with id 0, and the insert's Long result is returned as an Int.
        db.diseasePreventDao().insert(DiseasePrevent(0, rabbitId, date, note, false)).toInt()
    }

    @Test
    fun allRecordsFromTheMainMenuFilteredByTypeAndOneRabbitsRecords() {
        val doe = rabbit("DOE-1", 1)
        val buck = rabbit("BUCK-1", 2)
        record(doe.id, 2_000L, "vaccine")
        // The buck's record is older and has an empty note.
        record(buck.id, 1_000L, "")
        click(host.findViewById<View>(R.id.btn_disease_prevent)!!)
        waitFor { top() is DiseasePreventFragment }
        rows(2)
        // The list is newest first: the doe's record at 2000 is row 0 and the buck's is row 1. The
        // badge ends with the rabbit's code.
        waitFor { rowText(1, R.id.tvBadge).endsWith("BUCK-1") }
        assertEquals(View.VISIBLE, row<View>(0, R.id.tvBadge).visibility)
        assertEquals("vaccine", rowText(0, R.id.tvNote))
        // An empty note hides the note view.
        assertEquals(View.GONE, row<View>(1, R.id.tvNote).visibility)

        val spinner = view<Spinner>(R.id.spinnerRabbitType)
        waitFor { spinner.adapter?.count == 7 }
        spinner.setSelection(2) // "All", then the types in id order: 2 is the buck type
        rows(1)
        waitFor { rowText(0, R.id.tvBadge).endsWith("BUCK-1") }

        open(DiseasePreventFragment.newInstanceWithRabbit(doe))
        // A single rabbit's list hides the type filter and, below, the badge.
        assertEquals(View.GONE, view<View>(R.id.spinnerRabbitType).visibility)
        waitFor { text(R.id.tvTitle).contains("DOE-1") }
        rows(1)
        waitFor { rowText(0, R.id.tvNote) == "vaccine" }
        assertEquals(View.GONE, row<View>(0, R.id.tvBadge).visibility)
    }

    @Test
    fun formAddsForARabbitThenEditAndDeleteFromTheList() {
        val doe = rabbit("DOE-2", 1)
        open(DiseasePreventFragment.newInstanceWithRabbit(doe))
        click(R.id.floatingActionButton)
        waitFor { top() is DiseasePreventAddDataFragment }
        // The form opened from a rabbit's list is prefilled with that rabbit's code.
        assertEquals("DOE-2", text(R.id.edtRabbitCode))
        type(R.id.edtNote, "deworm")
        click(R.id.btnSave)
        waitFor { top() is DiseasePreventFragment }
        val saved = io { db.diseasePreventDao().getAllData(doe.id) }.single()
        assertEquals("deworm", saved.note)

        popup(row(0, R.id.item), R.id.edit)
        waitFor { text(R.id.edtNote) == "deworm" }
        assertEquals(str(R.string.txt_edit_data_prevent_treatment), text(R.id.tvTitle))
        type(R.id.edtNote, "deworm again")
        click(R.id.btnSave)
        waitFor { top() is DiseasePreventFragment }
        // Editing keeps the record's id and replaces only its note.
        assertEquals(listOf(saved.id to "deworm again"), io { db.diseasePreventDao().getAllData(doe.id) }.map { it.id to it.note })
        // The edited row is bound again in a new holder while the old one animates away.
        waitFor { rowText(0, R.id.tvNote) == "deworm again" }

        popup(row(0, R.id.item), R.id.delete)
        confirm()
        // Deleting the only record shows the no-data text.
        waitFor { view<View>(R.id.tvNoData).visibility == View.VISIBLE }
        rows(0)
        assertEquals(0, io { db.diseasePreventDao().getAllData(doe.id) }.size)
    }

    @Test
    fun formRefusesAnEmptyOrUnknownRabbitCode() {
        open(DiseasePreventAddDataFragment.newInstanceWithDate(5_000L))
        click(R.id.btnSave)
        waitFor { toast() != null }
        // An empty code is refused with its own toast.
        assertEquals(str(R.string.txt_you_have_not_entered_rabbit_code), toast())

        type(R.id.edtRabbitCode, "NOBODY")
        click(R.id.btnSave)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // An unknown code opens a dialog whose text ends with the typed code, and nothing is
        // stored.
        assertTrue(dialog().contentView!!.text.endsWith(" : NOBODY"))
        assertEquals(0, io { db.diseasePreventDao().getAll() }.size)
    }
}
