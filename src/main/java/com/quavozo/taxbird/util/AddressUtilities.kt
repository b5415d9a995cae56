/*
 * Builds one-line, comma-separated address strings from residence, state and manual entry models,
 * leaving out parts that are blank or already present in the text.
 */
package com.quavozo.taxbird.util

import com.vicpin.krealmextensions.queryFirst
import com.quavozo.taxbird.dataflow.models.ManualAddressEntry
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel

object AddressUtilities {
    /**
     * Extra spellings to look for when checking whether an address already names a country.
     */
    private val specialCountrySearchCases = mapOf(
            Pair("United States", "USA")
    )

    /**
     * Starting from address1, city, zip and country are each appended only if non-blank and not
     * already in the text, e.g. "1 Main St, Springfield" with city Springfield and zip 12345 gives
     * "1 Main St, Springfield, 12345"; without address1 the non-null other parts are joined, and
     * notFoundString is returned if that result is blank.
     */
    fun getFormattedAddress(residence: ResidenceModel, notFoundString: String): String? {
        var address: String? = residence.address1
        address?.run {
            residence.city?.run {
                if (isBlank().not() && !address!!.contains(this)) {
                    address += ", $this"
                }
            }
            residence.zipCode?.run {
                if (isBlank().not() && !address!!.contains(this)) {
                    address += ", $this"
                }
            }
            residence.country?.run {
                if (isBlank().not() && !doesStringContainCountry(address!!, this)) {
                    address += ", $this"
                }
            }
            return address
        }
        return listOf(
                residence.city,
                residence.zipCode,
                residence.country
        ).filterNotNull().joinToString(", ").let {
            if (it.isNotBlank()) it else notFoundString
        }
    }

    /**
     * Returns null when there is no name, and appends the country only when the name does not
     * already contain it.
     */
    fun concatenatedStateAndCountry(countryState: CountryStateModel): String? {
        val name = countryState.name
        val country = countryState.country
        if (name == null) {
            return null
        } else if (country != null && name.contains(country).not()) {
            return "$name, $country"
        }
        return name
    }

    /**
     * Separators go only between non-blank parts; the state and country come from the first stored
     * CountryStateModel whose stateID matches, and are left out if none matches.
     */
    fun getFormattedAddress(model: ManualAddressEntry): String {
        var address = model.address
        if (model.city.isNotBlank()) {
            address = if (address.isBlank()) model.city else "$address, ${model.city}"
        }
        if (model.zip.isNotBlank()) {
            address = if (address.isBlank()) model.zip else "$address, ${model.zip}"
        }
        CountryStateModel().queryFirst {
            equalTo("stateID", model.stateId)
        }?.let {
            concatenatedStateAndCountry(it)?.let { formattedState ->
                address = if (address.isBlank()) formattedState
                else "$address, $formattedState"
            }
        }
        return address
    }

    private fun doesStringContainCountry(string: String, country: String): Boolean {
        val checkList = mutableListOf(country)
        specialCountrySearchCases[country]?.let { checkList.add(it) }
        return checkList.any { string.contains(it) }
    }
}
