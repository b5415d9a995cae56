/*
 * Loads the license agreement, stores it in dataManager and publishes it through liveData. It also
 * records an accepted license version for registration.
 */
package com.quavozo.taxbird.ui.fragments.login.welcome

import androidx.lifecycle.MutableLiveData

import com.quavozo.taxbird.dataflow.models.responsemodel.LicenseAgreementModel
import com.quavozo.taxbird.dataflow.models.responsemodel.UserModel
import com.quavozo.taxbird.ui.base.BaseVM

class WelcomeVM : BaseVM() {

    var liveData = MutableLiveData<LicenseAgreementModel>()

    fun saveLicenseVersion(version: Int) {
        // Replaces regUserModel with a new model holding only this version, dropping any fields
        // set earlier.
        dataManager.regUserModel = UserModel(acceptedLicenseVersion = version)
    }

    fun getLicenseAgreement() {
        processAsyncProviderCall(
            { dataManager.getLicenseAgreement() },
            {
                // Stored before posting, so observers can also read it from dataManager.
                dataManager.setLicenseAgreement(it)
                liveData.postValue(it)
            },
            { onError(it) }
        )
    }
}
