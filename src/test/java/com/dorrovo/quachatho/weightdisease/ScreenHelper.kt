package com.dorrovo.quachatho.weightdisease

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import app.helpers.Utils2
import com.blankj.utilcode.util.FragmentUtils
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

/** Drives the app's screens inside MainActivity for the weight / disease-prevention tests. */
class ScreenHelper {
    val activity: MainActivity
    val db: AppDatabase

    init {
        // Each test gets a fresh files dir, so the process-wide database singleton is dropped too.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The click guard's last time is static and outlives a test's clock: reset it.
        Utils2::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(null, 0L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        db = AppDatabase.getInstance(activity)
        waitFor { io { db.rabbitTypeDao().getAll().size } >= 6 }
    }

    /** Idles the main looper until the condition holds (IO coroutines run on real threads). */
    fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (what()) return
            check(System.currentTimeMillis() < end) { "timed out waiting; on screen: " + top().javaClass.simpleName }
            Thread.sleep(20)
        }
    }

    /** Room refuses the main thread, which is the test's thread here. */
    fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    fun rabbit(code: String, type: Int): Rabbit = io {
        val r = Rabbit(0, code, type, null, null, null, null, null, null, null, null, null)
        r.id = db.rabbitDao().insert(r).toInt()
        r
    }

    fun open(fragment: Fragment) {
        FragmentUtils.add(activity.supportFragmentManager, fragment, R.id.container, true, R.anim.fade_in, R.anim.fade_out)
        waitFor { top() === fragment && fragment.view != null }
    }

    fun top(): Fragment = activity.supportFragmentManager.fragments.last()

    fun <T : View> view(id: Int): T = top().requireView().findViewById<T>(id)!!

    /** Clicks past the app's 300 ms double-click guard. */
    fun click(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun click(id: Int) = click(view<View>(id))

    fun type(id: Int, text: String) = view<TextView>(id).setText(text)

    fun text(id: Int) = view<TextView>(id).text.toString()

    fun list(): RecyclerView = view(R.id.rcvData)

    /** Waits for the list to show n rows and lays them out. */
    fun rows(n: Int): RecyclerView {
        val rv = list()
        waitFor { rv.adapter?.itemCount == n }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv
    }

    fun <T : View> row(row: Int, id: Int): T = rows(list().adapter!!.itemCount).findViewHolderForAdapterPosition(row)!!.itemView.findViewById<T>(id)!!

    fun rowText(row: Int, id: Int) = row<TextView>(row, id).text.toString()

    /** Opens a row's menu (a tap on the row view) and picks the item. */
    fun menu(rowView: View, itemId: Int) {
        click(rowView)
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun latestDialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    fun confirm() = click(latestDialog().getActionButton(DialogAction.POSITIVE))

    fun edit(id: Int): EditText = view(id)
}
