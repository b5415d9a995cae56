// Stand-in for Play Billing (the billing service of a device's store app): the store catalogue
// comes from a data file shipped with the stand-ins (billingclient/api/catalogue.txt); every
// purchase flow ends with the user cancelling, so nothing is ever bought here. Only a test's own
// call to setPurchaseForTest makes a purchase. Callbacks arrive on the main thread.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID
import java.util.WeakHashMap

class BillingClient private constructor(context: Context, private val purchasesUpdatedListener: PurchasesUpdatedListener) {
    private val appContext: Context = context.applicationContext ?: context
    private val mainThread = Handler(Looper.getMainLooper())

    /** True once the connection started by [startConnection] is set up. */
    @Volatile var isReady = false
        private set

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val DEVELOPER_ERROR = 5
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val SUBS = "subs"
    }

    object SkuType {
        const val SUBS = "subs"
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        private var pendingPurchases = false

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = apply { pendingPurchases = true }

        fun build(): BillingClient {
            check(pendingPurchases) { "Support for pending purchases must be enabled." }
            return BillingClient(context, requireNotNull(listener) { "Please provide a valid listener for purchases updates." })
        }
    }

    /**
     * Unlike Play Billing, which binds to the store's service and can fail, this always reports OK
     * on the next main-thread pass and never calls onBillingServiceDisconnected.
     */
    fun startConnection(listener: BillingClientStateListener) {
        mainThread.post {
            isReady = true
            listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
        }
    }

    /** The catalogue's details of the requested products; ids not in the catalogue are left out. */
    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val found = params.productList.mapNotNull { product -> CATALOGUE[product.productId]?.takeIf { it.productType == product.productType } }
        answer { listener.onProductDetailsResponse(it, if (it.responseCode == BillingResponseCode.OK) found.distinct() else emptyList()) }
    }

    /** The purchases of this type a test has set for this install; none otherwise. */
    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        val owned = purchasesOf(appContext).filter { CATALOGUE[it.products.first()]?.productType == params.productType }
        answer { listener.onQueryPurchasesResponse(it, if (it.responseCode == BillingResponseCode.OK) owned else emptyList()) }
    }

    /**
     * Opens the purchase flow for one offer of one product. The user cancels it: the purchases
     * listener then gets USER_CANCELED and no purchase.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "The billing service is not connected")
        val item = params.productDetailsParamsList.singleOrNull()
        if (item == null || item.productDetails.subscriptionOfferDetails?.none { it.offerToken == item.offerToken } != false) {
            return BillingResult(BillingResponseCode.DEVELOPER_ERROR, "One product with one of its offer tokens is required")
        }
        // The activity is not used, so no purchase screen is shown as in Play Billing. The
        // cancellation is posted, so it arrives after this call has returned OK.
        mainThread.post {
            purchasesUpdatedListener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "The user canceled the purchase"), null)
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val purchase = purchasesOf(appContext).firstOrNull { it.purchaseToken == params.purchaseToken }
        // Only this install's in-memory list changes; Play Billing acknowledges through the
        // store's server.
        purchase?.isAcknowledged = true
        answer {
            listener.onAcknowledgePurchaseResponse(
                if (it.responseCode != BillingResponseCode.OK || purchase != null) it
                else BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase has this token")
            )
        }
    }

    private fun answer(deliver: (BillingResult) -> Unit) {
        val result = if (isReady) BillingResult(BillingResponseCode.OK)
        else BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "The billing service is not connected")
        mainThread.post { deliver(result) }
    }

    companion object {
        private val purchases = WeakHashMap<Context, MutableList<Purchase>>()

        private val CATALOGUE: Map<String, ProductDetails> by lazy {
            BillingClient::class.java.getResourceAsStream("catalogue.txt")!!.bufferedReader().readLines()
                .filter { it.isNotBlank() && !it.startsWith("#") }
                .associate { line ->
                    val (id, title, period, micros, price) = line.split("|")
                    val offer = ProductDetails.SubscriptionOfferDetails(
                        "$id:base", ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase(period, micros.toLong(), price)))
                    )
                    id to ProductDetails(id, ProductType.SUBS, title, listOf(offer))
                }
        }

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        private fun purchasesOf(context: Context): List<Purchase> =
            synchronized(purchases) { purchases[context.applicationContext ?: context].orEmpty().toList() }

        /**
         * For tests only: the user of this install buys [productId] (a catalogue product), as if
         * through the store. Returns the new, not yet acknowledged purchase.
         */
        @JvmStatic
        fun setPurchaseForTest(context: Context, productId: String): Purchase {
            require(productId in CATALOGUE) { "No product $productId in the catalogue" }
            val appContext = context.applicationContext ?: context
            val purchase = Purchase(
                "GPA.TEST-" + UUID.randomUUID().toString().take(8), appContext.packageName, listOf(productId),
                UUID.randomUUID().toString(), System.currentTimeMillis(), isAutoRenewing = true
            )
            synchronized(purchases) { purchases.getOrPut(appContext) { ArrayList() }.add(purchase) }
            return purchase
        }
    }
}

class BillingResult internal constructor(val responseCode: Int, val debugMessage: String = "")

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}
