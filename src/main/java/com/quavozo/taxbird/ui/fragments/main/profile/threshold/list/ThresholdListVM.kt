/*
 * Fetches tax regions from dataManager and sorts them by ordinal. It writes the sorted list back
 * with a full replace, then posts it to limitsData, optionally filtered to customizable regions.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.threshold.list

import androidx.lifecycle.MutableLiveData
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.ui.base.BaseVM

class ThresholdListVM : BaseVM() {

    val limitsData = MutableLiveData<List<TaxRegionModel>>()

    fun getThreshold(withNonCustomizable: Boolean =  true ) {

        processAsyncProviderCall({ dataManager.getTaxRegions() },
            {
                list -> val sorted=ArrayList( list.sortedBy {it.ordinal}).also {
                      dataManager.setUserTaxRegionsWithFullReplace(it)}
                // The filter applies only to what is posted, so the stored copy is always the full
                // sorted list.
                limitsData.postValue(if(withNonCustomizable) sorted else sorted.filter { it.isCustomizableThreshold==true} )},
            { onError(it) },
            true
        )
    }
}
