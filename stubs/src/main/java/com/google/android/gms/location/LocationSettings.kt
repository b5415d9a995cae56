// Stand-in for Play services location's settings check (needs Google Play services on a device):
// location settings are satisfied when Android's GPS provider is enabled.
package com.google.android.gms.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class LocationSettingsRequest private constructor(internal val locationRequests: List<LocationRequest>, internal val alwaysShow: Boolean) {
    class Builder {
        private val requests = ArrayList<LocationRequest>()
        private var alwaysShow = false

        fun addLocationRequest(request: LocationRequest) = apply { requests += request }

        fun setAlwaysShow(show: Boolean) = apply { alwaysShow = show }

        fun build() = LocationSettingsRequest(requests.toList(), alwaysShow)
    }
}

/** The answer of a settings check that found the settings satisfied. */
class LocationSettingsResponse internal constructor()

class SettingsClient internal constructor(private val context: Context) {
    /**
     * Succeeds when the GPS provider is enabled. Otherwise fails with a ResolvableApiException
     * (RESOLUTION_REQUIRED) whose resolution opens the device's location settings, or, when the
     * device has no GPS provider, with SETTINGS_CHANGE_UNAVAILABLE.
     */
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The request's priorities and alwaysShow are never read, so every check needs the GPS
        // provider on. Play services weighs each request's priority.
        return when {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) -> Tasks.forResult(LocationSettingsResponse())
            LocationManager.GPS_PROVIDER !in locationManager.allProviders -> Tasks.forException(
                ApiException(Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE, "This device has no GPS provider"))
            )
            else -> {
                val settings = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                val resolution = PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE)
                Tasks.forException(
                    ResolvableApiException(Status(CommonStatusCodes.RESOLUTION_REQUIRED, "The GPS provider is off", resolution))
                )
            }
        }
    }
}

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)

    @JvmStatic
    fun getSettingsClient(context: Context) = SettingsClient(context)
}
