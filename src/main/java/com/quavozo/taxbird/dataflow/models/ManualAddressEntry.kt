/*
 * Holds one address the user typed in, tagged with a state ID.
 */
package com.quavozo.taxbird.dataflow.models

data class ManualAddressEntry(
    val stateId: Int,
    val address: String,
    val city: String,
    val zip: String
)
