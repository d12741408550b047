package com.dorrovo.quachatho

import android.os.Looper
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.helpers.Utils2
import billing.BillingManager
import billing.UserPreferences
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.FragmentUtils
import com.dorrovo.quachatho.data.ApplicationModules
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.ui.main.MainActivity
import com.google.firebase.auth.ktx.auth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The one test helper: resets the app's process-wide statics, starts the main menu, and drives the screens.
 * Every wait is a bounded poll on the state that it checks, idling the main looper while IO coroutines run.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /** The activity whose screens the helpers drive: the main menu unless a test starts another. */
    lateinit var host: FragmentActivity
    lateinit var db: AppDatabase

    /** Long enough for a loaded, slow 2-core machine. */
    private val limitMillis = 60_000L

    /** Fresh statics: they outlive a test, while files and clock start again. */
    fun reset() {
        for ((type, field) in listOf(AppDatabase::class.java to "instance", BillingManager::class.java to "instance")) {
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        // The double-click guard's last time is static; the test clock restarts.
        Utils2::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    /** Fresh statics and a new database, once its first-open seed is in. */
    fun seeded(): AppDatabase {
        reset()
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        waitFor { io { db.taskTypeDao().getAllTaskType().size } == 7 && io { db.rabbitTypeDao().getAll().size } >= 6 }
        return db
    }

    /** A fresh, seeded start, signed in unless told, on the main menu. */
    fun start(signedIn: Boolean = true): MainActivity {
        seeded()
        if (signedIn) Firebase.auth.signInWithEmailAndPassword("farmer@example.com", "secret")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = main
        // A signed-in start runs the sign-in sync once; the test begins when it is done and its message is gone.
        if (signedIn) waitFor { ApplicationModules.instant.preferencesHelper.isSyncedDataWhenSignin() && ShadowDialog.getLatestDialog()?.isShowing != true }
        idle()
        return main
    }

    /** Test code only: an acknowledged purchase delivered to the app's BillingManager makes the user paid. */
    fun paid() {
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        val purchase = Purchase("{\"purchaseToken\":\"t1\",\"purchaseState\":0,\"acknowledged\":true}", "sig")
        val app = RuntimeEnvironment.getApplication()
        BillingManager.getOrCreate(app).onPurchasesUpdated(ok, listOf(purchase))
        waitFor { UserPreferences.getInstance(app).isPremium() }
    }

    /** Turns on the rabbit list's photos (a subscriber's settings row), back on the main menu. */
    fun showPhotos() {
        paid()
        menu(R.id.btn_settings)
        click(R.id.rlDisplayPhoto)
        host.onBackPressed()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds; fails with what [seen] tells after the limit. */
    fun waitFor(seen: () -> Any? = { runCatching { top().javaClass.simpleName }.getOrNull() }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + limitMillis
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting; seen: ${seen()}" }
            Thread.sleep(20)
        }
    }

    /** Runs the main looper's tasks one at a time until [done] holds, so a test can act between two posted results. */
    fun stepUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + limitMillis
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out stepping" }
            if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
        }
    }

    /** Room refuses the main thread, which is the test's thread. */
    fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** A rabbit put straight into Room (no screen), with its new id. */
    fun rabbit(code: String, type: Int = 1, mother: Int? = null, photo: String? = null): Rabbit =
        io { Rabbit(0, code, type, mother, null, null, null, null, null, null, photo, null).apply { id = db.rabbitDao().insert(this).toInt() } }

    fun byCode(code: String): Rabbit? = io { db.rabbitDao().getRabbitByCode(code) }

    /** The remote copy's value at [ref] as one read gives it ("unread" while no answer has come). */
    fun remote(ref: DatabaseReference): Any? {
        var value: Any? = "unread"
        ref.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(s: DataSnapshot) { value = s.value }
            override fun onCancelled(e: DatabaseError) {}
        })
        idle()
        return value
    }

    /** Clicks a view once it is shown (as a user can), past the app's 300 ms double-click guard. */
    fun click(v: View) {
        waitFor({ v }) { v.isShown }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        v.performClick()
        idle()
    }

    /** Clicks a view of the top screen. */
    fun click(id: Int) = click(view<View>(id))

    /** Clicks a view anywhere in the activity (the main menu's buttons). */
    fun menu(id: Int) = click(host.findViewById<View>(id)!!)

    /** The top screen in the main container (Glide's own fragments aside). */
    fun top(): Fragment = host.supportFragmentManager.fragments.last { it.id == R.id.container }

    fun <T : View> view(id: Int): T = top().requireView().findViewById<T>(id)!!
    fun type(id: Int, text: String) = view<TextView>(id).setText(text)
    fun text(id: Int) = view<TextView>(id).text.toString()
    fun str(id: Int, vararg args: Any): String = host.getString(id, *args)
    fun toast(): String? = ShadowToast.getTextOfLatestToast()
    fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog
    fun confirm() = click(dialog().getActionButton(DialogAction.POSITIVE))

    /** Opens a screen as the app does (on the back stack) and waits until it shows. */
    fun <F : Fragment> open(fragment: F): F {
        FragmentUtils.add(host.supportFragmentManager, fragment, R.id.container, true, R.anim.fade_in, R.anim.fade_out)
        waitFor { top() === fragment && fragment.view != null }
        return fragment
    }

    /** Lays out the window (or [view], such as a dialog's list) as a 1080x1920 screen, so lists bind their rows. */
    fun layout(view: View = host.window.decorView) = view.run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** Waits until the top screen's list holds [n] rows, laid out. */
    fun rows(n: Int, id: Int = R.id.rcvData): RecyclerView {
        val rv = view<RecyclerView>(id)
        waitFor({ "${rv.adapter?.itemCount} rows" }) { layout(); rv.adapter?.itemCount == n }
        return rv
    }

    /** A view of a laid-out row; waits for the row to be bound and shown (a changed row's old holder animates away). */
    fun <T : View> row(position: Int, id: Int, list: Int = R.id.rcvData): T {
        val rv = view<RecyclerView>(list)
        waitFor({ "${rv.adapter?.itemCount} rows" }) { layout(); rv.findViewHolderForAdapterPosition(position)?.itemView?.isShown == true }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<T>(id)!!
    }

    fun rowText(position: Int, id: Int, list: Int = R.id.rcvData) = row<TextView>(position, id, list).text.toString()

    /** Taps [anchor] (a row's menu), then picks [itemId] from the popup it opens. */
    fun popup(anchor: View, itemId: Int) {
        waitFor { anchor.hasOnClickListeners() } // rows may bind on a coroutine
        click(anchor)
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
        idle()
    }
}
