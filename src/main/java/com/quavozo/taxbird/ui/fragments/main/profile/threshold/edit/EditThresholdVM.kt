/*
 * Sends a new threshold and reverse flag for one residence through the data manager and publishes
 * the tax regions returned. On success the list is posted to taxRegionsData and stored locally
 * with a full replace. Failures go to onError, and progress is shown while the request runs.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.threshold.edit

import androidx.lifecycle.MutableLiveData

import com.quavozo.taxbird.dataflow.models.ThresholdRequest
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.ui.base.BaseVM

class EditThresholdVM : BaseVM() {
    val taxRegionsData = MutableLiveData<ArrayList<TaxRegionModel>>()

    fun updateThreshold(residenceId: Int, threshold: Int, isReverse: Boolean) {
        processAsyncProviderCall(
            { dataManager.putThreshold(residenceId, ThresholdRequest(threshold, isReverse)) },
            {
                taxRegionsData.postValue(it)
                dataManager.setUserTaxRegionsWithFullReplace(it)
            },
            { onError(it) },
            true
        )
    }

}
