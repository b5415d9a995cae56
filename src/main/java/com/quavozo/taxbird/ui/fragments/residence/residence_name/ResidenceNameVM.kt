/*
 * Saves an edited residence through the data manager and, on success, replaces the cached
 * residences with the returned locations before signalling the screen.
 */
package com.quavozo.taxbird.ui.fragments.residence.residence_name

import androidx.lifecycle.MutableLiveData

import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import com.quavozo.taxbird.ui.base.BaseVM

class ResidenceNameVM : BaseVM() {

    val proceedToNext = MutableLiveData<Boolean>()

    fun updateResidence(model: ResidenceModel) {

        processAsyncProviderCall({
            dataManager.putUserResidences(arrayListOf(model))
        }, {
            dataManager.setUserResidences(ArrayList(it.locations))
            // The cache is updated first, so it is current by the time observers see this value.
            proceedToNext.postValue(false)
        }, {
            onError(it)
        }, true)
    }
}
