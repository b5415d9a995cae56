/*
 * ViewModel for a province picker. It loads a country's states, filters them by the caller's
 * purpose and excluded IDs, and publishes them in provinceData. It also creates or updates a user
 * residence and stores the returned residences and tax regions locally. Observers get results only
 * through the three LiveData fields, which are posted from async callbacks, and failures go to
 * onError.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days.selectProvince

import androidx.lifecycle.MutableLiveData

import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.queryFirst
import com.quavozo.taxbird.dataflow.models.responsemodel.AllResidencesAndTaxRegionsModel
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import com.quavozo.taxbird.dataflow.models.responsemodel.State
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.ui.shared_parameters.LocationPickerPurpose
import com.quavozo.taxbird.util.Constants

class SelectProvinceAppVM : BaseVM() {
    val provinceData = MutableLiveData<ArrayList<State>>()
    val findData = MutableLiveData<CountryStateModel>()
    /**
     * True after postResidence finishes and false after updateResidence finishes, so observers can
     * tell a newly added residence from an edited one.
     */
    val residenceData = MutableLiveData<Boolean>()
    private var restrictedStateIDs: List<Int> = emptyList()
    private var purpose: LocationPickerPurpose = LocationPickerPurpose.LOCATION_TO_TRACK

    fun findModel(model: State){
        // Queries local storage for the first CountryStateModel whose stateID matches the given
        // state.
        findData.postValue(CountryStateModel().queryFirst { equalTo("stateID", model.stateID) })
    }

    fun getProvince(
        id: Int,
        purpose: LocationPickerPurpose,
        restrictedStateIDs: List<Int>
    ) {
        this.restrictedStateIDs = restrictedStateIDs
        this.purpose = purpose
        // A state is kept only if its ID is not restricted, it is not fake unless the purpose is
        // MANUAL_READING, and it is not an entire country unless the purpose is LOCATION_TO_TRACK.
        // For example, with MANUAL_READING a fake state stays but an entire-country entry is
        // dropped.
        processAsyncProviderCall({
            dataManager.getPlacesList(
                id,
                true
            )
        },
            {
                //Filtering out unavailable states
                val filteredList = it.filter { state ->
                    state.stateID !in restrictedStateIDs
                            // Filter fake provinces
                            && (!state.isFake || purpose == LocationPickerPurpose.MANUAL_READING)
                            // Filter entire countries
                            && (!state.isEntireCountry || purpose == LocationPickerPurpose.LOCATION_TO_TRACK)
                }
                provinceData.postValue(ArrayList(filteredList))

            },
            { onError(it) },
            true
        )
    }

    fun postResidence(model: ResidenceModel) {
        // This snapshot is taken before the request, so the new regions can still be compared with
        // the old ones after the full replace overwrites local storage.
        val previousRegions = TaxRegionModel().queryAll()

        processAsyncProviderCall({
            dataManager.postUserResidences(model)
        },
            { allResidancesAndTaxRegions: AllResidencesAndTaxRegionsModel ->
                dataManager.setUserResidencesAndTaxRegionWithFullReplace(allResidancesAndTaxRegions)

                val taxRegions = allResidancesAndTaxRegions.taxRegions
                val previousRegionStateIDs = previousRegions.mapNotNull { taxRegion -> taxRegion.stateID }

                // The handler finishes at once when there were no regions before, or when the
                // count did not grow by exactly TAX_REGIONS_ADDED_WHEN_ADDING_FIRST_SUBREGION.
                // Otherwise the newly added regions are adjusted and sent back to the server.
                if (previousRegions.isEmpty() || previousRegions.count() + Constants.TAX_REGIONS_ADDED_WHEN_ADDING_FIRST_SUBREGION != taxRegions.count()) {
                    residenceData.postValue(true)
                } else {
                    taxRegions.forEach { taxRegion ->
                        if (taxRegion.stateID != null && taxRegion.stateID !in previousRegionStateIDs) {
                            // A region counts as new only if its stateID was not among the earlier
                            // regions. Only new regions with containsStates set to true are made
                            // visible, and every other region keeps its current flag.
                            if (taxRegion.containsStates == true) {
                                taxRegion.isVisible = true
                            }
                        }
                    }
                    updateTaxRegions(ArrayList(taxRegions))
                }
            },
            { onError(it) },
            true
        )
    }

    /**
     * Sends the regions, replaces the local regions with the server's response, and only then
     * signals completion with true.
     */
    private fun updateTaxRegions(models: ArrayList<TaxRegionModel>) {
        processAsyncProviderCall({
            dataManager.putUserTaxRegions(models)
        }, {
            dataManager.setUserTaxRegionsWithFullReplace(ArrayList(it))
            residenceData.postValue(true)
        },
            { onError(it) },
            true
        )
    }

    fun updateResidence(
        model: ResidenceModel
    ) {
        processAsyncProviderCall({
            // The single residence is wrapped in a one-element list.
            dataManager.putUserResidences(arrayListOf(model))
        },
            {
                dataManager.setUserResidencesAndTaxRegionWithFullReplace(it)
                residenceData.postValue(false)
            },
            { onError(it) },
            true
        )
    }
}
