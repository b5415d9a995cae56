package com.quavozo.taxbird.dataflow.models.responsemodel

/**
 * A subscription product the server offers; storeProductID is its id in the store.
 */
data class PurchasesResponse(val storeProductID: String)
