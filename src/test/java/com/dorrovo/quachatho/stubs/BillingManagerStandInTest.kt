package com.dorrovo.quachatho.stubs

import android.app.Activity
import android.app.Application
import android.os.Looper
import billing.BillingListener
import billing.BillingManager
import billing.UserPreferences
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** BillingManager over the Play Billing stand-in: connected, unpaid; only this test makes it paid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingManagerStandInTest {
    private val events = mutableListOf<String>()
    private var lastPurchases: List<Purchase>? = null

    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun connectsReportsNoPurchaseAndStaysUnpaidUntilATestBuys() {
        val app = RuntimeEnvironment.getApplication()
        // The singleton outlives a test class (one class loader), connected before this listener: start fresh.
        BillingManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val manager = BillingManager.getOrCreate(app)
        manager.addListener(object : BillingListener {
            override fun onConnected() { events += "connected" }
            override fun onPurchasesUpdated(purchases: List<Purchase>) { lastPurchases = purchases.toList() }
            override fun onProductDetailsUpdated(productDetails: List<ProductDetails>) { events += "details" }
        })
        idle()
        assertTrue(events.contains("connected"))
        assertEquals(emptyList<Purchase>(), lastPurchases)
        assertFalse(UserPreferences.getInstance(app).isPremium())

        // A purchase flow on this machine never completes as paid.
        val oneMonth = manager.getProductDetails("1month")
        assertNotNull(oneMonth)
        manager.launchPurchaseFlow(oneMonth!!, Robolectric.buildActivity(Activity::class.java).setup().get())
        idle()
        assertFalse(UserPreferences.getInstance(app).isPremium())

        // Test-only: an acknowledged purchase delivered to the manager makes the user premium.
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        val purchase = Purchase("{\"purchaseToken\":\"t1\",\"purchaseState\":0,\"acknowledged\":true}", "sig")
        manager.onPurchasesUpdated(ok, listOf(purchase))
        idle()
        assertEquals(1, lastPurchases!!.size)
        assertTrue(UserPreferences.getInstance(app).isPremium())
    }
}
