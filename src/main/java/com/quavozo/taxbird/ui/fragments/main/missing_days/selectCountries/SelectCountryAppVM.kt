/*
 * Builds the country list for a location picker and posts it through LiveData, optionally prefixed
 * by the user's tax-region states under two header rows, and saves new or edited residences.
 * getCountries stores the restricted IDs and purpose in fields before starting the async call
 * whose success callback, prepareCountries, reads them. getTaxRegionStates builds the residence
 * section from locally stored states and regions.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days.selectCountries

import androidx.lifecycle.MutableLiveData
import com.vicpin.krealmextensions.queryAll
import com.quavozo.taxbird.dataflow.models.responsemodel.Country
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.dataflow.models.responsemodel.queryAllVisible
import com.quavozo.taxbird.dataflow.models.utilities.getContainedStateIDs
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.ui.shared_parameters.LocationPickerPurpose
import com.quavozo.taxbird.util.Constants

class SelectCountryAppVM : BaseVM() {

    val countriesData = MutableLiveData<List<Country>>()
    val findData = MutableLiveData<CountryStateModel>()
    /**
     * Posts true after postResidence creates a residence and false after updateResidence changes
     * one.
     */
    val residenceData = MutableLiveData<Boolean>()
    /**
     * Set by getCountries and read later in prepareCountries; IDs listed here are dropped from
     * both the residence section and the country list.
     */
    private var restrictedStateIDs: List<Int> = listOf()
    private var purposeData = LocationPickerPurpose.LOCATION_TO_TRACK

    fun findModel(model: Country) {
        findData.postValue(
            CountryStateModel(
                model.countryID, model.name, model.name
            )
        )
    }

    fun getCountries(
        purpose: LocationPickerPurpose,
        name: String? = null,
        model: ResidenceModel? = null,
        restrictedStateIDs: List<Int>
    ) {
        this.restrictedStateIDs = restrictedStateIDs
        purposeData = purpose
        progressLiveData.postValue(true)
        // The residence section is offered only for a plain manual-reading pick, with no name, no
        // residence model and purpose MANUAL_READING.
        val showOtherCountries = name == null && model == null && purpose == LocationPickerPurpose.MANUAL_READING
        processAsyncProviderCall(
            { dataManager.getCountriesList() },
            { prepareCountries(it, showOtherCountries) },
            { onError(it) },
            false)
    }

    private fun prepareCountries(items: ArrayList<Country>, showOtherCountries: Boolean){
        // States with a null stateID are excluded here, including regions whose replacement lookup
        // found no ordinal-0 state.
        val residenceRegionStateModels = getTaxRegionStates().filter { residenceState ->
            residenceState.stateID?.let { !restrictedStateIDs.contains(it) } ?: false
        }
        // Fake countries appear only for MANUAL_READING; the stable sort puts countries with a
        // next level first, since false sorts before true.
        val countries = items.filter {
            !restrictedStateIDs.contains(it.countryID) && (!it.isFake || purposeData == LocationPickerPurpose.MANUAL_READING)
        }.sortedBy { !it.hasNextLevel }

        if (residenceRegionStateModels.isNotEmpty() && showOtherCountries){
            val preparedCountries = arrayListOf<Country>()
            // Header rows use ID -1 and an empty code; for example, two residence states give a
            // header, the 2 states, a header, then all countries.
            preparedCountries.add(Country("", -1, false, false, "", false, "Your locations", 0))
            residenceRegionStateModels.forEach { residenceState ->
                preparedCountries.add(Country(residenceState.code!!, residenceState.stateID!!, false, false, residenceState.informationText1!!, residenceState.isCustomizableThreshold, residenceState.name!!, residenceState.tresholdDays!!))
            }
            preparedCountries.add(Country("", -1, false, false, "", false, "Other countries", 0))
            preparedCountries.addAll(countries)
            countriesData.postValue(preparedCountries)
        } else {
            countriesData.postValue(countries)
        }
        progressLiveData.postValue(false)
    }

    private fun getTaxRegionStates(): ArrayList<CountryStateModel> {
        val allCountryStates = CountryStateModel().queryAll() as ArrayList<CountryStateModel>
        val result = ArrayList<CountryStateModel>()
        TaxRegionModel().queryAllVisible().forEach { taxRegion ->
            val countryState = allCountryStates.find { it.stateID == taxRegion.stateID }
            if (taxRegion.containsStates == true && countryState != null) {
                // Use the first contained state (ordinal 0) as the region's representative state
                val stateId = taxRegion.getContainedStateIDs().filter { it != taxRegion.stateID }
                    .mapNotNull { stateIdFromTax ->
                        allCountryStates.find { it.stateID == stateIdFromTax }
                    }.find { currentCountryState -> currentCountryState.ordinal == 0 }?.stateID
                // Mutates the queried model in place; stateID becomes null if no contained state
                // has ordinal 0.
                countryState.stateID = stateId
            }
            if(countryState!= null && result.none { it.stateID == taxRegion.stateID }){
                result.add(countryState)
            }
        }
        (result.find { it.stateID == Constants.OTHER_STATE_ID  })?.ordinal = Int.MAX_VALUE
        // OTHER_STATE_ID was given ordinal Int.MAX_VALUE just above, so it sorts last. Sorting by
        // name first and then stably by ordinal orders equal ordinals alphabetically, with null
        // ordinals at the end.
        if (result.size > 1) {
            result.sortBy { it.name }
        }
        result.sortWith(compareBy(nullsLast()) { it.ordinal })
        return result
    }

    fun postResidence(model: ResidenceModel) {
        processAsyncProviderCall(
            { dataManager.postUserResidences(model) },
            {
                // Replaces all locally stored residences and tax regions with the response before
                // notifying observers.
                dataManager.setUserResidencesAndTaxRegionWithFullReplace(it)
                residenceData.postValue(true)
            },
            { onError(it) },
            true)
    }

    fun updateResidence(model: ResidenceModel) {
        processAsyncProviderCall(
            { dataManager.putUserResidences(arrayListOf(model)) },
            {
                dataManager.setUserResidencesAndTaxRegionWithFullReplace(it)
                residenceData.postValue(false)
            },
            { onError(it) },
            true)
    }
}
