// Stand-in for Play services location (needs Google Play services on a device): the receiver of
// the fixes a FusedLocationProviderClient delivers.
package com.google.android.gms.location

import android.location.Location

abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult) {}
}

/** The fixes delivered together, oldest first. */
class LocationResult internal constructor(private val locations: List<Location>) {
    /** The newest fix, or null when there is none. */
    val lastLocation: Location? get() = locations.lastOrNull()
}
