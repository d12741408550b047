/*
 * Robolectric tests follow whole flows through the app's screens. They cover a photo picked for a
 * new rabbit, the list after adding and searching, the form restored after adding a missing
 * father, a renamed task type and a reopened task filter. Each test enters by a main menu button
 * and acts on the top fragment through id-based helpers.
 */
package com.dorrovo.quachatho.rabbit

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import app.photoupload.UploadPhotoFragment
import app.rabbit.add.AddRabbitFragment
import app.rabbit.viewmodel.RabbitListFragment
import app.taskfilter.FilterTaskFragment
import app.taskfilter.TaskFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.dorrovo.quachatho.AppTest
import com.dorrovo.quachatho.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import ui.task_type.TaskTypeFragment
import java.io.File

class RabbitPhotoAndFormTest : AppTest() {
    /** The rabbit list's add button, on the form once its types are loaded. */
    private fun addForm(): AddRabbitFragment {
        click(R.id.floatingActionButton)
        waitFor { (top() as? AddRabbitFragment)?.mBinding?.spinerRabbitType?.adapter?.count == 6 }
        return top() as AddRabbitFragment
    }

    /**
     * Waits until the image view holds a bitmap drawable, that is, a loaded picture.
     */
    private fun shows(image: ImageView) = waitFor({ image.drawable }) { image.drawable is BitmapDrawable }

    @Test
    fun aPickedPhotoShowsInTheFormTheListAndUploadPhotos() {
        start()
        showPhotos()
        menu(R.id.btn_mother_rabbit)
        val form = addForm()
        click(form.mBinding.ivChangeAvatar)
        val picker = shadowOf(host).nextStartedActivityForResult
        // Tapping the avatar must start a content picker for images.
        assertEquals(listOf(Intent.ACTION_GET_CONTENT, "image/*"), listOf(picker.intent.action, picker.intent.type))
        val photo = File(host.cacheDir, "picked.png")
        // Writes a 4×4 PNG into the cache dir and hands back its file URI as the picker's result.
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        shows(form.mBinding.ivRabbitAvatar)
        type(R.id.edtRabbitCode, "P1")
        click(R.id.btnSave)
        waitFor { top() is RabbitListFragment }
        val path = byCode("P1")!!.pathLocalImage!!
        // The saved path lies under filesDir and holds the same bytes, so the form copies the
        // picked file into app storage instead of keeping the cache path.
        assertTrue(path.startsWith(host.filesDir.path) && File(path).readBytes().contentEquals(photo.readBytes()))
        shows(row(0, R.id.ivRabbit, R.id.rcv_data))
        // Back on the main menu, the same picture must also show in the upload-photos list of
        // Settings.
        host.onBackPressed()
        menu(R.id.btn_settings)
        click(R.id.rlUploadPhoto)
        waitFor { top() is UploadPhotoFragment }
        shows(row(0, R.id.ivRabbit, R.id.rcv_data))
    }

    @Test
    fun afterAddingARabbitAndClosingSearchTheListShowsAllRows() {
        start()
        rabbit("A1")
        menu(R.id.btn_mother_rabbit)
        rows(1, R.id.rcv_data)
        addForm()
        type(R.id.edtRabbitCode, "A2")
        click(R.id.btnSave)
        waitFor { top() is RabbitListFragment }
        rows(2, R.id.rcv_data)
        // Opening the search shows no rows; closing it must bring back both, including the one
        // just added.
        click(R.id.search_button)
        rows(0, R.id.rcv_data)
        click(R.id.search_close_btn)
        rows(2, R.id.rcv_data)
    }

    @Test
    fun theFormBackFromAddingAMissingFatherKeepsItsTypeAndNote() {
        start()
        menu(R.id.btn_mother_rabbit)
        val kit = addForm()
        type(R.id.edtRabbitCode, "K1")
        // B9 is not a stored rabbit, so the save asks to add it as the father.
        type(R.id.edt_father_rabbit_code, "B9")
        type(R.id.tvNote, "born small")
        kit.mBinding.spinerRabbitType.setSelection(3)
        click(R.id.btnSave)
        waitFor { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.contentView?.text?.endsWith(": B9") == true }
        confirm() // "father B9 does not exist" → add it
        waitFor { top() !== kit && (top() as? AddRabbitFragment)?.mBinding?.spinerRabbitType?.adapter?.count == 6 }
        // A second form for B9 is on top; saving it returns to the kit's form.
        click(R.id.btnSave)
        // The kit form comes back with a rebuilt view; waiting for its type list avoids reading
        // the spinner before it fills.
        waitFor { top() === kit && kit.view != null && kit.mBinding.spinerRabbitType.adapter?.count == 6 }
        assertEquals(listOf(3, "born small"), listOf(kit.mBinding.spinerRabbitType.selectedItemPosition, text(R.id.tvNote)))
        click(R.id.btnSave)
        waitFor { byCode("K1") != null }
        // The stored type is the id at spinner position 3, and the note survives the round trip.
        assertEquals(listOf(kit.mListRabbitType[3].id, "born small"), byCode("K1")!!.let { listOf(it.rabbitType, it.note) })
    }

    @Test
    fun aRenamedTaskTypeShowsItsNewNameAtOnce() {
        start()
        paid() // the settings rows that lead here are for subscribers
        menu(R.id.btn_settings)
        click(R.id.rlTaskType)
        waitFor { top() is TaskTypeFragment }
        fun save(name: String) {
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.edt_rabbit_type)!!.setText(name)
            click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        }
        click(R.id.floatingActionButton)
        save("Vaccine")
        // Eight rows after one add, so the new type sits at position 7.
        rows(8, R.id.rcv_data)
        popup(row(7, R.id.item_layout, R.id.rcv_data), R.id.edit)
        save("Deworm")
        // The renamed row must read Deworm without reopening the screen.
        waitFor({ row<TextView>(7, R.id.tvType, R.id.rcv_data).text }) { row<TextView>(7, R.id.tvType, R.id.rcv_data).text == "Deworm" }
    }

    @Test
    fun theTaskFilterOpensAgainOnItsTaskType() {
        start()
        menu(R.id.btn_task_today)
        click(R.id.ivFilter)
        // Waits for the eight task types to load before choosing position 4.
        waitFor { top() is FilterTaskFragment && view<Spinner>(R.id.spinnerTaskType).adapter?.count == 8 }
        view<Spinner>(R.id.spinnerTaskType).setSelection(4)
        click(R.id.btn_filter)
        waitFor { top() is TaskFragment }
        click(R.id.ivFilter)
        // Reopening the filter must show the task type chosen before.
        waitFor({ view<Spinner>(R.id.spinnerTaskType).selectedItemPosition }) { top() is FilterTaskFragment && view<Spinner>(R.id.spinnerTaskType).selectedItemPosition == 4 }
    }
}
