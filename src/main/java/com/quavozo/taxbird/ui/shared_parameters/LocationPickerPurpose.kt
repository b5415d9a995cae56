/*
 * Purposes for opening the location picker, each carrying an integer code.
 */
package com.quavozo.taxbird.ui.shared_parameters

enum class LocationPickerPurpose(val value: Int) {
    MANUAL_READING(1),
    LOCATION_TO_TRACK(2);

    companion object {
        /**
         * Returns null for unknown codes such as 3.
         */
        fun fromInt(value: Int) = LocationPickerPurpose.values().firstOrNull { it.value == value }
    }
}
