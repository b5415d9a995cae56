// Stand-in for the Places SDK's client (a Google server): autocomplete and place details answered
// from the small address file shipped with the stand-ins (places/api/addresses.txt).
package com.google.android.libraries.places.api.net

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place

class PlacesClient internal constructor() {
    /**
     * Predicts the addresses whose words start with every word of the query, at most five, in file
     * order. A types filter that admits no addresses ("address" or "geocode") predicts none.
     */
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
        // The session token is never read here, whereas Places ties billing to the session.
        val words = request.query.lowercase().split(NON_WORD).filter { it.isNotEmpty() }
        val addressesAdmitted = request.typesFilter.isEmpty() || request.typesFilter.any { it == "address" || it == "geocode" }
        val predictions = if (words.isEmpty() || !addressesAdmitted) emptyList() else ADDRESSES.mapNotNull { place ->
            val matches = words.map { word -> wordStarts(place.address!!).firstOrNull { place.address.startsWith(word, it, ignoreCase = true) }
                ?.let { it until it + word.length } ?: return@mapNotNull null }
            AutocompletePrediction(place.id!!, place.address!!, matches)
        }.take(5)
        return Tasks.forResult(FindAutocompletePredictionsResponse(predictions))
    }

    /** The place's requested fields; a place id not in the file fails with NOT_FOUND. */
    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        val place = ADDRESSES.firstOrNull { it.id == request.placeId }
            ?: return Tasks.forException(ApiException(Status(PlacesStatusCodes.NOT_FOUND, "No place with id ${request.placeId}")))
        val fields = request.placeFields
        return Tasks.forResult(FetchPlaceResponse(Place(
            place.id.takeIf { Place.Field.ID in fields },
            place.address.takeIf { Place.Field.ADDRESS in fields },
            place.latLng.takeIf { Place.Field.LAT_LNG in fields },
            place.addressComponents.takeIf { Place.Field.ADDRESS_COMPONENTS in fields }
        )))
    }

    private fun wordStarts(text: String) = text.indices.filter { it == 0 || NON_WORD.matches(text[it - 1].toString()) }

    private companion object {
        val NON_WORD = Regex("[^\\p{L}\\p{N}]+")

        /** The address file: place id | address | latitude,longitude | type=long name[/short name];... */
        val ADDRESSES: List<Place> by lazy {
            Places::class.java.getResourceAsStream("addresses.txt")!!.bufferedReader().readLines()
                .filter { it.isNotBlank() && !it.startsWith("#") }
                .map { line ->
                    val (id, address, position, components) = line.split("|")
                    val (latitude, longitude) = position.split(",").map { it.toDouble() }
                    Place(id, address, LatLng(latitude, longitude), AddressComponents(components.split(";").map { component ->
                        val (type, names) = component.split("=", limit = 2)
                        // Without a "/", substringAfter gives the whole names, so shortName equals
                        // name and is never null, though Places may return null.
                        AddressComponent(names.substringBefore("/"), names.substringAfter("/"), listOf(type))
                    }))
                }
        }
    }
}

/** Status codes of the Places stand-in beyond CommonStatusCodes. */
object PlacesStatusCodes {
    const val NOT_FOUND = 9012
}

class FindAutocompletePredictionsRequest private constructor(
    val query: String,
    val typesFilter: List<String>,
    val sessionToken: AutocompleteSessionToken?
) {
    class Builder internal constructor() {
        private var query = ""
        private var typesFilter = emptyList<String>()
        private var sessionToken: AutocompleteSessionToken? = null

        fun setQuery(query: String?) = apply { this.query = query.orEmpty() }
        fun setTypesFilter(types: List<String>) = apply { typesFilter = types }
        fun setSessionToken(token: AutocompleteSessionToken?) = apply { sessionToken = token }
        fun build() = FindAutocompletePredictionsRequest(query, typesFilter, sessionToken)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class FindAutocompletePredictionsResponse internal constructor(val autocompletePredictions: List<AutocompletePrediction>)

class FetchPlaceRequest private constructor(val placeId: String, val placeFields: List<Place.Field>) {
    class Builder internal constructor(private val placeId: String, private val placeFields: List<Place.Field>) {
        fun build() = FetchPlaceRequest(placeId, placeFields)
    }

    companion object {
        @JvmStatic
        fun builder(placeId: String, placeFields: List<Place.Field>) = Builder(placeId, placeFields)
    }
}

class FetchPlaceResponse internal constructor(val place: Place)
