/*
 * Runs the location deletion asynchronously through the data manager, stores what it returns, then
 * signals the fragment.
 */
package com.quavozo.taxbird.ui.fragments.residence.residence_detail

import androidx.lifecycle.MutableLiveData
import com.quavozo.taxbird.ui.base.BaseVM

class ResidenceDetailVM : BaseVM() {

    val residenceDeleted = MutableLiveData<Boolean>(false)

    fun deleteResidence(residenceID: Int) {
        processAsyncProviderCall({
            dataManager.deleteUserLocationById(residenceID)
        }, {
            // The deletion result fully replaces the stored residences and tax region before the
            // flag is posted.
            dataManager.setUserResidencesAndTaxRegionWithFullReplace(it)
            residenceDeleted.postValue(true)
        }, {
            onError(it)
        }, true)
    }

}
