/*
 * Runs SplashActivity against the test server and checks where it goes next. With a signed-in user
 * it fetches residences and tax regions into the local store and starts MainActivity. Without a
 * token it starts LoginActivity. With no active network it starts MainActivity on whatever is
 * already stored. Each test first clears the record of started activities, so nextStarted sees
 * only what the splash started.
 */
package com.quavozo.taxbird.ui.activities.splash

import android.content.Context
import android.net.ConnectivityManager
import com.quavozo.taxbird.TestServer
import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.ui.activities.login.LoginActivity
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.addLocation
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.signedInUser
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.waitFor
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.vicpin.krealmextensions.queryAll
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun connect() {
        TestServer.connect()
        // Without this, an activity started by an earlier step would be the first one nextStarted
        // returns.
        shadowOf(app).clearNextStartedActivities()
    }

    /**
     * Each call takes one entry off Robolectric's queue of started intents and returns its class
     * name, or null when the queue is empty.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun withATokenResidencesAndTaxRegionsAreFetchedAndTheMainScreenOpens() {
        val token = signedInUser()
        addLocation(token, 33) // New York
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // The splash finishes only after it has started the next screen, so waiting on isFinishing
        // also waits out the fetches.
        waitFor("the main screen") { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, nextStarted())
        assertEquals(listOf(33), ResidenceModel().queryAll().map { it.stateID })
        // One stored residence brings two tax regions: 33 and 100.
        assertEquals(setOf(33, 100), TaxRegionModel().queryAll().map { it.stateID }.toSet())
    }

    @Test
    fun withoutATokenTheLoginFlowOpensAndWithoutAConnectionTheMainScreenOpensOnStoredData() {
        // No signedInUser has been created yet, so there is no token.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(LoginActivity::class.java.name, nextStarted())

        addLocation(signedInUser(), 33)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the app see no connection. The splash is already finishing
        // right after setup, with no waiting, and stores no residence even though the server has
        // one.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java.name, nextStarted())
        assertTrue(ResidenceModel().queryAll().isEmpty())
    }
}
