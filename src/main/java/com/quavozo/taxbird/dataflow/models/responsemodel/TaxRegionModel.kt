/*
 * Stores a tax region as a Realm object whose fields are all nullable and mutable, so Realm can
 * create and fill it through the no-argument constructor. The secondary constructor assigns every
 * field from its arguments, and any argument left out stays null.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

import io.realm.RealmObject

/**
 * Realm needs model classes to be open so that it can generate proxy subclasses.
 */
open class TaxRegionModel(): RealmObject() {
    var containsStates: Boolean? = null
    var customThresholdDays: Int? = null
    var dashboardDisplayName: String? = null
    var defaultThresholdDays: Int? = null
    var includesResidence: Boolean? = null
    var isCustomizableThreshold: Boolean? = null
    var isReversedCount: Boolean? = null
    var isVisible: Boolean? = null
    var ordinal: Int? = null
    var stateID: Int? = null
    var taxRegionID: Int? = null

    /**
     * The parameter order differs from the field order, so named arguments avoid swapping
     * same-typed values such as stateID and taxRegionID.
     */
    constructor(
        taxRegionID: Int? = null,
        stateID: Int? = null,
        containsStates: Boolean? = null,
        ordinal: Int? = null,
        customThresholdDays: Int? = null,
        defaultThresholdDays: Int? = null,
        isReversedCount: Boolean? = null,
        isCustomizableThreshold: Boolean? = null,
        isVisible: Boolean? = null,
        dashboardDisplayName: String? = null,
        includesResidence: Boolean? = null
    ) : this() {
        this.taxRegionID = taxRegionID
        this.stateID = stateID
        this.containsStates = containsStates
        this.ordinal = ordinal
        this.customThresholdDays = customThresholdDays
        this.defaultThresholdDays = defaultThresholdDays
        this.isReversedCount = isReversedCount
        this.isCustomizableThreshold = isCustomizableThreshold
        this.isVisible = isVisible
        this.dashboardDisplayName = dashboardDisplayName
        this.includesResidence = includesResidence
    }
}
