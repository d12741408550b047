/*
 * Checks MainActivity under Robolectric after start(). Each of nine menu buttons must show its
 * expected label and be on screen, and the subscription layout must stay gone. A second
 * MainActivity that is built, set up and destroyed must leave the ConnectivityManager shadow with
 * as many network callbacks as before.
 */
package com.dorrovo.quachatho.base

import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import com.dorrovo.quachatho.AppTest
import com.dorrovo.quachatho.R
import com.dorrovo.quachatho.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MainActivityTest : AppTest() {

    @Test
    fun appStartsOnTheMainMenu() {
        val activity = start()

        // Each entry pairs a button id with the string resource its label must match. The text is
        // resolved through getString, so the comparison uses the resources of the running
        // configuration.
        val expected = mapOf(
            R.id.btn_mother_rabbit to R.string.txt_menu_rabbits,
            R.id.btn_mating to R.string.txt_menu_mating,
            R.id.btnPregnancy to R.string.txt_menu_pregnancy,
            R.id.btnGivingBirth to R.string.txt_menu_giving_birth,
            R.id.btn_task_today to R.string.txt_menu_task_today,
            R.id.btn_disease_prevent to R.string.txt_menu_disease_prevent,
            R.id.btnStatistic to R.string.txt_menu_statistic,
            R.id.btn_history to R.string.txt_menu_history,
            R.id.btn_settings to R.string.txt_menu_settings
        )
        for ((id, text) in expected) {
            val button = activity.findViewById<Button>(id)!!
            assertEquals(activity.getString(text), button.text.toString())
            assertTrue(button.isShown)
        }
        // GONE is required, not INVISIBLE, so the subscription panel takes no space on a fresh
        // start.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutSubcription)!!.visibility)
    }

    @Test
    fun aClosedScreenLeavesNoNetworkCallbackBehind() {
        start()
        val connectivity = shadowOf(host.getSystemService(ConnectivityManager::class.java))
        // The count is taken after start(), so callbacks held by the first host form the baseline
        // and only the second activity's lifecycle is measured.
        val before = connectivity.networkCallbacks.size
        Robolectric.buildActivity(MainActivity::class.java).setup().destroy()
        assertEquals(before, connectivity.networkCallbacks.size)
    }
}
