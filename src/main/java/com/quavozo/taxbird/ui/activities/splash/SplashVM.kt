/*
 * Fetches user residences and tax regions for the splash screen, signalling each completion
 * through its own LiveData flag.
 */
package com.quavozo.taxbird.ui.activities.splash

import androidx.lifecycle.MutableLiveData
import com.quavozo.taxbird.ui.base.BaseVM

class SplashVM : BaseVM() {

    /**
     * Only ever posted true, after success or error, and null until then; postValue lets the
     * callbacks post from any thread.
     */
    val residencesFetched = MutableLiveData<Boolean>()
    val taxRegionsFetched = MutableLiveData<Boolean>()

    fun getUserResidences() {
        processAsyncProviderCall(call = {
            dataManager.getUserLocations()
        }, onSuccess = {
            dataManager.setUserResidencesWithFullReplace(it)
            residencesFetched.postValue(true)
        }, onError = { residencesFetched.postValue(true) })
    }

    fun getUserTaxRegions() {
        processAsyncProviderCall(
            call = { dataManager.getTaxRegions() },
            onSuccess = {
                dataManager.setUserTaxRegionsWithFullReplace(it)
                taxRegionsFetched.postValue(true)
            },
            onError = { taxRegionsFetched.postValue(true) }
        )
    }
}
