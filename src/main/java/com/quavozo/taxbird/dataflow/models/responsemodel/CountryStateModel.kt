/*
 * Realm-persisted state or region of a country, keyed by stateID, carrying threshold days and
 * information texts.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class CountryStateModel(
    @PrimaryKey
    var stateID: Int? = null,
    var country: String? = null,
    var name: String? = null,
    var code: String? = null,
    var tresholdDays: Int? = null,
    var informationText1: String? = null,
    var informationText2: String? = null,
    var stateURL: String? = null,
    var ordinal: Int? = null
) : RealmObject() {
    /**
     * These flags are body properties rather than constructor parameters, so a new instance starts
     * as a state that is neither customizable nor fake.
     */
    var isState: Boolean = true
    var isCustomizableThreshold: Boolean = false
    var isFake: Boolean = false
}
