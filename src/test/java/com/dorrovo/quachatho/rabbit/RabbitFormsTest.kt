/*
 * Robolectric tests drive the add and edit rabbit form and the rabbit type list through their real
 * views, then check the result in the Room database. Each form test waits for the type spinner to
 * load, fills the code fields and presses save. Refused input must leave a toast and store
 * nothing. The type test adds, renames and deletes types through the floating button, the alert
 * dialog and each row's popup menu.
 */
package com.dorrovo.quachatho.rabbit

import android.app.AlertDialog
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rabbit.add.AddRabbitFragment
import app.rabbit.type.RabbitTypeFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.dorrovo.quachatho.AppTest
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.models.Mating
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

class RabbitFormsTest : AppTest() {
    @Before
    fun setUp() { start() }

    /**
     * Reads mBinding only after open, once the view exists, then waits for the six seeded types so
     * a later setSelection or save does not race the type load.
     */
    private fun form(f: AddRabbitFragment) = open(f).let { f.mBinding }.also { b -> waitFor { b.spinerRabbitType.adapter?.count == 6 } }

    /**
     * Sets all three code fields on every call, so the empty defaults also clear any parent code
     * left by an earlier call.
     */
    private fun save(f: AddRabbitFragment, code: String, mother: String = "", father: String = "") {
        f.mBinding.edtRabbitCode.setText(code)
        f.mBinding.edtMotherRabbitCode.setText(mother)
        f.mBinding.edtFatherRabbitCode.setText(father)
        click(f.mBinding.btnSave)
    }

    @Test
    fun addRefusesEmptyAndExistingCodeThenSaves() {
        rabbit("A1", 1)
        val f = AddRabbitFragment.newInstance()
        val b = form(f)
        save(f, "")
        assertEquals(str(R.string.txt_please_enter_rabbit_code_again), toast())
        // Lower-case a1 must clash with the stored A1, so the existing-code check ignores case;
        // this toast comes later than the empty-code one, hence waitFor.
        save(f, "a1")
        waitFor { toast() == str(R.string.txt_the_rabbit_code_was_exist) }
        b.edtCageCode.setText("C9")
        // Position 1 is expected to be stored as type 2, just as type 3 shows at position 2 in the
        // edit test.
        b.spinerRabbitType.setSelection(1)
        idle()
        save(f, "B2")
        waitFor { toast() == str(R.string.txt_add_data_success) }
        val saved = byCode("B2")!!
        assertEquals(2, saved.rabbitType)
        assertEquals("C9", saved.cageCode)
        assertTrue(f !in host.supportFragmentManager.fragments)
    }

    @Test
    fun ownCodeAsMotherOrFatherIsRefused() {
        val f = AddRabbitFragment.newInstance()
        form(f)
        save(f, "P1", mother = "P1")
        assertEquals(str(R.string.txt_rabbit_code_duplicate_with_mother_rabbit_code), toast())
        // The empty mother default clears the P1 mother from the first call, so only the father
        // check can fire here.
        save(f, "P1", father = "P1")
        assertEquals(str(R.string.txt_rabbit_code_duplicate_with_father_rabbit_code), toast())
        assertNull(byCode("P1"))
    }

    @Test
    fun missingMotherCodeDialogOpensANewFormForThatCode() {
        val f = AddRabbitFragment.newInstance()
        form(f)
        save(f, "K1", mother = "M7")
        waitFor { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true }
        // The dialog ends with the unknown mother code; confirming it opens a second form instead
        // of saving K1.
        assertTrue(dialog().contentView!!.text.endsWith(": M7"))
        confirm()
        val next = top() as AddRabbitFragment
        waitFor { next.mBinding.spinerRabbitType.adapter?.count == 6 }
        assertEquals("M7", next.mBinding.edtRabbitCode.text.toString())
        // The new form carries the missing code and starts on position 0, and K1 stays unsaved.
        assertEquals(0, next.mBinding.spinerRabbitType.selectedItemPosition)
        assertNull(byCode("K1"))
    }

    @Test
    fun editFillsTheFormAndKeepsTheRow() {
        val motherId = rabbit("M1", 1).id
        rabbit("K2", 3, motherId)
        val f = AddRabbitFragment.newInstanceForRabbit(byCode("K2")!!)
        val b = form(f)
        // The mother code is looked up from the stored motherRabbitId, so it fills in after the
        // form loads.
        waitFor { b.edtMotherRabbitCode.text.toString() == "M1" }
        assertEquals(str(R.string.txt_rabbit_info), b.tvTitle.text.toString())
        assertEquals(2, b.spinerRabbitType.selectedItemPosition)
        b.edtCageCode.setText("Z1")
        // Saving with the rabbit's own code is not refused as existing; the row is updated in
        // place, so the table still has two rows.
        save(f, "K2", mother = "M1")
        waitFor { byCode("K2")!!.cageCode == "Z1" }
        assertEquals(motherId, byCode("K2")!!.motherRabbitId)
        assertEquals(2, io { db.rabbitDao().getAll() }.size)
    }

    @Test
    fun typeChangeIsRefusedWhileTheFemaleHasMatings() {
        val id = rabbit("F1", 1).id
        // A mating that names F1 as the female is what blocks the type change below.
        io { db.matingDao().insert(Mating(femaleRabbitId = id, maleRabbitId = 99, matingDate = 1L)) }
        val f = AddRabbitFragment.newInstanceForRabbit(byCode("F1")!!)
        val b = form(f)
        // Position 2 asks for type 3; the save is refused and F1 keeps type 1.
        b.spinerRabbitType.setSelection(2)
        idle()
        save(f, "F1")
        waitFor { toast() == str(R.string.txt_can_not_change_rabbit_type) }
        assertEquals(1, byCode("F1")!!.rabbitType)
    }

    /**
     * Reads only rows attached as children of the RecyclerView, which is why the type test needs a
     * tall screen.
     */
    private fun names(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvType)!!.text.toString() }

    /**
     * Returns the dialog so a caller can check whether it stayed open after the positive press.
     */
    private fun typeDialog(name: String): AlertDialog {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edt_rabbit_type)!!.setText(name)
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        return dialog
    }

    /** A refused name is cleared from the field after its toast. */
    private fun refused(dialog: AlertDialog, message: Int) {
        waitFor { dialog.findViewById<EditText>(R.id.edt_rabbit_type)!!.text.isEmpty() }
        assertEquals(str(message), toast())
        assertTrue(dialog.isShowing)
    }

    private fun rowMenu(rv: RecyclerView, name: String, item: Int) = popup(rv.getChildAt(names(rv).indexOf(name)), item)

    @Test
    @Config(qualifiers = "h1000dp")
    fun rabbitTypesAddRenameDeleteWithEmptyAndDuplicateRefused() {
        val v = open(RabbitTypeFragment.newInstance()).requireView()
        val rv = v.findViewById<RecyclerView>(R.id.rcv_data)!!
        val seeded = listOf(R.string.txt_mother_rabbit_type, R.string.txt_father_rabbit_type, R.string.txt_child_rabbit_type,
            R.string.txt_reserve_rabbit_type, R.string.txt_meat_rabbit_type, R.string.txt_rabbit).map { str(it) }
        waitFor { names(rv) == seeded }
        val fab = v.findViewById<android.view.View>(R.id.floatingActionButton)!!
        click(fab)
        val empty = typeDialog("  ")
        refused(empty, R.string.txt_msg_not_enter_rabbit_type)
        typeDialog("Angora")
        waitFor { !empty.isShowing && names(rv) == seeded + "Angora" }
        click(fab)
        // angora clashes with Angora, so the duplicate check also ignores case.
        val dup = typeDialog("angora")
        refused(dup, R.string.txt_msg_duplicate_rabbit_type)
        typeDialog("Lop")
        // Eight rows: six seeded types plus Angora and Lop.
        waitFor { !dup.isShowing && names(rv).size == 8 }

        rowMenu(rv, "Angora", R.id.edit)
        val rename = typeDialog("Rex")
        // The renamed type keeps its place ahead of Lop.
        waitFor { !rename.isShowing && names(rv) == seeded + "Rex" + "Lop" }

        val rexId = io { db.rabbitTypeDao().getRabbitTypeByName("Rex")!!.id }
        rabbit("R1", rexId)
        rowMenu(rv, "Rex", R.id.delete)
        confirm()
        waitFor { names(rv) == seeded + "Lop" }
        // Deleting Rex moves its rabbits to type 6, the last seeded entry.
        assertEquals(6, byCode("R1")!!.rabbitType)
    }
}
