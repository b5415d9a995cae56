/*
 * Pairs one subscription offer with the product details it belongs to.
 */
package com.quavozo.taxbird.dataflow.models

import com.android.billingclient.api.ProductDetails

class ProductModel(
    val offerDetails: ProductDetails.SubscriptionOfferDetails,
    val productDetails: ProductDetails) {

}
