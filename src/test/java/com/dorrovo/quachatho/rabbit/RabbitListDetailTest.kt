package com.dorrovo.quachatho.rabbit

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.rabbit.add.AddRabbitFragment
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.models.Mating
import com.dorrovo.quachatho.ui.rabbit_detail.DetailRabbitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import ui.imagedetail.DetailImageFragment

@RunWith(RobolectricTestRunner::class)
class RabbitListDetailTest : RabbitTestBase() {
    private fun labels(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvLabel)!!.text.toString() }
    private fun label(type: Int, code: String) = "${str(type)} $code"

    private fun openList(): View {
        click(activity.findViewById<View>(R.id.btn_mother_rabbit)!!)
        return activity.supportFragmentManager.fragments.last().requireView()
    }

    private fun filter(v: View, position: Int, button: Int) {
        click(v.findViewById<View>(R.id.ivFilter)!!)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.findViewById<Spinner>(R.id.spinerRabbitType)!!.setSelection(position)
        idle()
        click(dialog.getButton(button))
    }

    @Test
    fun listSearchFilterAndOpenARabbit() {
        val ids = insert(rabbit("A1", 1), rabbit("A2", 2), rabbit("B3", 3))
        val v = openList()
        val rv = v.findViewById<RecyclerView>(R.id.rcv_data)!!
        val a1 = label(R.string.txt_mother_rabbit_type, "A1")
        val a2 = label(R.string.txt_father_rabbit_type, "A2")
        waitUntil { labels(rv) == listOf(a1, a2, label(R.string.txt_child_rabbit_type, "B3")) }
        val search = v.findViewById<SearchView>(R.id.search_view)!!
        search.findViewById<View>(R.id.search_src_text)!!.requestFocus()
        search.setQuery("A", false)
        waitUntil { labels(rv) == listOf(a1, a2) }
        filter(v, 2, AlertDialog.BUTTON_POSITIVE)
        waitUntil { labels(rv) == listOf(a2) }
        filter(v, 0, AlertDialog.BUTTON_NEGATIVE)
        Thread.sleep(200)
        idle()
        assertEquals(listOf(a2), labels(rv))
        click(rv.getChildAt(0))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DetailRabbitActivity::class.java.name, next.component!!.className)
        assertEquals(ids[1], next.getIntExtra(DetailRabbitActivity.ARG_RABBIT_ID, 0))
    }

    @Test
    fun tappingAPhotoOpensThePhotoView() {
        val photo = File.createTempFile("rabbit", ".png")
        insert(rabbit("P1", 2).apply { pathLocalImage = photo.path }, rabbit("P2", 2))
        val rv = openList().findViewById<RecyclerView>(R.id.rcv_data)!!
        waitUntil { labels(rv).size == 2 && labels(rv).all { it.isNotBlank() } }
        click(rv.getChildAt(1).findViewById<View>(R.id.ivRabbit)!!)
        assertTrue(activity.supportFragmentManager.fragments.none { it is DetailImageFragment })
        click(rv.getChildAt(0).findViewById<View>(R.id.ivRabbit)!!)
        val photoView = activity.supportFragmentManager.fragments.filterIsInstance<DetailImageFragment>().single()
        waitUntil { photoView.requireView().findViewById<TextView>(R.id.tvRabbit)!!.text == label(R.string.txt_father_rabbit_type, "P1") }
    }

    @Test
    fun detailShowsButtonsByTypeEditsAndDeletes() {
        val id = insert(rabbit("D1", 1))[0]
        io { db.matingDao().insert(Mating(femaleRabbitId = id, maleRabbitId = 999, matingDate = 1L)) }
        val a = Robolectric.buildActivity(DetailRabbitActivity::class.java,
            Intent().putExtra(DetailRabbitActivity.ARG_RABBIT_ID, id)).setup().get()
        val title = a.findViewById<TextView>(R.id.tvTitle)!!
        waitUntil { title.text == label(R.string.txt_mother_rabbit_type, "D1") }
        assertTrue(a.findViewById<View>(R.id.btn_giving_birth)!!.isShown && a.findViewById<View>(R.id.btn_mating)!!.isShown)
        click(a.findViewById<View>(R.id.btn_info)!!)
        val form = a.supportFragmentManager.fragments.filterIsInstance<AddRabbitFragment>().single()
        waitUntil { form.mBinding.edtRabbitCode.text.toString() == "D1" && form.mBinding.spinerRabbitType.adapter?.count == 6 }
        form.mBinding.edtRabbitCode.setText("D2")
        click(form.mBinding.btnSave)
        waitUntil { title.text == label(R.string.txt_mother_rabbit_type, "D2") }
        click(a.findViewById<View>(R.id.btnDeleteRabbit)!!)
        click((ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE))
        waitUntil { a.isFinishing }
        assertNull(byCode("D2"))
        assertEquals(0, io { db.matingDao().getFemaleRabbitMating(id).size })
    }
}
