/*
 * Robolectric tests check what an unpaid or signed-out user is refused, and where a signed-in save
 * is written in the Firebase database.
 */
package com.dorrovo.quachatho.settings

import app.rabbit.add.AddRabbitFragment
import com.dorrovo.quachatho.AppTest
import com.dorrovo.quachatho.R
import com.google.firebase.auth.ktx.auth
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import settings.RabbitSettingFragment

/** Who may do what: the paid settings rows, the sign-in the record screens ask for, and where saves go. */
class AccessTest : AppTest() {

    @Test
    fun freshUnpaidUserIsRefusedThePaidSettingsRows() {
        start()
        menu(R.id.btn_settings)
        // Waits for the settings view before clicking its rows.
        waitFor { top() is RabbitSettingFragment && top().view != null }
        for (row in listOf(R.id.rlRabbitType, R.id.rlTaskType, R.id.rlDisplayPhoto, R.id.rlUploadPhoto)) {
            // Clears earlier toasts so toast() reads the one this row gives.
            ShadowToast.reset()
            click(row)
            assertEquals(str(R.string.txt_can_not_perform_this_action), toast())
            assertTrue(top() is RabbitSettingFragment)
        }
    }

    @Test
    fun signedOutRecordScreensAskForSignInAndOpenNothing() {
        start(signedIn = false)
        for (button in listOf(R.id.btn_mother_rabbit, R.id.btn_mating, R.id.btn_task_today)) {
            ShadowToast.reset()
            menu(button)
            assertEquals(str(R.string.txt_not_signin), toast())
            // No fragment sits in the main container, so nothing was opened.
            assertTrue(host.supportFragmentManager.fragments.none { it.id == R.id.container })
        }
    }

    @Test
    fun aSaveGoesUnderTheSignedInUsersId() {
        start()
        menu(R.id.btn_mother_rabbit)
        waitFor { top().view != null }
        click(R.id.floatingActionButton)
        waitFor { top() is AddRabbitFragment && top().view != null }
        type(R.id.edtRabbitCode, "K7")
        click(R.id.btnSave)
        val root = Firebase.database.reference
        // The rabbit must appear under the signed-in user's uid, in its database/rabbit child, and
        // nothing under no_user.
        waitFor { remote(root.child(Firebase.auth.currentUser!!.uid).child("database").child("rabbit")).toString().contains("K7") }
        assertNull(remote(root.child("no_user")))
    }
}
