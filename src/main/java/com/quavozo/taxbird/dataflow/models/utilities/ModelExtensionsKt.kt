/*
 * Extension helpers for Realm-stored models: queryFirst lookups of one record by stateID or
 * timelineID, and expansion of a tax region into the state IDs it covers. The receiver only
 * selects which model class is queried, so callers pass an empty instance such as
 * CountryStateModel().
 */
@file:JvmName("ModelExtensionsKt")

package com.quavozo.taxbird.dataflow.models.utilities

import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.queryFirst
import com.quavozo.taxbird.dataflow.models.CountryWithSubregionMappingModel
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TimelineModel

/**
 * Puts the region's own stateID first, then, when containsStates is true, adds every stored state
 * in that state's country; a null stateID gives an empty list, and duplicates are kept.
 */
fun TaxRegionModel.getContainedStateIDs(): List<Int> {
    val listOfStates = mutableListOf<Int>()

    this.stateID?.let { stateID ->
        listOfStates.add(stateID)

        if (this.containsStates == true) {
            listOfStates += CountryStateModel().getChildStates(stateID).mapNotNull { it.stateID }
        }
    }

    return listOfStates
}

// CountryState subregion helpers
fun CountryStateModel.getChildStates(stateID: Int): List<CountryStateModel> {
    // Loads every CountryStateModel and filters in memory by country name; an unknown stateID or a
    // null country gives an empty list.
    return getCountryNameForStateId(stateID)?.let { countryName ->
        queryAll().filter { it.country == countryName }
    } ?: emptyList()
}

fun CountryStateModel.getCountryNameForStateId(stateID: Int): String? {
    return fromStateID(stateID)?.country
}

fun CountryStateModel.getLocationNameForStateID(stateID: Int): String? {
    return fromStateID(stateID)?.name
}

// Lookups for a model when only a stateID is known
fun CountryStateModel.fromStateID(stateID: Int): CountryStateModel? {
    // Returns the first stored match, or null if no record has this stateID.
    return queryFirst { equalTo("stateID", stateID) }
}

fun CountryWithSubregionMappingModel.fromStateID(stateID: Int): CountryWithSubregionMappingModel? {
    return queryFirst { equalTo("stateID", stateID) }
}

fun TaxRegionModel.fromStateID(stateID: Int): TaxRegionModel? {
    return queryFirst { equalTo("stateID", stateID) }
}

fun TimelineModel.fromTimelineID(timelineID: Int): TimelineModel? {
    return queryFirst { equalTo("timelineID", timelineID) }
}
