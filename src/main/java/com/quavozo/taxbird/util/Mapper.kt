/*
 * Converts a Country or State response model into a ResidenceModel so either can be handled as a
 * residence entry. Both mappings set isResidence to false and zip code "00000", and clear the
 * address lines.
 */
package com.quavozo.taxbird.util

import com.quavozo.taxbird.dataflow.models.responsemodel.Country
import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import com.quavozo.taxbird.dataflow.models.responsemodel.State

/**
 * The country's ID goes into stateID and city is left null.
 */
fun countryToResidence(model: Country): ResidenceModel {
    val residenceModel = ResidenceModel()
    residenceModel.displayName = model.name
    residenceModel.stateID = model.countryID
    residenceModel.country = model.name
    residenceModel.isResidence = false
    residenceModel.zipCode = "00000"
    residenceModel.city = null
    residenceModel.address1 = null
    residenceModel.address2 = null
    return residenceModel
}
/**
 * city repeats the state's name, and country comes from the caller.
 */
fun stateToResidence(model: State, countryName:String): ResidenceModel {
    val residenceModel = ResidenceModel()
    residenceModel.displayName = model.name
    residenceModel.stateID = model.stateID
    residenceModel.country = countryName
    residenceModel.isResidence = false
    residenceModel.city = model.name
    residenceModel.zipCode = "00000"
    residenceModel.address1 = null
    residenceModel.address2 = null
    return residenceModel
}
