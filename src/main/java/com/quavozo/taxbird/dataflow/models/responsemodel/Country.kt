/*
 * Immutable country record with the same fields as AllCountriesResponse, except for the locations
 * list.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

data class Country(
    val code: String,
    val countryID: Int,
    val hasNextLevel: Boolean,
    val isFake: Boolean,
    val informationText1: String,
    val isCustomizableThreshold: Boolean,
    val name: String,
    val tresholdDays: Int
)
