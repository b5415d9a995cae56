/*
 * Sealed choice of list item: a single manual-entry object or a wrapped Places autocomplete
 * prediction.
 */
package com.quavozo.taxbird.dataflow.models.adaptermodels

import com.google.android.libraries.places.api.model.AutocompletePrediction

sealed interface AddressAutoCompleteModel {
    object ManualEntryModel : AddressAutoCompleteModel

    data class PredictionModel(val prediction: AutocompletePrediction) : AddressAutoCompleteModel
}
