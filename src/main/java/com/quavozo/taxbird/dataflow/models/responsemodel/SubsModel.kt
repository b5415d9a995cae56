/*
 * Holds one subscription purchase as mutable nullable fields. It is filled either through default
 * arguments or by copying from a billing library Purchase, with the purchase time converted to a
 * string by DateUtilities.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

import com.android.billingclient.api.Purchase
import com.quavozo.taxbird.util.DateUtilities

data class SubsModel (
    var orderId: String? = null,
    var packageName: String? = null,
    var productId: String? = null,
    var purchaseToken: String? = null,
    var purchaseTime: String? = null,
    var purchaseState: Int? = null,
    var isAutoRenewing: Boolean? = true,
    var isAcknowledged: Boolean? = true
) {
    @Suppress("unused")
    constructor(purchase: Purchase): this() {
        orderId = purchase.orderId
        packageName = purchase.packageName
        // first() throws NoSuchElementException when the purchase lists no products.
        productId = purchase.products.first() //only the first product is stored
        purchaseToken = purchase.purchaseToken
        purchaseTime = DateUtilities.getServerTimeFromMillis(purchase.purchaseTime)
        purchaseState = purchase.purchaseState
        isAutoRenewing = purchase.isAutoRenewing
        isAcknowledged = purchase.isAcknowledged
    }
}
