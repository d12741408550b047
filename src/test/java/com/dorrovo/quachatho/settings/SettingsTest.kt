/*
 * Robolectric tests cover the settings screen and the account flows started from the main menu:
 * the paid rows and the photo switch, language, sign-in and sign-out, sync, photo upload and
 * subscriptions. signIn fills the email dialog and waits for the synced flag. signOut confirms two
 * dialogs and waits for local rabbits to be gone. startedAfterFirstMonth backdates the first-use
 * time. The default locale is restored after each test, so a language switch cannot leak into the
 * next one.
 */
package com.dorrovo.quachatho.settings

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.helpers.FirebaseRefs
import app.helpers.ToggleState
import app.photoupload.UploadPhotoFragment
import app.rabbit.type.RabbitTypeFragment
import app.rabbit.viewmodel.RabbitListFragment
import billing.UserPreferences
import com.afollestad.materialdialogs.DialogAction
import com.dorrovo.quachatho.AppTest
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.data.ApplicationModules
import com.dorrovo.quachatho.ui.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import settings.RabbitSettingFragment
import ui.task_type.TaskTypeFragment
import java.io.File
import java.util.Locale

/** Settings, language, sign-in/out, sync, photo upload and subscriptions, used from the main menu. */
class SettingsTest : AppTest() {
    private val locale = Locale.getDefault()
    /**
     * A getter, so each read fetches the helper from ApplicationModules anew.
     */
    private val prefs get() = ApplicationModules.instant.preferencesHelper

    @After
    fun tearDown() = Locale.setDefault(locale)

    private fun rabbits() = io { db.rabbitDao().getListRabbit() }

    private fun signIn(email: String) {
        click((host.findViewById<View>(R.id.btnSignin)!! as android.view.ViewGroup).getChildAt(0)) // SignInButton's own button
        dialog().customView!!.findViewById<EditText>(R.id.edtEmail)!!.setText(email)
        dialog().customView!!.findViewById<EditText>(R.id.edtPassword)!!.setText("secret")
        confirm()
        // Sign-in counts as done once the synced-data flag is set.
        waitFor { prefs.isSyncedDataWhenSignin() }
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
        // top() is wrapped in runCatching because it may throw once no fragment is left.
        waitFor { rabbits().isEmpty() && runCatching { top() }.getOrNull() !is RabbitSettingFragment }
    }

    /**
     * Sets the first-use time 40 days back. 40L × 24 × 3600 × 1000 = 3,456,000,000 ms, which is
     * over the Int maximum of 2,147,483,647, hence the Long literal. commit writes the value
     * before returning.
     */
    private fun startedAfterFirstMonth() = host.getSharedPreferences("qlcn_tho_prefs", Context.MODE_PRIVATE).edit()
        .putLong("dateStartUseApp", System.currentTimeMillis() - 40L * 24 * 3600 * 1000).commit()

    /**
     * Opens the list for type 1, waits for row 0 to bind, reads its photo view's visibility, then
     * goes back so the next call opens a fresh list.
     */
    private fun rabbitListPhotoVisibility(): Int {
        open(RabbitListFragment.newInstance(1))
        waitFor { rowText(0, R.id.tvLabel, R.id.rcv_data).isNotEmpty() } // the rows fill in on a coroutine
        val visibility = row<View>(0, R.id.ivRabbit, R.id.rcv_data).visibility
        host.onBackPressed(); idle()
        return visibility
    }

    @Test
    fun settingsRowsAndDisplayPhotoSwitch() {
        start()
        paid()
        rabbit("R1")
        openSettings()
        assertTrue(text(R.id.tvVersion).startsWith("Version"))
        // Each click on this row flips the stored flag, and the list follows it: VISIBLE when on,
        // GONE when off.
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
        start()
        openSettings()
        assertEquals("Settings", text(R.id.tvTitle))
        click(R.id.rlLanguage)
        val list = dialog().customView as RecyclerView
        // Gives the list a size so view holders exist for findViewHolderForAdapterPosition.
        layout(list)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // Tiếng Việt
        confirm()
        val restart = shadowOf(host).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // The switch restarts MainActivity; the new host is built from that intent.
        host = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        openSettings()
        assertEquals("Cài đặt", text(R.id.tvTitle))
    }

    @Test
    fun signInShowsTheEmail() {
        start(signedIn = false)
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.llNotSignIn)!!.visibility)
        signIn("Farmer@Example.com")
        assertEquals(View.GONE, host.findViewById<View>(R.id.llNotSignIn)!!.visibility)
        openSettings()
        assertEquals(View.VISIBLE, top().requireView().findViewById<View>(R.id.rlAccountGmail)!!.visibility)
        // The email shows in lower case.
        assertEquals("farmer@example.com", text(R.id.tvGmail))
    }

    @Test
    fun signOutClearsTheLocalData() {
        start()
        rabbit("R1")
        openSettings()
        signOut()
        // Sign-out must clear the user, the synced flag and the stored rabbits.
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertFalse(prefs.isSyncedDataWhenSignin())
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.llNotSignIn)!!.visibility)
    }

    @Test
    fun syncBringsTheRabbitBackAfterSignOutAndSignIn() {
        start(signedIn = false)
        rabbit("R7") // recorded before signing in: the sign-in uploads it
        signIn("farmer@example.com")
        openSettings()
        signOut()
        signIn("farmer@example.com")
        // After sign-out empties Room, signing in again must restore R7 from the remote copy.
        waitFor { rabbits().map { it.rabbitCode } == listOf("R7") }
    }

    @Test
    fun uploadStoresThePhotoUrl() {
        start()
        paid()
        val photo = File(host.filesDir, "r1.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val id = rabbit("R1", photo = photo.path).id
        openSettings()
        click(R.id.rlUploadPhoto)
        waitFor { top() is UploadPhotoFragment && top().view != null }
        rows(1, R.id.rcv_data)
        // With ToggleState off, the upload stops at a no-internet toast.
        ToggleState.INSTANCE.enabled = false
        click(R.id.btnUpload); confirm()
        assertEquals(str(R.string.txt_msg_no_internet), toast())
        ToggleState.INSTANCE.enabled = true
        click(R.id.btnUpload); confirm()
        waitFor { !io { db.rabbitDao().getRabbitById(id) }!!.urlImage.isNullOrEmpty() }
        // Room is written first, then the remote copy: wait for the copy's URL.
        val remoteUrl = { (remote(FirebaseRefs.getRabbitRef().child(id.toString())) as? Map<*, *>)?.get("urlImage") }
        waitFor(remoteUrl) { remoteUrl() != null }
        // Both copies must hold the same URL.
        assertEquals(io { db.rabbitDao().getRabbitById(id) }!!.urlImage, remoteUrl())
    }

    @Test
    fun leavingWhileAnUploadRunsKeepsTheAppRunning() {
        start()
        paid()
        val photo = File(host.filesDir, "r2.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The stored photo's path under filesDir/firebase_storage is built from the rabbit's image
        // reference.
        val stored = File(host.filesDir, "firebase_storage" + FirebaseRefs.getRabbitImageRef(rabbit("R2", photo = photo.path)).path)
        openSettings()
        click(R.id.rlUploadPhoto)
        waitFor { top() is UploadPhotoFragment && top().view != null }
        rows(1, R.id.rcv_data)
        ToggleState.INSTANCE.enabled = true
        click(R.id.btnUpload)
        // Tapped without click's idling, which would let the whole upload finish at once.
        val ok = dialog().getActionButton(DialogAction.POSITIVE)
        waitFor({ ok }) { ok.isShown }
        ok.performClick()
        // The photo is stored as the upload starts; the user goes back before its result comes.
        stepUntil { stored.isFile }
        host.onBackPressed()
        // The test passes if the app reaches settings again while the upload's result is still
        // pending.
        waitFor { top() is RabbitSettingFragment }
    }

    @Test
    fun subscriptionStaysUnpaidAndThePaidRowsStayGated() {
        start()
        startedAfterFirstMonth()
        // With the first use backdated, the warning icon opens the subscription panel.
        menu(R.id.iv_warning)
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.layoutSubcription)!!.visibility)
        waitFor { host.findViewById<View>(R.id.btnSubcription1Month)!!.isEnabled }
        // Pressing both plans leaves the user unpaid and the warning in place.
        menu(R.id.btnSubcription1Month)
        menu(R.id.btnSubcription3Months)
        assertFalse(UserPreferences.getInstance(host).isPremium())
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.iv_warning)!!.visibility)
        openSettings()
        for (row in listOf(R.id.rlRabbitType, R.id.rlTaskType, R.id.rlDisplayPhoto, R.id.rlUploadPhoto)) {
            click(row)
            assertEquals(str(R.string.txt_can_not_perform_this_action), toast())
            assertTrue(top() is RabbitSettingFragment)
        }
        // The refused photo row leaves the display flag off.
        assertFalse(prefs.isShowImageInRabbitList())
    }

    // The gate on the paid rows: signed in and subscribed.

    @Test
    fun gateNeedsASignedInUserEvenWhenSubscribed() {
        start(signedIn = false)
        // Even when opened directly rather than from the menu, settings refuse a signed-out user
        // with the not-signed-in toast.
        open(RabbitSettingFragment.newInstance(true))
        click(R.id.rlTaskType)
        assertEquals(str(R.string.txt_not_signin), toast())
        assertTrue(top() is RabbitSettingFragment)
    }

    @Test
    fun gateOpensForASubscriberAfterTheFirstMonth() {
        start()
        startedAfterFirstMonth()
        paid()
        openSettings()
        click(R.id.rlTaskType)
        // Signed in, subscribed and past the first month, the task type row opens.
        waitFor { top() is TaskTypeFragment }
    }
}
