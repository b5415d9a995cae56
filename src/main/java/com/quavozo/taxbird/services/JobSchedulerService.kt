/*
 * Runs as a scheduled job that takes one location fix and saves it. onStartJob stops any leftover
 * updates and compares the stored user's current and active device IDs. If they differ it stops
 * the job; if they match it marks the job as running and asks for high-accuracy updates every 10
 * seconds. The callback waits for a fix within dataManager's accuracy threshold. It then removes
 * the updates, saves the fix on an IO coroutine, and calls jobFinished on the main thread without
 * rescheduling, whether the save succeeds or throws. onStopJob removes the updates and cancels any
 * pending save.
 */
package com.quavozo.taxbird.services

import android.app.job.JobParameters
import android.app.job.JobService
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vicpin.krealmextensions.queryFirst
import com.quavozo.taxbird.AppApplication
import com.quavozo.taxbird.dataflow.Api
import com.quavozo.taxbird.dataflow.DataManager
import com.quavozo.taxbird.dataflow.LocationManager
import com.quavozo.taxbird.dataflow.models.responsemodel.UserModel
import com.quavozo.taxbird.util.MiscellaneousUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

open class JobSchedulerService: JobService() {

    @Inject
    lateinit var retrofitApi: Api

    @Inject
    lateinit var dataManager: DataManager

    /**
     * These three fields are assigned only in createFusedLoc, so code that can run before it must
     * check isInitialized.
     */
    lateinit var mFusedLocationClient: FusedLocationProviderClient
    lateinit var mLocationRequest: LocationRequest
    lateinit var mLocationCallback: LocationCallback
    lateinit var locationManager: LocationManager

    /**
     * The scope lives as long as the service; onStopJob cancels its children but not the scope
     * itself.
     */
    private val jobServiceScope = CoroutineScope(Dispatchers.IO)

    companion object {
        // Both values are 10000 ms, so the requested interval and the minimum interval are the
        // same.
        const val LOCATION_INTERVAL: Long = 10000 // 10 Seconds
        const val FASTEST_LOCATION_INTERVAL: Long = 10000 // 10 seconds
    }

    override fun onCreate() {
        super.onCreate()
        AppApplication.component.inject(this)
        locationManager = LocationManager(this)
    }

    override fun onStartJob(params: JobParameters): Boolean {
        // A callback from an earlier run may still be registered. Removing it first keeps two
        // callbacks from saving locations at the same time.
        if(::mFusedLocationClient.isInitialized && ::mLocationCallback.isInitialized) mFusedLocationClient.removeLocationUpdates(mLocationCallback)
        Timber.e("onStartJob:")

        // If the current device ID is not the active device ID then no need to go through so stop the job.
        val savedUser = UserModel().queryFirst()!!
        if(savedUser.currentUserDeviceID != savedUser.activeUserDeviceID)
        {
            MiscellaneousUtils.stopLocationJob(this)
            // Returning false tells the system that no work is pending, so jobFinished is not
            // called on this path.
            return false
        }
        dataManager.setIsLocationJobRunning(true)
        createFusedLoc(params)
        // Returning true keeps the job alive until the location callback calls jobFinished.
        return true
    }


    override fun onStopJob(params: JobParameters): Boolean {
        Timber.e("onStopJob:")
        FirebaseCrashlytics.getInstance().recordException(Throwable("Location Job Stopped"))
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
        jobServiceScope.coroutineContext.cancelChildren()
        // Returning true asks the system to reschedule the job.
        return true
    }


    private fun createFusedLoc(params: JobParameters)
    {

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)

        mLocationRequest =
            LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, LOCATION_INTERVAL)
                .setMinUpdateIntervalMillis(FASTEST_LOCATION_INTERVAL)
                .build()

        mLocationCallback = object  : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                Timber.e("RESPONSE LOCATION CALLBACK")
                val location = locationResult.lastLocation
                if (location != null) {
                    // Only a speed of exactly 0 counts as stationary; any other reading counts as
                    // moving.
                    val isMoving = location.speed != 0.0F
                    val currentAccuracy = location.accuracy
                    // Accuracy is a radius in meters, so smaller is better. With a threshold of
                    // 50, a fix of 30 is saved, while a fix of 80 is ignored and the job keeps
                    // waiting.
                    if(currentAccuracy <= dataManager.accuracyThreshold().threshold) {
                        // Updates are removed before the save is launched, so later results cannot
                        // start a second save.
                        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                        jobServiceScope.launch {
                            try {
                                locationManager.saveLocation(location.latitude,
                                    location.longitude,
                                    location.altitude,
                                    location.accuracy,
                                    isMoving,
                                    location.speed
                                )
                                withContext(Dispatchers.Main) {
                                    // false means the job is done and is not rescheduled.
                                    jobFinished(params, false)
                                }
                            } catch (e: Exception) {
                                Timber.e(e)
                                FirebaseCrashlytics.getInstance().recordException(e)
                                withContext(Dispatchers.Main) {
                                    jobFinished(params, false)
                                }
                            }

                        }
                    }
                }

                super.onLocationResult(locationResult)
            }
        }
        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
            mLocationCallback,
            null /* Looper */)

    }

}
