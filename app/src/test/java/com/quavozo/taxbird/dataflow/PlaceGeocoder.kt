package com.quavozo.taxbird.dataflow

import android.location.Address
import android.location.Geocoder
import java.util.Locale
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The geocoder of the location tests: every point lies in the one place the test names with [at]
 * (Robolectric's own geocoder shadow answers only the instance a test holds, and the app makes its own).
 */
@Implements(Geocoder::class)
class PlaceGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = if (latitude == waterLatitude) emptyList() else listOfNotNull(place)

    companion object {
        private var place: Address? = null
        private var waterLatitude: Double? = null

        /** Points at [latitude] lie over water: the geocoder finds nothing there. */
        fun water(latitude: Double?) { waterLatitude = latitude }

        /** Los Angeles unless told otherwise. */
        fun at(city: String = "Los Angeles", state: String = "California", country: String = "United States", code: String = "US") {
            place = Address(Locale.US).apply {
                locality = city
                adminArea = state
                countryName = country
                countryCode = code
            }
        }
    }
}
