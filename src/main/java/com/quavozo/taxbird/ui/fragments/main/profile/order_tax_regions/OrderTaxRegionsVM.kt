/*
 * Loads the user's tax regions and sends back a reordered list, posting each result to LiveData
 * for a screen to observe. Both requests go through processAsyncProviderCall with progress shown.
 * On success the returned list is sorted by ordinal, stored locally with a full replace through
 * dataManager, and then posted. A fresh load is posted to taxRegionData and a finished reorder to
 * updatedData, so observers can tell the two apart.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.order_tax_regions

import androidx.lifecycle.MutableLiveData

import com.vicpin.krealmextensions.queryAll
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.ui.base.BaseVM

class OrderTaxRegionsVM : BaseVM() {
    val taxRegionData = MutableLiveData<ArrayList<TaxRegionModel>>()
    val checkData = MutableLiveData<Any>()
    val updatedData = MutableLiveData<ArrayList<TaxRegionModel>>()

    init {
        checkData.postValue(null)
    }

    /**
     * If the fetch fails, the screen still gets the tax regions already stored locally, read with
     * the Realm extension queryAll, before the error is passed to onError.
     */
    fun getUserTaxRegions() = processAsyncProviderCall(call = { dataManager.getTaxRegions() },
        onSuccess = { it ->
            val sortedTaxRegionList = it.sortedBy { tax -> tax.ordinal }
            val listToShow = ArrayList<TaxRegionModel>(sortedTaxRegionList)
            dataManager.setUserTaxRegionsWithFullReplace(listToShow)
            taxRegionData.postValue(listToShow)
        },
        onError = { throwable ->
            taxRegionData.postValue(TaxRegionModel().queryAll() as ArrayList<TaxRegionModel>)
            onError(throwable)
        },
        showProgress = true)

    fun updateUserOrderOfTaxRegions(listOfTaxRegions: ArrayList<TaxRegionModel>) {
        //update tax regions with new ordinal
        var userTaxRegions: ArrayList<TaxRegionModel> = ArrayList()
        // Each region is rebuilt as a new TaxRegionModel, and its position in the list becomes an
        // ordinal spaced by ten. The first item gets 10, the second 20 and the third 30, so the
        // order the user chose becomes the sort key.
        listOfTaxRegions.forEachIndexed { index, taxRegionModel ->
            userTaxRegions.add(
                TaxRegionModel(
                    taxRegionID = taxRegionModel.taxRegionID,
                    stateID = taxRegionModel.stateID,
                    containsStates = taxRegionModel.containsStates,
                    ordinal = (index + 1) * 10,
                    customThresholdDays = taxRegionModel.customThresholdDays,
                    defaultThresholdDays = taxRegionModel.defaultThresholdDays,
                    isReversedCount = taxRegionModel.isReversedCount,
                    isCustomizableThreshold = taxRegionModel.isCustomizableThreshold,
                    isVisible = taxRegionModel.isVisible,
                    dashboardDisplayName = taxRegionModel.dashboardDisplayName,
                    includesResidence = taxRegionModel.includesResidence
                )
            )
        }

        // The list returned by the server, not userTaxRegions, is what gets sorted, stored and
        // posted to updatedData. On failure nothing is posted to updatedData, and only onError
        // runs.
        processAsyncProviderCall(
            call = { dataManager.putUserTaxRegions(userTaxRegions) },
            onSuccess = { it ->
                val sortedTaxRegionList = it.sortedBy { tax -> tax.ordinal }
                val listToShow = ArrayList<TaxRegionModel>(sortedTaxRegionList)
                dataManager.setUserTaxRegionsWithFullReplace(listToShow)
                updatedData.postValue(listToShow)
            },
            onError = { throwable ->
                onError(throwable)
            },
            showProgress = true
        )
    }
}
