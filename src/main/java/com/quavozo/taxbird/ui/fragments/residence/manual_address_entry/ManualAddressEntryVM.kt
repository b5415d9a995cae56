/*
 * Keeps the three typed fields and the picked location, and recomputes canSave after every text
 * change. saveAddress emits a ManualAddressEntry only when all three fields are filled and the
 * location has a state ID.
 */
package com.quavozo.taxbird.ui.fragments.residence.manual_address_entry

import androidx.lifecycle.MutableLiveData
import com.quavozo.taxbird.dataflow.models.ManualAddressEntry
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.ui.base.BaseVM

class ManualAddressEntryVM : BaseVM() {
    private var address = ""
    private var city = ""
    private var zip = ""

    val manualAddressEntry = MutableLiveData<ManualAddressEntry?>(null)
    val location = MutableLiveData<CountryStateModel?>(null)
    val canSave = MutableLiveData(false)

    fun initModel(address: String, city: String, zip: String){
        this.address = address
        this.city = city
        this.zip = zip
        calculateModelValidity()
    }
    /**
     * postValue updates location asynchronously, so location.value may still hold the old model
     * right after this call.
     */
    fun locationChanged(location: CountryStateModel) = this.location.postValue(location)
    fun addressChanged(address: String) {
        this.address = address
        calculateModelValidity()
    }
    fun cityChanged(city: String) {
        this.city = city
        calculateModelValidity()
    }
    fun zipChanged(zip: String) {
        this.zip = zip
        calculateModelValidity()
    }

    fun saveAddress(){
        // Without a picked location or its stateID, saving does nothing.
        location.value?.stateID?.let {stateID ->
            if (address.isBlank() || city.isBlank() || zip.isBlank()) return
            manualAddressEntry.postValue(ManualAddressEntry(stateID.toInt(), address, city, zip))
        }
    }

    private fun calculateModelValidity() {
        // Example: address "Main 1", city "", zip "1000" gives false. Location is not part of this
        // check.
        canSave.postValue(!(address.isBlank() || city.isBlank() || zip.isBlank()))
    }
}
