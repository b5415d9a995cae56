/*
 * Turns a place picked from Google Places, or an address typed by hand, into a ResidenceModel and
 * saves it through dataManager, reporting progress, errors and results through LiveData.
 * getPlaceById fetches the place details and passes them to saveAddress, which reads the address
 * components into buffer fields and the residence. saveAddress also looks up a state ID in the
 * locally stored CountryStateModel rows, then updates an existing residence or posts a new one.
 * After a post, postResidence may mark new tax regions visible and save them through
 * updateTaxRegions before posting proceedToNext.
 */
package com.quavozo.taxbird.ui.fragments.residence.my_home

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.queryFirst
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.ManualAddressEntry
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.Constants
import com.quavozo.taxbird.util.MiscellaneousUtils
import timber.log.Timber

class MyHomeVM : BaseVM()  {

    /**
     * Posted false after an existing residence is updated and true after a new residence, plus any
     * tax region changes, is saved.
     */
    val proceedToNext = MutableLiveData<Boolean>()
    /**
     * Posted true when a parsed place yields no state ID; in that case nothing is saved.
     */
    val notFoundData = MutableLiveData<Boolean>()
    /**
     * Must be set before getPlaceById, which treats an empty value as no selection; it is also
     * stored as the residence's googlePlaceId.
     */
    var pickedPlaceId: String = ""
    var manualAddressEntry: ManualAddressEntry? = null
    /**
     * When true, postResidence compares the tax regions before and after posting and may reveal
     * new ones.
     */
    var adjustTaxRegions: Boolean = false

    /**
     * Buffer filled while scanning address components and reset by clearBufferFields before each
     * parse; of these, only number, street and stateId are read back.
     */
    private var countryCode: String? = null
    private var area: String? = null
    private var city: String? = null
    private var street: String? = null
    private var number: String? = null
    private var stateId: Int? = null

    /**
     * Requests only ID, address, coordinates and address components; a successful response goes to
     * saveAddress, which hides the progress indicator.
     */
    fun getPlaceById(context: Context, placesClient: PlacesClient, resName: String, resModelForEdit: ResidenceModel?, isResidence: Boolean) {
        if (pickedPlaceId.isEmpty()) {
            onError(Throwable(context.getString(R.string.errorChoosePlaceFromList)))
        } else {
            progressLiveData.postValue(true)
            val placeFields =
                listOf(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS)
            val request = FetchPlaceRequest.builder(pickedPlaceId, placeFields).build()
            placesClient.fetchPlace(request)
                .addOnSuccessListener { response: FetchPlaceResponse ->
                    saveAddress(response.place, resName, resModelForEdit, isResidence)
                }.addOnFailureListener { exception: Exception ->
                    if (exception is ApiException) {
                        progressLiveData.postValue(false)
                        showError(context, exception)
                    }
                }
        }
    }

    /**
     * Always posts as a residence (isResidence true); country comes from the stored state row
     * whose stateID matches and stays null when no row matches.
     */
    fun saveManualEntry(manualAddressEntry: ManualAddressEntry, resName: String) {
        val residence = ResidenceModel(isCreating = true, name = resName )
        val state = CountryStateModel().queryFirst { equalTo("stateID", manualAddressEntry.stateId) }
        residence.stateID = manualAddressEntry.stateId
        residence.country = state?.country
        residence.address1 = manualAddressEntry.address
        residence.city = manualAddressEntry.city
        residence.zipCode = manualAddressEntry.zip
        postResidence(residence, true)
    }

    /**
     * Components are handled in order, and each later match overwrites the earlier value; address1
     * is rebuilt from number and street after the loop.
     */
    private fun saveAddress(pickedPlace: Place?, resName: String, resModelForEdit: ResidenceModel?, isResidence: Boolean) {
        clearBufferFields()
        val residence = resModelForEdit ?: ResidenceModel(name = resName)
        val states = CountryStateModel().queryAll()
        progressLiveData.postValue(false)
        pickedPlace?.let { place ->
            if (place.addressComponents != null) {
                place.addressComponents!!.asList()
                    .forEach { component: AddressComponent ->
                        Timber.e("component: $component")

                        if (component.types.contains("country")) {
                            residence.country = component.name
                            countryCode = component.shortName
                            // Outside US and CA, a country row (isState false) is matched by the
                            // three-symbol code, or by the two-letter code if no conversion
                            // exists; for US and CA the state is resolved from
                            // administrative_area_level_1 instead.
                            if (component.shortName != "US" && component.shortName != "CA") {
                                val code = MiscellaneousUtils.getThreeSymbolCode(component.shortName!!)
                                stateId = if (code != null) {
                                    states.firstOrNull { it.code!!.contentEquals(code) && !it.isState }?.stateID
                                } else {
                                    states.firstOrNull { it.code!!.contentEquals(component.shortName!!) && !it.isState }?.stateID
                                }
                            }
                        }
                        if (component.types.contains("street_number")) {
                            number = component.name
                            residence.address1 = component.name
                        }
                        if (component.types.contains("route")) {
                            street = component.name
                            residence.address1 = component.name

                        }
                        if (component.types.contains("postal_code")) {
                            residence.zipCode = component.name
                        }
                        // Appends the suffix, so zip "12345" with suffix "6789" becomes
                        // "12345-6789".
                        if (component.types.contains("postal_code_suffix")) {
                            var postalCode = residence.zipCode
                            postalCode += "-" + component.name
                            residence.zipCode = postalCode
                        }
                        if (component.types.contains("locality")) {
                            city = component.name
                            residence.city = component.name
                        }
                        if (component.types.contains("administrative_area_level_1")) {
                            area = component.name
                            // Runs only when the country step left stateId null; the row is
                            // matched on the region's short name without an isState filter.
                            if (stateId == null) {
                                stateId = states.firstOrNull { it.code!!.contentEquals(component.shortName!!) }?.stateID
                            }
                        }
                    }
                // Example: number "12" and street "Main St" give "12 Main St"; only a number gives
                // "12"; otherwise street is used.
                if (number != null && street != null) {
                    residence.address1 = number +" "+ street
                }else if(number != null && street == null) {
                    residence.address1 = number
                }else {
                    residence.address1 = street
                }
                // Stops before saving; progress was already hidden above, so the caller only sees
                // notFoundData.
                if (stateId == null) {
                    notFoundData.postValue(true)
                    return
                }
                residence.stateID = stateId
            }
            // Also reached when the place has no address components, and the residence is then
            // saved without a state ID.
            residence.googlePlaceId = pickedPlaceId
            if (resModelForEdit != null) {
                updateResidence(residence)
            } else {
                postResidence(residence, isResidence)
            }
        }
    }

    /**
     * Sends the single model, then replaces the locally stored residences and tax regions with the
     * server's response.
     */
    fun updateResidence(model: ResidenceModel) {
        processAsyncProviderCall({
            dataManager.putUserResidences(arrayListOf(model))
        }, { residencesAndTaxRegions ->
            dataManager.setUserResidencesAndTaxRegionWithFullReplace(residencesAndTaxRegions)
            proceedToNext.postValue(false)
        }, { t ->
            onError(t)
        }, true)
    }

    private fun postResidence(residence: ResidenceModel, isResidence: Boolean) {
        // Snapshot taken before the async post so the region counts compare the state before and
        // after it.
        val taxRegions = TaxRegionModel().queryAll()
        processAsyncProviderCall({
            residence.isResidence = isResidence
            dataManager.postUserResidences(residence)
        }, { residencesAndTaxRegions ->
            dataManager.setUserResidencesAndTaxRegionWithFullReplace(residencesAndTaxRegions)
            if (adjustTaxRegions) {
                val updTaxRegions = residencesAndTaxRegions.taxRegions
                // State IDs of the regions that existed before the post.
                val currents = taxRegions.mapNotNull { it.stateID }
                // exactly two regions more than before: reveal the new state regions
                if (taxRegions.isNotEmpty() && taxRegions.size + Constants.TAX_REGIONS_ADDED_WHEN_ADDING_FIRST_SUBREGION == updTaxRegions.size) {
                    for (region in updTaxRegions) {
                        if (region.stateID != null) {
                            // Only regions whose state ID is new and that contain states are
                            // revealed.
                            if (!currents.contains(region.stateID) && region.containsStates == true) {
                                region.isVisible = true
                            }
                        }
                    }
                    // proceedToNext is posted from updateTaxRegions once the changed regions are
                    // saved.
                    updateTaxRegions(ArrayList(updTaxRegions))
                } else {
                    proceedToNext.postValue(true)
                }
            } else {
                proceedToNext.postValue(true)
            }
        }, { t ->
            onError(t)
        }, true)
    }

    /**
     * Saves the given regions, replaces the local tax region store with the result, then signals
     * proceedToNext.
     */
    private fun updateTaxRegions(models: ArrayList<TaxRegionModel>) {
        processAsyncProviderCall({
            dataManager.putUserTaxRegions(models)
        }, { savedTaxRegions ->
            dataManager.setUserTaxRegionsWithFullReplace(ArrayList(savedTaxRegions))
            proceedToNext.postValue(true)
        }, { t ->
            onError(t)
        }, true)
    }

    /**
     * Maps a Places network error to a localized message; any other error goes to onError
     * unchanged.
     */
    fun showError(context: Context, t: Throwable?) {
        if (t is ApiException) {
            when (t.statusCode) {
                CommonStatusCodes.NETWORK_ERROR -> {
                    onError(Throwable(context.getString(R.string.errorNetworkConnection)))
                }
                else -> {
                    onError(t)
                }
            }
        } else {
            onError(t)
        }
    }

    /**
     * Needed because these fields live on the view model across calls; a leftover stateId would
     * skip the lookup for the next place.
     */
    private fun clearBufferFields() {
        countryCode = null
        area = null
        city = null
        street = null
        number = null
        stateId = null
    }
}
