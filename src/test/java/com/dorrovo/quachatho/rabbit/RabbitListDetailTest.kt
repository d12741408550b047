/*
 * Robolectric tests for the rabbit list opened from the main menu and for the rabbit detail
 * screen. Each row shows a label made of the type name and the code, so expected lists are built
 * with label(). The search view and the type filter dialog narrow the list. Tapping a row, its
 * photo or a detail button is checked by the activity or fragment it starts.
 */
package com.dorrovo.quachatho.rabbit

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.rabbit.add.AddRabbitFragment
import com.dorrovo.quachatho.AppTest
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.models.Mating
import com.dorrovo.quachatho.ui.rabbit_detail.DetailRabbitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import ui.imagedetail.DetailImageFragment

class RabbitListDetailTest : AppTest() {
    @Before
    fun setUp() { start() }

    private fun labels(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvLabel)!!.text.toString() }
    /**
     * Builds a row's label, for example the mother type name, a space, then A1.
     */
    private fun label(type: Int, code: String) = "${str(type)} $code"

    /**
     * Enters the list by the main menu's rabbit button and returns the top fragment's view.
     */
    private fun openList(): View {
        menu(R.id.btn_mother_rabbit)
        return top().requireView()
    }

    /**
     * Opens the filter dialog, picks a spinner position and presses the given button; idle() lets
     * the selection settle before the press.
     */
    private fun filter(v: View, position: Int, button: Int): AlertDialog {
        click(v.findViewById<View>(R.id.ivFilter)!!)
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.findViewById<Spinner>(R.id.spinerRabbitType)!!.setSelection(position)
        idle()
        click(dialog.getButton(button))
        return dialog
    }

    @Test
    fun listSearchFilterAndOpenARabbit() {
        val ids = listOf(rabbit("A1", 1), rabbit("A2", 2), rabbit("B3", 3)).map { it.id }
        val v = openList()
        val rv = v.findViewById<RecyclerView>(R.id.rcv_data)!!
        val a1 = label(R.string.txt_mother_rabbit_type, "A1")
        val a2 = label(R.string.txt_father_rabbit_type, "A2")
        waitFor { labels(rv) == listOf(a1, a2, label(R.string.txt_child_rabbit_type, "B3")) }
        val search = v.findViewById<SearchView>(R.id.search_view)!!
        search.findViewById<View>(R.id.search_src_text)!!.requestFocus()
        // Searching A keeps A1 and A2 and drops B3.
        search.setQuery("A", false)
        waitFor { labels(rv) == listOf(a1, a2) }
        // On top of the search, filter position 2 leaves only the father-type A2.
        filter(v, 2, AlertDialog.BUTTON_POSITIVE)
        waitFor { labels(rv) == listOf(a2) }
        // Cancelling with position 0 must leave the filtered list unchanged.
        val cancelled = filter(v, 0, AlertDialog.BUTTON_NEGATIVE)
        waitFor { !cancelled.isShowing }
        assertEquals(listOf(a2), labels(rv))
        click(rv.getChildAt(0))
        val next = shadowOf(host).nextStartedActivity
        assertEquals(DetailRabbitActivity::class.java.name, next.component!!.className)
        // The detail activity is started for A2, with its id as an int extra.
        assertEquals(ids[1], next.getIntExtra(DetailRabbitActivity.ARG_RABBIT_ID, 0))
    }

    @Test
    fun closingTheSearchAfterAnEmptyFilterShowsTheWholeList() {
        rabbit("A1", 1)
        val v = openList()
        val rv = v.findViewById<RecyclerView>(R.id.rcv_data)!!
        waitFor { labels(rv) == listOf(label(R.string.txt_mother_rabbit_type, "A1")) }
        click(v.findViewById<View>(R.id.search_button)!!)
        // With the search open, filter position 3 matches no rabbit, so the no-data text shows.
        filter(v, 3, AlertDialog.BUTTON_POSITIVE)
        waitFor { v.findViewById<View>(R.id.tv_no_data)!!.visibility == View.VISIBLE }
        // Closing the search must drop the filter too, bringing back the list and hiding the
        // no-data text.
        click(v.findViewById<View>(R.id.search_close_btn)!!)
        waitFor { rv.isShown && labels(rv) == listOf(label(R.string.txt_mother_rabbit_type, "A1")) }
        assertEquals(View.INVISIBLE, v.findViewById<View>(R.id.tv_no_data)!!.visibility)
    }

    @Test
    fun tappingAPhotoOpensThePhotoView() {
        val photo = File.createTempFile("rabbit", ".png")
        // Only P1 gets a photo path; P2 has none.
        rabbit("P1", 2, photo = photo.path); rabbit("P2", 2)
        showPhotos()
        val rv = openList().findViewById<RecyclerView>(R.id.rcv_data)!!
        // Waits until both rows are bound, not just created.
        waitFor { labels(rv).size == 2 && labels(rv).all { it.isNotBlank() } }
        click(rv.getChildAt(1).findViewById<View>(R.id.ivRabbit)!!)
        // Tapping the image of P2, which has no photo, opens no photo view.
        assertTrue(host.supportFragmentManager.fragments.none { it is DetailImageFragment })
        click(rv.getChildAt(0).findViewById<View>(R.id.ivRabbit)!!)
        val photoView = host.supportFragmentManager.fragments.filterIsInstance<DetailImageFragment>().single()
        // The single photo view shows P1's label.
        waitFor { photoView.requireView().findViewById<TextView>(R.id.tvRabbit)!!.text == label(R.string.txt_father_rabbit_type, "P1") }
    }

    @Test
    fun detailShowsButtonsByTypeEditsAndDeletes() {
        val id = rabbit("D1", 1).id
        io { db.matingDao().insert(Mating(femaleRabbitId = id, maleRabbitId = 999, matingDate = 1L)) }
        val a = Robolectric.buildActivity(DetailRabbitActivity::class.java,
            Intent().putExtra(DetailRabbitActivity.ARG_RABBIT_ID, id)).setup().get()
        val title = a.findViewById<TextView>(R.id.tvTitle)!!
        waitFor { title.text == label(R.string.txt_mother_rabbit_type, "D1") }
        // A mother-type rabbit shows the birth and mating buttons.
        assertTrue(a.findViewById<View>(R.id.btn_giving_birth)!!.isShown && a.findViewById<View>(R.id.btn_mating)!!.isShown)
        click(a.findViewById<View>(R.id.btn_info)!!)
        // The info button opens the edit form inside the detail activity.
        val form = a.supportFragmentManager.fragments.filterIsInstance<AddRabbitFragment>().single()
        waitFor { form.mBinding.edtRabbitCode.text.toString() == "D1" && form.mBinding.spinerRabbitType.adapter?.count == 6 }
        form.mBinding.edtRabbitCode.setText("D2")
        click(form.mBinding.btnSave)
        // The new code shows in the title without reopening the screen.
        waitFor { title.text == label(R.string.txt_mother_rabbit_type, "D2") }
        click(a.findViewById<View>(R.id.btnDeleteRabbit)!!)
        confirm()
        waitFor { a.isFinishing }
        assertNull(byCode("D2"))
        // Deleting the rabbit finishes the activity and also removes the matings where it is the
        // female.
        assertEquals(0, io { db.matingDao().getFemaleRabbitMating(id).size })
    }
}
