/*
 * Checks that, after setupBillingClient runs, SubscriptionUtils hands the store's purchases to the
 * registered OnPurchaseLoaded listener on the main thread and acknowledges each purchase. It also
 * checks that getUserPurchaseList then returns that same list.
 */
package com.quavozo.taxbird.util

import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionUtilsTest {

    @Test
    fun theStoresSubscriptionsAreHandedOverOnTheMainThreadAndEachIsAcknowledged() {
        val bought = listOf("com.quavozo.taxbird.android.annualautorenewing", "com.quavozo.taxbird.android.monthlyautorenewing")
            .map { BillingClient.setPurchaseForTest(app, it) }
        var loaded: List<Purchase>? = null
        var onMainThread = false
        // Registered before setupBillingClient, so the load that call starts reaches this
        // listener.
        SubscriptionUtils.setOnPurchaseLoaded(object : SubscriptionUtils.OnPurchaseLoaded {
            override fun purchaseLoaded(userPurchases: List<Purchase>) {
                loaded = userPurchases
                onMainThread = Looper.myLooper() == Looper.getMainLooper()
            }
        })
        SubscriptionUtils.setupBillingClient(app)
        // The billing work finishes asynchronously, so this polls until the list has arrived and
        // every purchase reports itself acknowledged.
        waitFor { loaded != null && bought.all { it.isAcknowledged } }
        // Compared as sets of purchase tokens, so the order of delivery does not matter.
        assertEquals(bought.map { it.purchaseToken }.toSet(), loaded!!.map { it.purchaseToken }.toSet())
        assertTrue(onMainThread)
        assertEquals(loaded, SubscriptionUtils.getUserPurchaseList())
    }
}
