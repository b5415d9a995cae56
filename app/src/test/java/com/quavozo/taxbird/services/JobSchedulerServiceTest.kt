package com.quavozo.taxbird.services

import android.Manifest
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.os.PersistableBundle
import android.os.SystemClock
import com.quavozo.taxbird.dataflow.PlaceGeocoder
import com.quavozo.taxbird.dataflow.models.LocationDBModel
import com.quavozo.taxbird.dataflow.models.enumerabletypes.AccuracyThresholdValue
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.LocationModel
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.day
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.timeline
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.anotherPhoneBecomesActive
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.serverUser
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.queryFirst
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Replaces Geocoder for the app's own instances too, so every point resolves to PlaceGeocoder's
 * place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class])
class JobSchedulerServiceTest {
    /**
     * Job id 123456789 matches the pending job that startLocationJob schedules in the second test.
     */
    private val params = JobParameters(null, null, 123456789, PersistableBundle(), Bundle(), null, 0,
        false, false, false, null, null, null)

    /**
     * Grants fine location and enables the GPS provider before the service asks for updates.
     */
    private fun gps(): LocationManager = app.getSystemService(LocationManager::class.java)!!.also {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(it).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /**
     * Fresh time and elapsed-realtime stamps make the fix current. The place itself comes from
     * PlaceGeocoder, not from these coordinates.
     */
    private fun fix(accuracy: Float) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 34.05
        longitude = -118.24
        this.accuracy = accuracy
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    @Test
    fun keepsTheFirstFixWithinTheAccuracySettingAndTheServerCountsTheDay() {
        signUp()
        launch()
        // Waits until launch has stored California among the country states, because
        // PlaceGeocoder.at() reports California by default.
        waitFor { CountryStateModel().queryFirst { equalTo("name", "California") } != null }
        PlaceGeocoder.at()
        app.dataManager.setAccuracyThreshold(AccuracyThresholdValue.MOST_PRECISE)
        val gps = gps()
        val service = Robolectric.buildService(JobSchedulerService::class.java).create().get()
        // Returning true means the job keeps working after onStartJob returns.
        assertTrue(service.onStartJob(params))
        // The system may stop the job and start it again on the same service.
        assertTrue(service.onStopJob(params))
        assertTrue(service.onStartJob(params))

        shadowOf(gps).simulateLocation(fix(accuracy = 80f))
        // An 80-metre fix is not good enough for MOST_PRECISE. Even 11 seconds of main-looper time
        // later, nothing is stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertTrue(LocationDBModel().queryAll().isEmpty())
        shadowOf(gps).simulateLocation(fix(accuracy = 20f))
        // The 20-metre fix is kept and finishes the job. A location with a batchID marks the point
        // where the wait ends.
        waitFor { shadowOf(service).isJobFinished }
        waitFor { LocationModel().queryAll().any { it.batchID != null } }

        // The server's timeline for the day holds one automatic entry, for state 5.
        assertEquals(listOf("Automatic" to 5), timeline(day()).map { it.type to it.stateID })
        // Only the finer fix was stored.
        assertEquals(20f, LocationDBModel().queryAll().single().accuracy)
    }

    @Test
    fun onADeviceThatIsNotTheActiveOneTheJobStops() {
        val email = signUp()
        MiscellaneousUtils.startLocationJob(launch())
        val scheduler = app.getSystemService(JobScheduler::class.java)!!
        assertTrue(scheduler.allPendingJobs.any { it.id == 123456789 })
        // The server now names another device as active. The app's user is replaced with the
        // server's copy, so the service sees that change.
        anotherPhoneBecomesActive(email)
        app.dataManager.userModel = serverUser()

        val service = Robolectric.buildService(JobSchedulerService::class.java).create().get()
        // false means there is no work to do. The pending job with this id is also gone.
        assertFalse(service.onStartJob(params))
        assertTrue(scheduler.allPendingJobs.none { it.id == 123456789 })
    }
}
