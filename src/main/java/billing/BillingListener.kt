package billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * Told by BillingManager, on the main thread, when billing connects, when the owned purchases change
 * and when the product details are (re)loaded.
 */
interface BillingListener {
    fun onConnected()

    fun onPurchasesUpdated(purchases: List<Purchase>)

    fun onProductDetailsUpdated(productDetails: List<ProductDetails>)
}
