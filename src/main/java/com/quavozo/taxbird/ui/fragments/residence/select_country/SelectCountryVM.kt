/*
 * Loads the country list and saves a chosen country as a new user residence, publishing both
 * results through LiveData that the country screen observes.
 */
package com.quavozo.taxbird.ui.fragments.residence.select_country

import androidx.lifecycle.MutableLiveData

import com.quavozo.taxbird.dataflow.models.responsemodel.Country
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.countryToResidence

class SelectCountryVM : BaseVM() {

    val countriesData = MutableLiveData<ArrayList<Country>>()
    val saveData = MutableLiveData<Boolean>()


    fun getCountries() {
        processAsyncProviderCall({
            dataManager.getCountriesList()
        }, {
            countriesData.postValue(it)
        }, {
            onError(it)
        }, true)
    }

    fun postResidence(residenceName: String?, model: Country) {
        processAsyncProviderCall({
            // The residence name overrides displayName only when non-null, otherwise the converted
            // country's value stays.
            dataManager.postUserResidences(countryToResidence(model).apply { residenceName?.let { displayName = it } })
        }, {

            // The response replaces cached residences and tax region in full before saveData
            // fires.
            dataManager.setUserResidencesAndTaxRegionWithFullReplace(it)
            saveData.postValue(true)

        }, {
            onError(it)
        }, true)
    }

}
