/*
 * Sends a new threshold for one residence and publishes the returned tax regions. updateThreshold
 * wraps dataManager.putThreshold in processAsyncProviderCall. On success the list goes to
 * taxRegionsData, which the fragment observes to close, and it replaces the stored regions; errors
 * go to onError.
 */
package com.quavozo.taxbird.ui.fragments.residence.custom_threshold

import androidx.lifecycle.MutableLiveData
import com.quavozo.taxbird.dataflow.models.ThresholdRequest
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.ui.base.BaseVM

class CustomThresholdVM : BaseVM() {

    val taxRegionsData = MutableLiveData<ArrayList<TaxRegionModel>>()

    fun updateThreshold(
        residenceId: Int,
        threshold: Int,
        isReverse: Boolean
    ) {
        processAsyncProviderCall(
            { dataManager.putThreshold(residenceId, ThresholdRequest(threshold, isReverse)) },
            {
                // postValue lets this run off the main thread.
                taxRegionsData.postValue(it)
                dataManager.setUserTaxRegionsWithFullReplace(it)
            },
            {
                onError(it)
            },
            showProgress = false,
        )
    }
}
