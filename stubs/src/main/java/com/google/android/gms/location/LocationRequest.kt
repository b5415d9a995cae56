// Stand-in for Play services location (needs Google Play services on a device): how often and how
// accurately location fixes are wanted.
package com.google.android.gms.location

class LocationRequest private constructor(
    var priority: Int,
    /** The wanted time between fixes, in milliseconds. */
    var interval: Long,
    /** The shortest time between fixes that is delivered, in milliseconds. */
    var fastestInterval: Long
) {
    class Builder(private val priority: Int, private val intervalMillis: Long) {
        private var minUpdateIntervalMillis = intervalMillis

        fun setMinUpdateIntervalMillis(millis: Long) = apply { minUpdateIntervalMillis = millis }

        fun build() = LocationRequest(priority, intervalMillis, minUpdateIntervalMillis)
    }

    companion object {
        /** Fixes from the GPS provider. */
        const val PRIORITY_HIGH_ACCURACY = 100

        /**
         * Play services' create() defaults to balanced power accuracy, not high accuracy.
         */
        @JvmStatic
        fun create() = LocationRequest(PRIORITY_HIGH_ACCURACY, 3_600_000L, 600_000L)
    }
}
