// Stand-in for Play Billing (the billing service of a device's store app): products, offers,
// purchases and the parameters of the billing calls.
package com.android.billingclient.api

import org.json.JSONArray
import org.json.JSONObject

/** A subscription of the store catalogue with its offers. */
class ProductDetails internal constructor(
    val productId: String,
    val productType: String,
    val title: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
) {
    class SubscriptionOfferDetails internal constructor(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)

    /** [billingPeriod] is an ISO 8601 period such as P1W, P1M or P1Y. */
    class PricingPhase internal constructor(val billingPeriod: String, val priceAmountMicros: Long, val formattedPrice: String)
}

/** The older form of product details, with a title and description. */
class SkuDetails(val title: String, val description: String)

class Purchase internal constructor(
    val orderId: String?,
    val packageName: String,
    val products: List<String>,
    val purchaseToken: String,
    val purchaseTime: Long,
    val isAutoRenewing: Boolean
) {
    /** 1: purchased (a test's purchase is never pending). */
    val purchaseState = 1

    /**
     * Unlike Play Billing, whose Purchase keeps the acknowledged state it was read with until
     * purchases are queried again, this flag is set on the stored object itself when
     * acknowledgePurchase finds its token.
     */
    @Volatile var isAcknowledged = false
        internal set

    /** The purchase as the store's JSON text. */
    val originalJson: String
        get() = JSONObject()
            .put("orderId", orderId).put("packageName", packageName).put("productIds", JSONArray(products))
            .put("purchaseTime", purchaseTime).put("purchaseState", purchaseState).put("purchaseToken", purchaseToken)
            .put("autoRenewing", isAutoRenewing).put("acknowledged", isAcknowledged)
            .toString()
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var productType: String? = null
        fun setProductType(productType: String) = apply { this.productType = productType }
        fun build() = QueryPurchasesParams(requireNotNull(productType) { "Product type must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var productId: String? = null
            private var productType: String? = null
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(
                requireNotNull(productId) { "Product id must be provided." },
                requireNotNull(productType) { "Product type must be provided." }
            )
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var productList = emptyList<Product>()
        fun setProductList(productList: List<Product>) = apply { this.productList = productList }
        fun build(): QueryProductDetailsParams {
            require(productList.isNotEmpty()) { "Product list cannot be empty." }
            return QueryProductDetailsParams(productList)
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String?) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun setOfferToken(offerToken: String) = apply { this.offerToken = offerToken }
            /**
             * A null offer token is accepted here, unlike Play Billing, which throws when a
             * subscription product is built without one; launchBillingFlow then answers
             * DEVELOPER_ERROR.
             */
            fun build() = ProductDetailsParams(requireNotNull(productDetails) { "ProductDetails is required" }, offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var list = emptyList<ProductDetailsParams>()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { this.list = list }
        /**
         * An empty list builds here, unlike Play Billing, which throws; launchBillingFlow then
         * answers DEVELOPER_ERROR.
         */
        fun build() = BillingFlowParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken: String? = null
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = AcknowledgePurchaseParams(requireNotNull(purchaseToken) { "Purchase token must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
