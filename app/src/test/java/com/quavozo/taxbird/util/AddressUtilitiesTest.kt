/*
 * Checks how AddressUtilities.getFormattedAddress joins a residence's street, city, zip code and
 * country into one line, and what it returns when none of them is set.
 */
package com.quavozo.taxbird.util

import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddressUtilitiesTest {
    /**
     * Builds a ResidenceModel with only the four address fields set and passes "none" as the text
     * to return when there is nothing to format.
     */
    private fun address(address1: String?, city: String?, zip: String?, country: String?) =
        AddressUtilities.getFormattedAddress(ResidenceModel(address1 = address1, city = city, zipCode = zip, country = country), "none")

    @Test
    fun partsAlreadyInTheAddressAreNotRepeatedAndUsaStandsForTheUnitedStates() {
        assertEquals("1 Main St, Springfield, 12345, Germany", address("1 Main St", "Springfield", "12345", "Germany"))
        // The street already holds the city and "USA", so the city is not added again and the
        // blank zip is dropped. "United States" adds nothing, because USA counts for it.
        assertEquals("1 Main St, Springfield, USA", address("1 Main St, Springfield, USA", "Springfield", " ", "United States"))
    }

    @Test
    fun withoutAStreetThePartsAreJoinedAndNothingGivesTheFallback() {
        assertEquals("Berlin, Germany", address(null, "Berlin", null, "Germany"))
        // With all four parts null, the fallback argument comes back unchanged.
        assertEquals("none", address(null, null, null, null))
    }
}
