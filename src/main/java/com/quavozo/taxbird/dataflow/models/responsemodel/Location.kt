/*
 * Holds a named location with country, state reference, information texts and a day threshold;
 * only ordinal may be null.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

data class Location(
    val code:String,
    val country:String,
    val informationText1:String,
    val informationText2:String,
    val isCustomizableThreshold:Boolean,
    val isEntireCountry:Boolean,
    val isFake:Boolean,
    val name:String,
    val stateID:Int,
    val stateURL:String,
    val thresholdDays:Int,
    val ordinal:Int?
)
