/*
 * Immutable value holder for a typed address with its state ID.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

data class ManualAddressEntry(
        val stateId: Int, val address: String, val city: String, val zip: String
)
