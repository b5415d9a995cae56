/*
 * Connects to Google Play Billing, loads the user's subscription purchases and acknowledges any
 * that are not yet acknowledged. setupBillingClient must run first because it builds the lateinit
 * client. When the connection reports OK, it calls getUserPurchases, which stores the returned
 * list and notifies the registered OnPurchaseLoaded on the main thread. Each unacknowledged
 * purchase is sent for acknowledgement, and the result arrives in onAcknowledgePurchaseResponse,
 * which only logs it. The loaded list and the listener are shared state of this singleton,
 * readable through its getters.
 */
package com.quavozo.taxbird.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import timber.log.Timber

object SubscriptionUtils : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
    private var onPurchaseLoaded : OnPurchaseLoaded? = null
    /**
     * Assigned only in setupBillingClient, so any call that reaches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Starts empty and is replaced on the main thread each time a query succeeds, or directly
     * through setUserPurchases.
     */
    private var userPurchases:List<Purchase> = ArrayList()
    private val annual = listOf(
        "com.quavozo.taxbird.android.annualautorenewing",
        "com.quavozo.taxbird.android.annualautorenewing_35",
        "com.quavozo.taxbird.android.annualautorenewing_001"
    )
    private val monthly = listOf("com.quavozo.taxbird.android.monthlyautorenewing")
    /**
     * Built once on first access: the three annual product IDs followed by the monthly one, four
     * entries in all.
     */
    val allSubsciptions : List<String> by lazy {
        val list: MutableList<String> = java.util.ArrayList()
        list.addAll(SubscriptionUtils.annual)
        list.addAll(SubscriptionUtils.monthly)
        list
    }

    fun setupBillingClient(context: Context) {
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready. You can query purchases here.
                    Timber.d("BILLING | startConnection | RESULT OK")

                    // Purchases are queried only after a successful connection, so the client is
                    // ready when getUserPurchases checks isReady.
                    getUserPurchases()


                } else {
                    Timber.e("BILLING | startConnection | RESULT: ${billingResult.responseCode}")
                }
            }

            override fun onBillingServiceDisconnected() {
                Timber.e("BILLING | onBillingServiceDisconnected | DISCONNECTED")
            }
        })
    }

    fun getUserPurchases(){
        // If the client is not connected, the call returns silently and neither the stored list
        // nor the listener changes.
        if (billingClient.isReady) {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.SkuType.SUBS)
                    .build()
            ) { billingResult, purchases ->
                // Process the result.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The query callback may run off the main thread, so the list update and
                    // listener call are posted to the main looper. They run after this callback
                    // returns, while the acknowledgement loop below starts at once.
                    Handler(Looper.getMainLooper()).post {
                        userPurchases = purchases
                        onPurchaseLoaded?.purchaseLoaded(purchases)
                    }
                    for (purchase in purchases) {
                        Timber.e(purchase.originalJson)
                        acknowledgePurchases(purchase)
                    }
                }
            }
        }
    }

    private fun acknowledgePurchases(purchase: Purchase) {

        // Purchases that are already acknowledged are skipped, so repeated queries don't send them
        // again.
        if (!purchase.isAcknowledged){
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, this)
        }

    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Timber.e(billingResult.responseCode.toString())
        Timber.e(billingResult.debugMessage)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {

    }

    fun setOnPurchaseLoaded(onPurchaseLoaded: OnPurchaseLoaded?) {
        this.onPurchaseLoaded = onPurchaseLoaded
    }

    fun setUserPurchases(userPurchases: List<Purchase>) {
        this.userPurchases = userPurchases
    }

    fun getOnPurchaseLoaded(): OnPurchaseLoaded? {
        return onPurchaseLoaded
    }

    fun getUserPurchaseList(): List<Purchase> {
        return userPurchases
    }



    interface OnPurchaseLoaded{
        fun purchaseLoaded(userPurchases : List<Purchase>)
    }
}
