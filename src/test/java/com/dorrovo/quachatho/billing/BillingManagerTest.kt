package com.dorrovo.quachatho.billing

import android.app.Activity
import android.app.Application
import billing.BillingListener
import billing.BillingManager
import billing.UserPreferences
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.dorrovo.quachatho.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** BillingManager over the Play Billing stand-in: connected, unpaid; only test code makes it paid. */
@Config(application = Application::class)
class BillingManagerTest : AppTest() {
    private val events = mutableListOf<String>()
    private var lastPurchases: List<Purchase>? = null

    @Test
    fun connectsReportsNoPurchaseAndStaysUnpaidUntilATestBuys() {
        val app = RuntimeEnvironment.getApplication()
        reset() // the singleton outlives a test class (one class loader), connected before this listener
        val manager = BillingManager.getOrCreate(app)
        manager.addListener(object : BillingListener {
            override fun onConnected() { events += "connected" }
            override fun onPurchasesUpdated(purchases: List<Purchase>) { lastPurchases = purchases.toList() }
            override fun onProductDetailsUpdated(productDetails: List<ProductDetails>) { events += "details" }
        })
        waitFor { events.contains("connected") && lastPurchases != null }
        assertEquals(emptyList<Purchase>(), lastPurchases)
        assertFalse(UserPreferences.getInstance(app).isPremium())

        // A purchase flow on this machine never completes as paid.
        val oneMonth = manager.getProductDetails("1month")
        assertNotNull(oneMonth)
        manager.launchPurchaseFlow(oneMonth!!, Robolectric.buildActivity(Activity::class.java).setup().get())
        idle()
        assertFalse(UserPreferences.getInstance(app).isPremium())

        // Test-only: an acknowledged purchase delivered to the manager makes the user premium.
        paid()
        waitFor { lastPurchases!!.isNotEmpty() }
        assertEquals(1, lastPurchases!!.size)
        assertTrue(UserPreferences.getInstance(app).isPremium())
    }
}
