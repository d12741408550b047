package com.dorrovo.quachatho.base

import android.os.Looper
import app.helpers.Utils2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class Utils2Test {

    @Test
    fun clicksWithin300msOfAnAllowedClickAreDropped() {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(Utils2.isClickAllowed())
        looper.idleFor(Duration.ofMillis(299))
        assertFalse(Utils2.isClickAllowed())
        // The dropped click does not restart the window.
        looper.idleFor(Duration.ofMillis(1))
        assertTrue(Utils2.isClickAllowed())
    }

    @Test
    fun monthsAgoCountsThirtyDayMonthsToOneDecimal() {
        val day = 86_400_000L
        assertEquals(1.5f, Utils2.getMonthsAgo(Utils2.getToday() - 45 * day), 1e-4f)
        assertEquals(0.2f, Utils2.getMonthsAgo(Utils2.getToday() - 5 * day), 1e-4f)
        assertEquals(-1.0f, Utils2.getMonthsAgo(Utils2.getToday() + 30 * day), 1e-4f)
    }
}
