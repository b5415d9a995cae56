/*
 * Loads the province list for an id and saves a chosen province as a user residence. Results go
 * out through LiveData that the screen observes, with the progress indicator shown during each
 * call.
 */
package com.quavozo.taxbird.ui.fragments.residence.select_province

import androidx.lifecycle.MutableLiveData

import com.quavozo.taxbird.dataflow.models.responsemodel.State
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.stateToResidence

class SelectProvinceVM : BaseVM() {
    val provinceData: MutableLiveData<ArrayList<State>> = MutableLiveData()
    val saveData: MutableLiveData<Boolean> = MutableLiveData()

    fun getProvince(id: Int, ) {
        processAsyncProviderCall({
            dataManager.getPlacesList(id,true)
        }, {
            provinceData.postValue(it)
        }, ::onError, showProgress = true)
    }

    fun postResidence(residenceName: String?, model: State, countryName: String) {
        processAsyncProviderCall({
            val residence = stateToResidence(model, countryName).apply {
                // A non-null residenceName replaces the display name built from the state. Null
                // keeps the built name.
                if (residenceName != null) displayName = residenceName
            }
            dataManager.postUserResidences(residence)
        }, {
            // The returned residences fully replace the stored ones before saveData fires, so
            // observers see the saved state.
            dataManager.setUserResidencesAndTaxRegionWithFullReplace(it)
            saveData.postValue(true)
        }, ::onError, showProgress = true)
    }

}
