package com.dorrovo.quachatho.rabbit

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.helpers.Utils2
import com.blankj.utilcode.util.FragmentUtils
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Main menu host, a fresh seeded database, and waits for the screens' IO coroutines. */
abstract class RabbitTestBase {
    lateinit var activity: MainActivity
    lateinit var db: AppDatabase

    @Before
    fun startApp() {
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The double-click guard's last time outlives a test, while the clock starts again.
        Utils2::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        waitUntil { io { db.rabbitTypeDao().getAll().size } >= 6 }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done], while IO coroutines run on their own threads. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            idle()
        }
    }

    /** Clicks after the app's 300 ms double-click guard. */
    fun click(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        v.performClick()
        idle()
    }

    fun open(f: Fragment): View {
        FragmentUtils.add(activity.supportFragmentManager, f, R.id.container, true, R.anim.fade_in, R.anim.fade_out)
        idle()
        return f.requireView()
    }

    fun str(id: Int): String = activity.getString(id)
    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun rabbit(code: String, type: Int, mother: Int? = null) =
        Rabbit(0, code, type, mother, null, null, null, null, null, null, null, null)

    /** Room refuses the main thread, which is the test's thread. */
    fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }
    fun insert(vararg r: Rabbit): List<Int> = io { r.map { db.rabbitDao().insert(it).toInt() } }
    fun byCode(code: String): Rabbit? = io { db.rabbitDao().getRabbitByCode(code) }
}
