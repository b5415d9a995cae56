/*
 * Runs LocationPermActivity directly with Robolectric rather than through the main screen, and
 * answers its permission requests by hand. The answer helper checks which permission was asked for
 * and grants it on the shadow application when told to. It then passes the result to the activity
 * and drains the main looper, so follow-up screens and job changes happen before the asserts. The
 * onboarding test grants fine location, denies background location and skips on the decline
 * screen. The dashboard test starts the job, denies fine location and then disables the job.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.location_permission

import android.Manifest
import android.app.Activity
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.quavozo.taxbird.R
import com.quavozo.taxbird.ui.activities.location.LocationPermActivity
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.dataManager
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.view
import com.quavozo.taxbird.util.MiscellaneousUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationPermissionTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each use reads the job scheduler's current pending ids and an assert
     * never sees a stale list.
     */
    private val jobIds get() = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs.map { it.id }

    /** Answers the screen's last permission request as the user would. */
    private fun answer(activity: Activity, granted: Boolean, expected: String) {
        val request = shadowOf(activity).lastRequestedPermission
        // Only the first permission in the request is compared with the expected one.
        assertEquals(expected, request.requestedPermissions.first())
        // Granting on the shadow application makes later permission checks agree with the granted
        // result that is passed in.
        if (granted) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Every requested permission gets the same result.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
        // Draining the main looper lets posted work finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The boolean extra picks the onboarding path. setup runs the activity through creation and
     * resume.
     */
    private fun open(onboarding: Boolean): LocationPermActivity =
        Robolectric.buildActivity(LocationPermActivity::class.java,
            Intent(app, LocationPermActivity::class.java).putExtra("extra_is_onboarding", onboarding)).setup().get()

    @Test
    fun onboardingGrantedStartsTheJobAndNotAlwaysOffersTheDeclineScreenWhoseSkipStopsIt() {
        val screen = open(onboarding = true)
        screen.findViewById<View>(R.id.locMainRBtnGrantPermission)!!.performClick()
        answer(screen, granted = true, expected = Manifest.permission.ACCESS_FINE_LOCATION)
        // After fine location is granted, job 123456789 must be pending and the data manager must
        // report the job as running.
        assertTrue(123456789 in jobIds && dataManager.isLocationJobRunning())

        // The same screen then asks for background location. Denying it brings up the decline
        // screen, whose cancel text reads Skip in onboarding.
        answer(screen, granted = false, expected = Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val skip = screen.view<TextView>("decline_loc_perm", R.id.declineMainTvCancel)
        assertEquals(screen.getString(R.string.skip), skip.text.toString())
        skip.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Skip must clear every pending job and both job flags, then finish the activity with
        // RESULT_OK.
        assertTrue(jobIds.isEmpty())
        assertFalse(dataManager.isLocationJobRunning() || dataManager.isNeedToStartLocJob())
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun fromTheDashboardADeclineOffersToDisableTheRunningJob() {
        val screen = open(onboarding = false)
        // The job is started first so the decline can offer to turn off a job that is already
        // running.
        MiscellaneousUtils.startLocationJob(screen)
        screen.findViewById<View>(R.id.locMainRBtnGrantPermission)!!.performClick()
        answer(screen, granted = false, expected = Manifest.permission.ACCESS_FINE_LOCATION)

        // From the dashboard the decline screen offers Disable, not Skip.
        val disable = screen.view<TextView>("decline_loc_perm", R.id.declineMainTvDisable)
        assertEquals(screen.getString(R.string.disable), disable.text.toString())
        disable.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(jobIds.isEmpty())
        // Disabling empties the job list but keeps the activity open, back on the main permission
        // fragment.
        assertFalse(screen.isFinishing)
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.blankActivityContainer) is LocationPermissionMainRFragment)
    }
}
