// Stand-in for Play services location's fused provider (needs Google Play services on a device):
// delivers the fixes Android's LocationManager reports from its GPS provider.
package com.google.android.gms.location

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap

class FusedLocationProviderClient internal constructor(context: Context) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = ConcurrentHashMap<LocationCallback, LocationListener>()

    /**
     * Sends each GPS fix to [callback] on [looper] (the calling thread's looper when null), no
     * sooner than the request's fastest interval after the previous one. A callback already
     * registered is moved to the new request.
     */
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
        removeLocationUpdates(callback)
        val listener = LocationListener { callback.onLocationResult(LocationResult(listOf(it))) }
        listeners[callback] = listener
        // Priority and interval are not read: fixes come only from GPS, spaced by the fastest
        // interval. The fused provider also uses other sources.
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER, request.fastestInterval, 0f, listener,
            looper ?: Looper.myLooper() ?: Looper.getMainLooper()
        )
        return Tasks.forResult(null)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
        return Tasks.forResult(null)
    }
}
