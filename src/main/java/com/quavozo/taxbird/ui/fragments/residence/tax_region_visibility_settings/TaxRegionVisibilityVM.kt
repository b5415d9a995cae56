/*
 * Loads the user's tax regions through the data manager and saves a reordered list back,
 * publishing results through read-only LiveData views of private mutable fields. Each call sets
 * isProcessing to true synchronously, and both the success and error callbacks post false. A
 * successful fetch or save is sorted by ordinal and fully replaces the locally stored regions
 * before it is posted, so the stored copy and the observed list share one order.
 */
package com.quavozo.taxbird.ui.fragments.residence.tax_region_visibility_settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.vicpin.krealmextensions.queryAll
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.ui.base.BaseVM

class TaxRegionVisibilityVM : BaseVM() {

    private val _taxRegionData = MutableLiveData<ArrayList<TaxRegionModel>>()

    val taxRegionData: LiveData<ArrayList<TaxRegionModel>> = _taxRegionData

    private val _checkData = MutableLiveData<Any>()
    val checkData: LiveData<Any> = _checkData

    private val _updatedData = MutableLiveData<ArrayList<TaxRegionModel>>()
    val updatedData: LiveData<ArrayList<TaxRegionModel>> = _updatedData

    private val _isProcessing = MutableLiveData<Boolean>()
    val isProcessing: LiveData<Boolean> = _isProcessing

    init {
        // Observers of checkData receive null as the first value after the view model is created.
        _checkData.postValue(null)
    }


    fun getUserTaxRegions() {
        _isProcessing.value = true
        processAsyncProviderCall(
            { dataManager.getTaxRegions() },
            {
                for (model in it) {
                    // Every fetched region is marked visible before it is stored, whatever
                    // visibility the response carried.
                    model.isVisible = true
                }
                // Sorts ascending by ordinal, e.g. ordinals 30, 10, 20 become 10, 20, 30.
                val taxRegionModelList = it.sortedWith(compareBy { data -> data.ordinal })
                    .toCollection(ArrayList())
                dataManager.setUserTaxRegionsWithFullReplace(taxRegionModelList)
                _taxRegionData.postValue(taxRegionModelList)
                _isProcessing.postValue(false)
            },
            {
                // On failure the list falls back to whatever regions are already stored locally in
                // Realm.
                _taxRegionData.postValue(TaxRegionModel().queryAll() as ArrayList<TaxRegionModel>)
                _isProcessing.postValue(false)
                onError(it)

            }, true
        )
    }

    fun updateUserOrderOfTaxRegions(listOfTaxRegions: ArrayList<TaxRegionModel>) {

        _isProcessing.value = true

        var userTaxRegions = ArrayList<TaxRegionModel>()
        // Copies each region into a new model instead of editing the caller's objects, renumbering
        // ordinal from the list position in steps of ten: positions 0, 1, 2 get 10, 20, 30.
        for ((index, taxRegion) in listOfTaxRegions.withIndex()) {
            val item = TaxRegionModel(
                taxRegionID = taxRegion.taxRegionID,
                stateID = taxRegion.stateID,
                containsStates = taxRegion.containsStates,
                ordinal = (index + 1) * 10,
                customThresholdDays = taxRegion.customThresholdDays,
                defaultThresholdDays = taxRegion.defaultThresholdDays,
                isReversedCount = taxRegion.isReversedCount,
                isCustomizableThreshold = taxRegion.isCustomizableThreshold,
                isVisible = taxRegion.isVisible,
                dashboardDisplayName = taxRegion.dashboardDisplayName,
                includesResidence = taxRegion.includesResidence
            )
            userTaxRegions.add(item)
        }

        processAsyncProviderCall(
            { dataManager.putUserTaxRegions(userTaxRegions) },
            {
                // The saved list from the response is sorted again so that local storage and
                // updatedData follow ordinal order.
                val sortedTaxRegions = ArrayList(it.sortedWith(compareBy { data -> data.ordinal }))
                dataManager.setUserTaxRegionsWithFullReplace(sortedTaxRegions)
                _updatedData.postValue(sortedTaxRegions)
                _isProcessing.postValue(false)
            },
            {
                onError(it)
                _isProcessing.postValue(false)
            }, true
        )
    }

}
