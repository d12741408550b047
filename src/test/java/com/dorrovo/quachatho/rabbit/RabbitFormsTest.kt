package com.dorrovo.quachatho.rabbit

import android.app.AlertDialog
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rabbit.add.AddRabbitFragment
import app.rabbit.type.RabbitTypeFragment
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.models.Mating
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class RabbitFormsTest : RabbitTestBase() {
    private fun form(f: AddRabbitFragment) = open(f).let { f.mBinding }.also { b -> waitUntil { b.spinerRabbitType.adapter?.count == 6 } }

    private fun save(f: AddRabbitFragment, code: String, mother: String = "", father: String = "") {
        f.mBinding.edtRabbitCode.setText(code)
        f.mBinding.edtMotherRabbitCode.setText(mother)
        f.mBinding.edtFatherRabbitCode.setText(father)
        click(f.mBinding.btnSave)
    }

    private fun top() = activity.supportFragmentManager.fragments.last()

    @Test
    fun addRefusesEmptyAndExistingCodeThenSaves() {
        insert(rabbit("A1", 1))
        val f = AddRabbitFragment.newInstance()
        val b = form(f)
        save(f, "")
        assertEquals(str(R.string.txt_please_enter_rabbit_code_again), toast())
        save(f, "a1")
        waitUntil { toast() == str(R.string.txt_the_rabbit_code_was_exist) }
        b.edtCageCode.setText("C9")
        b.spinerRabbitType.setSelection(1)
        idle()
        save(f, "B2")
        waitUntil { toast() == str(R.string.txt_add_data_success) }
        val saved = byCode("B2")!!
        assertEquals(2, saved.rabbitType)
        assertEquals("C9", saved.cageCode)
        assertTrue(f !in activity.supportFragmentManager.fragments)
    }

    @Test
    fun ownCodeAsMotherOrFatherIsRefused() {
        val f = AddRabbitFragment.newInstance()
        form(f)
        save(f, "P1", mother = "P1")
        assertEquals(str(R.string.txt_rabbit_code_duplicate_with_mother_rabbit_code), toast())
        save(f, "P1", father = "P1")
        assertEquals(str(R.string.txt_rabbit_code_duplicate_with_father_rabbit_code), toast())
        assertNull(byCode("P1"))
    }

    @Test
    fun missingMotherCodeDialogOpensANewFormForThatCode() {
        val f = AddRabbitFragment.newInstance()
        form(f)
        save(f, "K1", mother = "M7")
        waitUntil { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.contentView!!.text.endsWith(": M7"))
        click(dialog.getActionButton(DialogAction.POSITIVE))
        val next = top() as AddRabbitFragment
        waitUntil { next.mBinding.spinerRabbitType.adapter?.count == 6 }
        assertEquals("M7", next.mBinding.edtRabbitCode.text.toString())
        assertEquals(0, next.mBinding.spinerRabbitType.selectedItemPosition)
        assertNull(byCode("K1"))
    }

    @Test
    fun editFillsTheFormAndKeepsTheRow() {
        val motherId = insert(rabbit("M1", 1))[0]
        insert(rabbit("K2", 3, motherId))
        val f = AddRabbitFragment.newInstanceForRabbit(byCode("K2")!!)
        val b = form(f)
        waitUntil { b.edtMotherRabbitCode.text.toString() == "M1" }
        assertEquals(str(R.string.txt_rabbit_info), b.tvTitle.text.toString())
        assertEquals(2, b.spinerRabbitType.selectedItemPosition)
        b.edtCageCode.setText("Z1")
        save(f, "K2", mother = "M1")
        waitUntil { byCode("K2")!!.cageCode == "Z1" }
        assertEquals(motherId, byCode("K2")!!.motherRabbitId)
        assertEquals(2, io { db.rabbitDao().getAll() }.size)
    }

    @Test
    fun typeChangeIsRefusedWhileTheFemaleHasMatings() {
        val id = insert(rabbit("F1", 1))[0]
        io { db.matingDao().insert(Mating(femaleRabbitId = id, maleRabbitId = 99, matingDate = 1L)) }
        val f = AddRabbitFragment.newInstanceForRabbit(byCode("F1")!!)
        val b = form(f)
        b.spinerRabbitType.setSelection(2)
        idle()
        save(f, "F1")
        waitUntil { toast() == str(R.string.txt_can_not_change_rabbit_type) }
        assertEquals(1, byCode("F1")!!.rabbitType)
    }

    private fun names(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvType)!!.text.toString() }

    private fun typeDialog(name: String): AlertDialog {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edt_rabbit_type)!!.setText(name)
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        return dialog
    }

    /** A refused name is cleared from the field after its toast. */
    private fun refused(dialog: AlertDialog, message: Int) {
        waitUntil { dialog.findViewById<EditText>(R.id.edt_rabbit_type)!!.text.isEmpty() }
        assertEquals(str(message), toast())
        assertTrue(dialog.isShowing)
    }

    private fun rowMenu(rv: RecyclerView, name: String, item: Int) {
        click(rv.getChildAt(names(rv).indexOf(name)))
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        idle()
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun rabbitTypesAddRenameDeleteWithEmptyAndDuplicateRefused() {
        val v = open(RabbitTypeFragment.newInstance())
        val rv = v.findViewById<RecyclerView>(R.id.rcv_data)!!
        val seeded = listOf(R.string.txt_mother_rabbit_type, R.string.txt_father_rabbit_type, R.string.txt_child_rabbit_type,
            R.string.txt_reserve_rabbit_type, R.string.txt_meat_rabbit_type, R.string.txt_rabbit).map { str(it) }
        waitUntil { names(rv) == seeded }
        val fab = v.findViewById<android.view.View>(R.id.floatingActionButton)!!
        click(fab)
        val empty = typeDialog("  ")
        refused(empty, R.string.txt_msg_not_enter_rabbit_type)
        typeDialog("Angora")
        waitUntil { !empty.isShowing && names(rv) == seeded + "Angora" }
        click(fab)
        val dup = typeDialog("angora")
        refused(dup, R.string.txt_msg_duplicate_rabbit_type)
        typeDialog("Lop")
        waitUntil { !dup.isShowing && names(rv).size == 8 }

        rowMenu(rv, "Angora", R.id.edit)
        refused(typeDialog("lop"), R.string.txt_msg_duplicate_rabbit_type)
        val rename = typeDialog("Rex")
        waitUntil { !rename.isShowing && names(rv) == seeded + "Rex" + "Lop" }

        val rexId = io { db.rabbitTypeDao().getRabbitTypeByName("Rex")!!.id }
        insert(rabbit("R1", rexId))
        rowMenu(rv, "Rex", R.id.delete)
        click((ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE))
        waitUntil { names(rv) == seeded + "Lop" }
        assertEquals(6, byCode("R1")!!.rabbitType)
    }
}
