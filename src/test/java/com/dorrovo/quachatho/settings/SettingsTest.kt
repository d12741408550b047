package com.dorrovo.quachatho.settings

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.helpers.FirebaseRefs
import app.helpers.ToggleState
import app.helpers.Utils2
import app.photoupload.UploadPhotoFragment
import app.rabbit.type.RabbitTypeFragment
import app.rabbit.viewmodel.RabbitListFragment
import app.sync.SyncDataManager
import billing.BillingManager
import billing.UserPreferences
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.FragmentUtils
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.ApplicationModules
import com.dorrovo.quachatho.data.local.db.AppDatabase
import com.dorrovo.quachatho.data.models.Rabbit
import com.dorrovo.quachatho.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import settings.RabbitSettingFragment
import ui.task_type.TaskTypeFragment
import java.io.File
import java.time.Duration
import java.util.Locale

/** Settings, language, sign-in/out, sync, photo upload and subscriptions, used from the main menu. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var host: MainActivity
    private lateinit var db: AppDatabase
    private val locale = Locale.getDefault()
    private val prefs get() = ApplicationModules.instant.preferencesHelper

    @Before
    fun setUp() {
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        BillingManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Utils2::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        db = AppDatabase.getInstance(host)
        waitFor { io { db.rabbitTypeDao().getAll().size } >= 6 }
    }

    @After
    fun tearDown() = Locale.setDefault(locale)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) { idle(); if (cond()) return; assertTrue("timed out", System.currentTimeMillis() < end); Thread.sleep(20) }
    }
    // The app lets one click through per 300 ms of its clock.
    private fun click(v: View) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); v.performClick(); idle() }
    private fun click(id: Int) = click(top().requireView().findViewById<View>(id)!!)
    private fun menu(id: Int) = click(host.findViewById<View>(id)!!)
    private fun top(): Fragment = host.supportFragmentManager.fragments.lastOrNull { it.id == R.id.container } ?: Fragment() // not Glide's
    private fun text(id: Int) = top().requireView().findViewById<TextView>(id)!!.text.toString()
    private fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog
    private fun confirm() = click(dialog().getActionButton(DialogAction.POSITIVE))
    private fun rabbits() = io { db.rabbitDao().getListRabbit() }
    private fun addRabbit(code: String, photo: String? = null) =
        io { db.rabbitDao().insert(Rabbit(0, code, 1, null, null, null, null, null, null, null, photo, null)) }

    private fun signIn(email: String) {
        click((host.findViewById<View>(R.id.btnSignin)!! as android.view.ViewGroup).getChildAt(0)) // SignInButton's own button
        dialog().customView!!.findViewById<EditText>(R.id.edtEmail)!!.setText(email)
        dialog().customView!!.findViewById<EditText>(R.id.edtPassword)!!.setText("secret")
        confirm()
        waitFor { prefs.isSyncedDataWhenSignin() }
    }

    private fun open(fragment: Fragment): Fragment {
        FragmentUtils.add(host.supportFragmentManager, fragment, R.id.container, false, true) // on the back stack
        waitFor { top() === fragment && fragment.view != null }
        return fragment
    }

    private fun openSettings(): Fragment {
        menu(R.id.btn_settings)
        waitFor { top() is RabbitSettingFragment && top().view != null }
        return top()
    }

    private fun signOut() {
        click(R.id.tvSignOut)
        confirm() // "signed in with …" → OK
        confirm() // "sign out?" → yes
        waitFor { rabbits().isEmpty() && top() !is RabbitSettingFragment }
    }

    private fun startedAfterFirstMonth() = host.getSharedPreferences("qlcn_tho_prefs", Context.MODE_PRIVATE).edit()
        .putLong("dateStartUseApp", System.currentTimeMillis() - 40L * 24 * 3600 * 1000).commit()

    private fun rabbitListPhotoVisibility(): Int {
        val list = open(RabbitListFragment.newInstance(1)).requireView().findViewById<RecyclerView>(R.id.rcv_data)!!
        var row: View? = null
        waitFor { // the rows fill in on a coroutine
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            row = list.findViewHolderForAdapterPosition(0)?.itemView
            row?.findViewById<TextView>(R.id.tvLabel)?.text?.isNotEmpty() == true
        }
        val visibility = row!!.findViewById<View>(R.id.ivRabbit)!!.visibility
        host.onBackPressed(); idle()
        return visibility
    }

    @Test
    fun settingsRowsAndDisplayPhotoSwitch() {
        addRabbit("R1")
        signIn("farmer@example.com")
        openSettings()
        assertTrue(text(R.id.tvVersion).startsWith("Version"))
        click(R.id.rlDisplayPhoto)
        assertTrue(prefs.isShowImageInRabbitList())
        assertEquals(View.VISIBLE, rabbitListPhotoVisibility())
        click(R.id.rlDisplayPhoto)
        assertFalse(prefs.isShowImageInRabbitList())
        assertEquals(View.GONE, rabbitListPhotoVisibility())
        click(R.id.rlRabbitType)
        waitFor { top() is RabbitTypeFragment }
    }

    @Test
    fun languageSwitchChangesTheTexts() {
        signIn("farmer@example.com")
        openSettings()
        assertEquals("Settings", text(R.id.tvTitle))
        click(R.id.rlLanguage)
        val list = dialog().customView as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // Tiếng Việt
        confirm()
        val restart = shadowOf(host).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        host = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        openSettings()
        assertEquals("Cài đặt", text(R.id.tvTitle))
    }

    @Test
    fun signInShowsTheEmail() {
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.llNotSignIn)!!.visibility)
        signIn("Farmer@Example.com")
        assertEquals(View.GONE, host.findViewById<View>(R.id.llNotSignIn)!!.visibility)
        openSettings()
        assertEquals(View.VISIBLE, top().requireView().findViewById<View>(R.id.rlAccountGmail)!!.visibility)
        assertEquals("farmer@example.com", text(R.id.tvGmail))
    }

    @Test
    fun signOutClearsTheLocalData() {
        signIn("farmer@example.com")
        addRabbit("R1")
        openSettings()
        signOut()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertFalse(prefs.isSyncedDataWhenSignin())
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.llNotSignIn)!!.visibility)
    }

    @Test
    fun syncBringsTheRabbitBackAfterSignOutAndSignIn() {
        addRabbit("R7") // recorded before signing in: the sign-in uploads it
        signIn("farmer@example.com")
        openSettings()
        signOut()
        signIn("farmer@example.com")
        waitFor { rabbits().map { it.rabbitCode } == listOf("R7") }
    }

    @Test
    fun uploadStoresThePhotoUrl() {
        val photo = File(host.filesDir, "r1.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val id = addRabbit("R1", photo.path).toInt()
        signIn("farmer@example.com")
        openSettings()
        click(R.id.rlUploadPhoto)
        waitFor { top() is UploadPhotoFragment && top().view != null }
        waitFor { top().requireView().findViewById<RecyclerView>(R.id.rcv_data)!!.adapter!!.itemCount == 1 }
        ToggleState.INSTANCE.enabled = false
        click(R.id.btnUpload); confirm()
        assertEquals(host.getString(R.string.txt_msg_no_internet), ShadowToast.getTextOfLatestToast())
        ToggleState.INSTANCE.enabled = true
        click(R.id.btnUpload); confirm()
        waitFor { !io { db.rabbitDao().getRabbitById(id) }!!.urlImage.isNullOrEmpty() }
        var remote: Rabbit? = null
        FirebaseRefs.getRabbitRef().child(id.toString()).addListenerForSingleValueEvent(object : com.google.firebase.database.ValueEventListener {
            override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) { remote = snapshot.getValue(Rabbit::class.java) }
            override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}
        })
        waitFor { remote != null }
        assertEquals(io { db.rabbitDao().getRabbitById(id) }!!.urlImage, remote!!.urlImage)
    }

    @Test
    fun subscriptionStaysUnpaidAndThePaidRowsStayGated() {
        startedAfterFirstMonth()
        signIn("farmer@example.com")
        menu(R.id.iv_warning)
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.layoutSubcription)!!.visibility)
        waitFor { host.findViewById<View>(R.id.btnSubcription1Month)!!.isEnabled }
        menu(R.id.btnSubcription1Month)
        menu(R.id.btnSubcription3Months)
        assertFalse(UserPreferences.getInstance(host).isPremium())
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.iv_warning)!!.visibility)
        openSettings()
        for (row in listOf(R.id.rlRabbitType, R.id.rlTaskType, R.id.rlDisplayPhoto, R.id.rlUploadPhoto)) {
            click(row)
            assertEquals(host.getString(R.string.txt_can_not_perform_this_action), ShadowToast.getTextOfLatestToast())
            assertTrue(top() is RabbitSettingFragment)
        }
        assertFalse(prefs.isShowImageInRabbitList())
    }

    // The gate on the paid rows: signed in, and subscribed or within the first month of use.

    @Test
    fun gateNeedsASignedInUserEvenWhenSubscribed() {
        open(RabbitSettingFragment.newInstance(true))
        click(R.id.rlTaskType)
        assertEquals(host.getString(R.string.txt_not_signin), ShadowToast.getTextOfLatestToast())
        assertTrue(top() is RabbitSettingFragment)
    }

    @Test
    fun gateOpensForASubscriberAfterTheFirstMonth() {
        startedAfterFirstMonth()
        signIn("farmer@example.com")
        open(RabbitSettingFragment.newInstance(true))
        click(R.id.rlTaskType)
        waitFor { top() is TaskTypeFragment }
    }

    @Test
    fun gateOpensWithinTheFirstMonthWithoutSubscription() {
        signIn("farmer@example.com")
        open(RabbitSettingFragment.newInstance(false))
        click(R.id.rlTaskType)
        waitFor { top() is TaskTypeFragment }
    }

    // The sync's list/map rule: a node with dense index keys reads back as a List with null gaps,
    // any other as a map; both come down whole.

    private fun downloadRabbitsStoredUnder(vararg keys: Int): List<Int> {
        io { db.rabbitDao().deleteAllData() }
        prefs.setIsSyncedDataWhenSignin(false)
        FirebaseRefs.getRabbitRef().removeValue()
        for (key in keys) FirebaseRefs.getRabbitRef().child(key.toString())
            .setValue(Rabbit(key, "R$key", 1, null, null, null, null, null, null, null, null, null))
        SyncDataManager(host, host.lifecycleScope).downloadData()
        waitFor { prefs.isSyncedDataWhenSignin() }
        return rabbits().map { it.id }.sorted()
    }

    @Test
    fun syncTakesListAndMapShapedNodes() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("farmer@example.com", "secret")
        assertEquals(listOf(1, 3), downloadRabbitsStoredUnder(1, 3)) // [null, r1, null, r3]
        assertEquals(listOf(10, 500), downloadRabbitsStoredUnder(10, 500)) // {"10": r10, "500": r500}
    }
}
