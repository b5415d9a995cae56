/*
 * Immutable country record whose locations list may be null; as a data class, equality compares
 * every field.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

data class AllCountriesResponse(
    val code: String,
    val countryID: Int,
    val hasNextLevel: Boolean,
    val isFake: Boolean,
    val informationText1: String,
    val isCustomizableThreshold: Boolean,
    val locations: List<Location>?,
    val name: String,
    val tresholdDays: Int
)
