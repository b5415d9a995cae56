// Stand-in for the Places SDK's models (a Google server): a place from the stand-in's address file,
// its address components, predictions and session tokens.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import com.google.android.gms.maps.model.LatLng
import java.util.UUID

/** A place with the fields a request asked for; the others are null. */
class Place internal constructor(
    val id: String?,
    val address: String?,
    val latLng: LatLng?,
    val addressComponents: AddressComponents?
) {
    enum class Field { ID, ADDRESS, LAT_LNG, ADDRESS_COMPONENTS }
}

class AddressComponent internal constructor(val name: String, val shortName: String?, val types: List<String>) {
    override fun toString() = "AddressComponent{name=$name, shortName=$shortName, types=$types}"
}

class AddressComponents internal constructor(private val components: List<AddressComponent>) {
    fun asList(): List<AddressComponent> = components
}

/**
 * A place whose address matched a query. The texts mark the query's words (where they start a word
 * of the address) with the given style, if any.
 */
class AutocompletePrediction internal constructor(
    val placeId: String,
    private val fullText: String,
    private val matches: List<IntRange>
) {
    /**
     * The Places server supplies primary and secondary texts; here they come from splitting at the
     * first ", ".
     */
    private val primaryEnd = fullText.indexOf(", ").let { if (it < 0) fullText.length else it }

    fun getFullText(style: CharacterStyle?) = styled(0, fullText.length, style)

    /** The address up to its first comma: the street part. */
    fun getPrimaryText(style: CharacterStyle?) = styled(0, primaryEnd, style)

    /** The address after its first comma. */
    fun getSecondaryText(style: CharacterStyle?) = styled(minOf(primaryEnd + 2, fullText.length), fullText.length, style)

    private fun styled(start: Int, end: Int, style: CharacterStyle?): SpannableString {
        val text = SpannableString(fullText.substring(start, end))
        if (style != null) {
            for (match in matches) {
                val from = maxOf(match.first, start) - start
                val to = minOf(match.last + 1, end) - start
                if (from < to) text.setSpan(CharacterStyle.wrap(style), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return text
    }
}

/** Groups the queries of one address search. */
class AutocompleteSessionToken private constructor(private val id: String) {
    override fun toString() = id

    companion object {
        @JvmStatic
        fun newInstance() = AutocompleteSessionToken(UUID.randomUUID().toString())
    }
}
