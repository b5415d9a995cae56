/*
 * Loads subscription-related data from the server for the subscription screen and publishes each
 * result on its own LiveData for the screen to observe. Each method hands the base class's async
 * helper a provider call, a success handler and an error handler that goes to onError. Results go
 * out through postValue, which may be called from any thread.
 */
package com.quavozo.taxbird.ui.activities.subs

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.quavozo.taxbird.dataflow.models.responsemodel.LicenseAgreementModel
import com.quavozo.taxbird.dataflow.models.responsemodel.PurchasesResponse
import com.quavozo.taxbird.dataflow.models.responsemodel.SubsModel
import com.quavozo.taxbird.ui.base.BaseVM

class SubsVM : BaseVM() {

    /**
     * Only ever set to true, so observers treat any emission as a confirmed purchase.
     */
    val purchaseData = MutableLiveData<Boolean>()
    val serverPurchaseData = MutableLiveData<ArrayList<PurchasesResponse>>()
    val licenseAgreementData = MutableLiveData<LicenseAgreementModel>()

    fun sendPurchaseToken(purchase: Purchase) {
        processAsyncProviderCall(
            { dataManager.postUserPurchase(SubsModel(purchase)) },
            {
                // Stored before the flag is posted, so an observer reacting to true reads the user
                // model returned for this purchase.
                dataManager.userModel = it
                purchaseData.postValue(true)
            },
            { onError(it) },
            true
        )
    }

    fun getPurchases() {
        processAsyncProviderCall(
            { dataManager.getAvailablePurchases() },
            {
                serverPurchaseData.postValue(it)
            },
            { onError(it) },
            true
        )
    }

    fun getLicenseAgreement() {
        processAsyncProviderCall(
            { dataManager.getLicenseAgreement() },
            {
                // Cached in dataManager as well as published, so later readers need not repeat the
                // call.
                dataManager.setLicenseAgreement(it)
                licenseAgreementData.postValue(it)
            },
            { onError(it) },
            true
        )
    }

}
