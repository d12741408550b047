/*
 * Checks PendingResults and ApiException from app.googleapi. An immediate result or status reaches
 * its callback once the main looper runs, and a Result whose status is SUCCESS is refused. An
 * ApiException message is the status code, a colon, a space and the status message.
 */
package com.dorrovo.quachatho.libpieces

import app.googleapi.ApiException
import app.googleapi.PendingResults
import app.googleapi.Result
import android.os.Looper
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoogleApiPiecesTest {
    private class Failed(private val status: Status) : Result {
        override fun getStatus() = status
    }

    @Test
    fun pendingResultsAreReadyAtOnceAndRefuseSuccessForResults() {
        val failed = Failed(Status(CommonStatusCodes.TIMEOUT, "late"))
        val delivered = mutableListOf<Any>()
        PendingResults.immediateResult(failed, null).setResultCallback { delivered += it }
        PendingResults.immediateStatus(Status.RESULT_SUCCESS, null).setResultCallback { delivered += it }
        // Callbacks arrive only when the main looper runs, so it is idled before delivered is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(failed, delivered[0])
        assertEquals(CommonStatusCodes.SUCCESS, (delivered[1] as Status).statusCode)
        // immediateResult takes only a result that is not a success, so wrapping RESULT_SUCCESS
        // throws.
        val refused = runCatching { PendingResults.immediateResult(Failed(Status.RESULT_SUCCESS), null) }
        assertEquals("Status code must not be SUCCESS", refused.exceptionOrNull()!!.message)
        assertEquals("15: late", ApiException(failed.status).message)
        // A status with no message leaves the text after "14: " empty.
        assertEquals("14: ", ApiException(Status(14)).message)
    }
}
