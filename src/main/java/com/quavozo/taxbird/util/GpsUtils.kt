/*
 * Checks whether GPS is on and, if not, asks Play services location settings to enable
 * high-accuracy location, reporting the outcome through OnGpsListener. The settings request is
 * built once in init. turnGPSOn either answers immediately or runs an asynchronous check. A failed
 * check may launch the system enable dialog, whose result comes back to the activity under
 * GPS_REQUEST rather than to the listener.
 */
package com.quavozo.taxbird.util

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.LocationManager
import android.widget.Toast
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import timber.log.Timber

/**
 * context must be an Activity, since the settings-check listeners and the resolution dialog cast
 * it.
 */
class GpsUtils (private val context: Context) {
    private val mSettingsClient: SettingsClient = LocationServices.getSettingsClient(context)
    private val locationManager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val locationRequest: LocationRequest = LocationRequest.create()
    private val mLocationSettingsRequest: LocationSettingsRequest

    interface OnGpsListener {
        fun gpsStatus(isGPSEnable: Boolean)
    }

    companion object {
        /**
         * Request code the activity's onActivityResult sees once the user answers the
         * enable-location dialog.
         */
        const val GPS_REQUEST = 123
    }

    /**
     * Asks for high accuracy with updates every 10000 ms and at most every 2000 ms;
     * setAlwaysShow(true) shows the dialog without a never option.
     */
    init {
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 10000
        locationRequest.fastestInterval = 2000
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)
        mLocationSettingsRequest = builder.build()
    }

    fun turnGPSOn(onGpsListener: OnGpsListener?) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // GPS already Enabled
            onGpsListener?.gpsStatus(true)
        }else{
        // Success reports true. RESOLUTION_REQUIRED opens the dialog and
        // SETTINGS_CHANGE_UNAVAILABLE shows a toast; on those and any other failure the listener
        // is not called.
        mSettingsClient
                .checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(context as Activity) { onGpsListener?.gpsStatus(true)}
                .addOnCanceledListener{ onGpsListener?.gpsStatus(false) }
                .addOnFailureListener(context as Activity) { e ->
                    val statusCode = (e as ApiException).statusCode
                    when (statusCode) {
                        CommonStatusCodes.RESOLUTION_REQUIRED ->
                            try {
                                // Show the dialog by calling startResolutionForResult().
                                val rae = e as ResolvableApiException
                                rae.startResolutionForResult(context as Activity, GPS_REQUEST)
                            } catch (sie: IntentSender.SendIntentException) {
                                Timber.i("PendingIntent unable to execute request.")
                            }
                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                            var errorMessage = "Location settings are inadequate, and cannot be " + "fixed here. Fix in Settings."
                            Timber.e(errorMessage)
                            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
                        }
                    }
                }
        }
    }
}
