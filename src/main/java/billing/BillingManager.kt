/*
 * Wraps a Play Billing client as a process-wide singleton that connects, loads details for two
 * subscription products, tracks the user's subscription purchases and launches purchase flows.
 * Once setup succeeds, the connection callback queries purchases and restores cached product
 * details, then reset clears them and queries them again; that result is cached to preferences and
 * followed by another purchase query. Purchase results from queries and from the client's update
 * callback both pass through processPurchasesUpdated, which acknowledges new purchases, keeps the
 * purchases list, writes the premium flag and notifies listeners. Listener notifications are
 * posted to the main dispatcher through GlobalScope.
 */
package billing

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BillingManager(private val context: Context) : PurchasesUpdatedListener {
    private val billingClient: BillingClient
    private var state = 0
    /**
     * connecting blocks overlapping startConnection attempts; connected turns true only after a
     * setup that returns OK and turns false again on disconnect.
     */
    private var connecting = false
    private var connected = false

    private var detailsLoaded = true

    /**
     * The list keeps arrival order and is what listeners receive and what gets cached. The map
     * indexes the same objects by productId for getProductDetails. reset and
     * loadSavedProductDetails clear both together so they stay in step.
     */
    private val productDetailsList: MutableList<ProductDetails> = ArrayList()
    private val productDetailsMap: MutableMap<String, ProductDetails> = HashMap()
    /**
     * Holds only purchases in the PURCHASED state that were already acknowledged or whose
     * acknowledgement returned OK.
     */
    private val purchases: MutableList<Purchase> = ArrayList()
    private val pending: MutableList<Any> = ArrayList()

    private val listeners: MutableList<BillingListener> = ArrayList()

    init {
        this.billingClient = BillingClient.newBuilder(
            context
        )
            .setListener(this)
            .enablePendingPurchases()
            .build()
        // Connects with no follow-up action, because a successful setup callback itself starts the
        // purchase and product detail queries.
        startConnection(null)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: BillingManager? = null

        /**
         * Double-checked locking on the volatile instance creates at most one manager. It keeps
         * the application context so it never holds an Activity; the context passed on later calls
         * is ignored.
         */
        fun getOrCreate(context: Context): BillingManager {
            return instance ?: synchronized(this) {
                instance ?: BillingManager(context.applicationContext).also { instance = it }
            }
        }
    }

    //Product Details
    private fun querySubscriptionDetails() {
        val subsProductList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        subsProductList.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("1month")
                .setProductType("subs")
                .build()
        )
        subsProductList.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("3months")
                .setProductType("subs")
                .build()
        )
        billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams
                .newBuilder()
                .setProductList(subsProductList)
                .build()
        ) { billingResult: BillingResult, list: List<ProductDetails> ->
            onSubscriptionDetailsResult(
                billingResult,
                list
            )
        }
    }

    private fun onSubscriptionDetailsResult(billingResult: BillingResult, list: List<ProductDetails>) {
        Log.d(
            "BillingManager",
            "querySubcriptionProductDetails\n" +
                    "Result code: " + billingResult.responseCode +
                    "\nResult message: " + billingResult.debugMessage
        )
        // This order matters: details are recorded and cached before purchases are queried, so
        // listeners get product details first.
        detailsLoaded = true
        processProductDetails(billingResult, list)
        saveProductDetails()
        queryPurchases()
    }

    //Purchases
    private fun queryPurchasesAsync() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
        billingClient.queryPurchasesAsync(params.build()) { billingResult: BillingResult, list: List<Purchase> ->
            onPurchasesQueried(
                billingResult,
                list
            )
        }
    }

    private fun onPurchasesQueried(billingResult: BillingResult, list: List<Purchase>) {
        // Clearing first makes a query result replace the held purchases rather than add to them.
        purchases.clear()
        Log.d("BillingManager", "Alex queryPurchasesAsync result " + list.size)
        processPurchasesUpdated(billingResult, list)
    }


    //Product Details
    private fun saveProductDetails() {
        try {
            // Serializes whatever the list holds now. Failures are swallowed so caching never
            // interrupts the query chain; loadSavedProductDetails reads the same key back.
            val json = Gson().toJson(productDetailsList)
            PrefsUtil.putString(context, "PREF_PRODUCT_DETAILS", json)
        } catch (igrone: Exception) {
        }
    }


    //Connection
    private fun startConnection(onStart: Runnable?) {
        // A second call while an attempt is in flight returns at once, and its onStart is never
        // run.
        if (connecting) return
        if (connected && onStart != null) {
            onStart.run()
        }
        connecting = true
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                connecting = false
                connected = false
                Log.d("BillingManager", "Billing Service Disconnected")
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                connecting = false
                // On a non-OK result connected stays false and no listener hears anything. The
                // next runWhenConnected call starts a fresh attempt.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    connected = true
                    Log.d("BillingManager", "Billing Service Connected")
                    // The deferred action runs before the standard refresh. reset clears the
                    // details that loadSavedProductDetails just restored and requests them again.
                    onStart?.run()
                    queryPurchases()
                    loadSavedProductDetails()
                    reset()
                    GlobalScope.launch(Dispatchers.Main) {
                        for (listener in listeners) {
                            listener.onConnected()
                        }
                    }
                }
            }
        })
    }

    /**
     * When connected, the action runs synchronously on the caller's thread. Otherwise it becomes
     * the onStart of a new connection and runs only if setup returns OK.
     */
    private fun runWhenConnected(action: Runnable) {
        if (connected) {
            action.run()
        } else {
            startConnection(action)
        }
    }


    // Handle Purchase
    private fun handlePurchase(purchase: Purchase) {
        // Purchases in any other state, such as pending, are neither stored nor acknowledged.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.d(
                "BillingManager",
                "\n==============\nPURCHASED: " + purchase.originalJson + " \n==============\n" + purchase.signature
            )
            if (purchase.isAcknowledged) {
                purchases.add(purchase)
            } else {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                // Acknowledgement is asynchronous, so the purchase joins the list only in the
                // callback. A failed acknowledgement is not retried here, but the next purchase
                // query sees the purchase unacknowledged again and retries.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult: BillingResult ->
                    onPurchaseAcknowledged(purchase, billingResult)
                }
            }
        }
    }

    private fun onPurchaseAcknowledged(purchase: Purchase, billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            purchases.add(purchase)
            // An acknowledged purchase always sets premium to true and notifies listeners a second
            // time with the grown list.
            GlobalScope.launch(Dispatchers.Main) {
                UserPreferences.getInstance(context).setIsPremium(true)
                for (listener in listeners) {
                    listener.onPurchasesUpdated(purchases)
                }
            }
        }
    }


    // Start Purchase Flow
    private fun startBillingFlow(productDetails: ProductDetails, activity: Activity) {
        Log.d(
            "BillingManager", "launchBillingFlow\n" +
                    "productId: " + productDetails.productId +
                    "\nproductDetails: " + productDetails
        )
        // Throws if the product has no subscription offers, because of the non-null assertion and
        // the index into the first offer, so it only suits subscription products.
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                // the offer token is taken from the first subscription offer
                .setOfferToken(productDetails.subscriptionOfferDetails!![0].offerToken)
                .build()
        )
        val billingFlowParams: BillingFlowParams = BillingFlowParams
            .newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        val billingResult: BillingResult =
            billingClient.launchBillingFlow(activity, billingFlowParams)
        val responseCode = billingResult.responseCode
        // The debug message is kept only for failures, so a successful launch logs just its
        // response code.
        val debugMessage =
            if (responseCode != BillingClient.BillingResponseCode.OK) billingResult.debugMessage else ""
        Log.d(
            "BillingManager", "launchBillingFlow - Billing Result\n" +
                    "Response code: " + billingResult.responseCode +
                    (if (debugMessage.isEmpty()) "" else "\nDebug Message: $debugMessage")
        )
    }

    private fun processProductDetails(billingResult: BillingResult, list: List<ProductDetails>?) {
        // Entries are appended rather than replaced; reset clears both collections before each
        // query. Listeners are notified even when the query fails, receiving whatever the list
        // already holds.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            for (productDetails in list) {
                productDetailsList.add(productDetails)
                productDetailsMap[productDetails.productId] = productDetails
                Log.d(
                    "BillingManager", "-\n" +
                            "productId: " + productDetails.productId +
                            "\nProductDetails:\n" + productDetails
                )
            }
        }
        GlobalScope.launch(Dispatchers.Main) {
            for (listener in listeners) {
                listener.onProductDetailsUpdated(productDetailsList)
            }
        }
    }

    private fun processPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        Log.d(
            "BillingManager",
            "AlexMorgan: processPurchasesUpdated: " + billingResult.responseCode + " " + list?.size
        )
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            for (purchase in list) {
                handlePurchase(purchase)
            }
            // The premium flag reflects only purchases added synchronously. For example, with one
            // acknowledged and one unacknowledged purchase, premium becomes true with a list of
            // one, and the acknowledgement callback later reports a list of two.
            GlobalScope.launch(Dispatchers.Main) {
                UserPreferences.getInstance(context).setIsPremium(purchases.isNotEmpty())
                for (listener in listeners) {
                    listener.onPurchasesUpdated(purchases)
                }
            }
            Log.d("BillingManager", "onPurchasesUpdated - mPurchases + " + purchases.size)
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("BillingManager", "onPurchasesUpdated - USER_CANCELED")
        } else {
            // Handle any other error codes.
            Log.d(
                "BillingManager", "onPurchasesUpdated:\n" +
                        "Code: " + billingResult.responseCode +
                        " \nMessage: " + billingResult.debugMessage
            )
        }
    }

    /**
     * Marks details as not loaded, empties both collections and queries again once connected.
     * Until the result arrives, getProductDetails returns null for every id.
     */
    fun reset() {
        detailsLoaded = false
        productDetailsList.clear()
        productDetailsMap.clear()
        queryProductDetails()
    }

    /**
     * Called by the client after a billing flow. Unlike onPurchasesQueried it does not clear
     * purchases first, so new purchases are appended to the held list.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        Log.d("BillingManager", "onPurchasesUpdated: " + list?.size)
        processPurchasesUpdated(billingResult, list)
    }

    fun addListener(listener: BillingListener?) {
        if (listener == null) return
        // Duplicates are detected with equals, so the same listener object is registered once.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    fun loadSavedProductDetails() {
        try {
            // With nothing saved, the default "[]" parses to an empty list, which still clears the
            // in-memory details. A parse error leaves them as they were.
            val json = PrefsUtil.getString(context, "PREF_PRODUCT_DETAILS", "[]")
            val list: List<ProductDetails>? =
                GsonUtils.fromJson(json, GsonUtils.getListType(ProductDetails::class.java))
            if (list != null) {
                productDetailsList.clear()
                productDetailsMap.clear()
                for (productDetails in list) {
                    productDetailsList.add(productDetails)
                    productDetailsMap[productDetails.productId] = productDetails
                }
            }
        } catch (ignore: Exception) {
        }
    }


    // Actions
    fun queryPurchases() {
        runWhenConnected { queryPurchasesAsync() }
    }

    private fun queryProductDetails() {
        runWhenConnected { querySubscriptionDetails() }
    }

    fun setState(state: Int) {
        this.state = state
    }

    /**
     * Returns details only after a query or cache load has stored that productId; otherwise it
     * returns null.
     */
    fun getProductDetails(product_id: String): ProductDetails? {
        if (productDetailsMap.containsKey(product_id)) {
            return productDetailsMap[product_id]
        }
        return null
    }

    /**
     * The flow launches only when connected or after a successful new connection. During an
     * ongoing connection attempt it is skipped.
     */
    fun launchPurchaseFlow(productDetails: ProductDetails, activity: Activity) {
        runWhenConnected { startBillingFlow(productDetails, activity) }
    }
}
