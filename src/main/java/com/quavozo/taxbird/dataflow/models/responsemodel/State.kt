package com.quavozo.taxbird.dataflow.models.responsemodel

/**
 * A state or province of a country as the places list sends it; isEntireCountry marks the entry
 * that stands for the whole country.
 */
data class State(
    val name: String?,
    val stateID: Int,
    val isEntireCountry: Boolean,
    val isFake: Boolean
)
