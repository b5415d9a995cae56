/*
 * Holds the user's residence list as LiveData for the residences screen. getUserResidences and
 * deleteUserLocation call the server through dataManager, overwrite the local store with the
 * reply, and then publish a new ArrayList copy. updateUserResidences republishes what is already
 * stored locally, with no network call.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.my_residences

import androidx.lifecycle.MutableLiveData
import com.vicpin.krealmextensions.queryAll
import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import com.quavozo.taxbird.ui.base.BaseVM

class MyResidencesListVM : BaseVM() {
    val residencesData = MutableLiveData<ArrayList<ResidenceModel>?>()
    val checkData = MutableLiveData<Any?>()
    val updatedData = MutableLiveData<ArrayList<ResidenceModel>?>()

    init {
        checkData.postValue(null)
    }

    fun getUserResidences() {
        processAsyncProviderCall({
            dataManager.getUserLocations()
        }, {
            dataManager.setUserResidencesWithFullReplace(it)
            residencesData.postValue(ArrayList(it))
        }, {
            onError(it)
        }, true)
    }

    fun updateUserResidences() {
        // Reads every stored ResidenceModel with queryAll, so it reflects the last full replace
        // done by the other two methods.
        val models = ResidenceModel().queryAll<ResidenceModel>()
        residencesData.postValue(ArrayList(models))
    }

    fun deleteUserLocation(locationID: Int) {
        processAsyncProviderCall({
            dataManager.deleteUserLocationById(locationID)
        }, {
            // The delete reply carries both locations and a tax region, so both are replaced
            // locally before its locations are published.
            dataManager.setUserResidencesAndTaxRegionWithFullReplace(it)
            residencesData.postValue(ArrayList(it.locations))
        }, {
            // Posting null rather than keeping the old list lets a failed delete show up as a null
            // value, distinct from an empty list.
            residencesData.postValue(null)
            onError(it)
        }, true)
    }
}
