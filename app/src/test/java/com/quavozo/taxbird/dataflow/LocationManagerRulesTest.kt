/*
 * Runs LocationManager.saveLocation on a signed-up app whose geocoder is the PlaceGeocoder shadow,
 * so every point resolves to one chosen place unless its latitude is marked as water. Each fix is
 * saved along one longitude and awaited through its callback. LocationModel rows are the fixes
 * kept for the server and LocationDBModel rows record every fix handled. The tests read those two
 * tables, their batch and resolved flags, and the dashboard reload events posted on the default
 * EventBus.
 */
package com.quavozo.taxbird.dataflow

import com.quavozo.taxbird.dataflow.models.IsNeedToReloadDashboard
import com.quavozo.taxbird.dataflow.models.LocationDBModel
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.LocationModel
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.util.DateUtilities
import com.vicpin.krealmextensions.delete
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.queryLast
import com.vicpin.krealmextensions.save
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Which fixes [LocationManager.saveLocation] stores for the server, and the speed it works out. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class])
class LocationManagerRulesTest {
    /**
     * Built anew before each test in signedUp, after sign-up and the geocoder reset.
     */
    private lateinit var manager: LocationManager

    @Before
    fun signedUp() {
        signUp()
        // The shadow keeps its place in its companion object, so it is set back to Los Angeles,
        // California here, and no place or water latitude left by an earlier test carries over.
        PlaceGeocoder.at()
        // With null no latitude matches, so no point lies over water.
        PlaceGeocoder.water(null)
        manager = LocationManager(app)
    }

    /** Saves a fix north of Los Angeles' centre and waits until it is handled; the number of fixes kept for the server. */
    private fun fix(latitude: Double, altitude: Double = 90.0, speedMs: Float = 10f): Int {
        var done = false
        // A zero speedMs also passes false as the has-speed flag, which is how a fix without GPS
        // speed is made; the callback only flips done, which waitFor then polls.
        manager.saveLocation(latitude, -118.24, altitude, 10f, speedMs != 0f, speedMs) { done = true }
        waitFor { done }
        return LocationModel().queryAll().size
    }

    /** The last fix kept for the server is moved [minutes] into the past. */
    private fun lastKeptFixMinutesAgo(minutes: Int) {
        // The row is deleted by its old date and saved again with the shifted one, so a single row
        // stands for the fix; 61 minutes moves it 3,660,000 ms back.
        val last = LocationModel().queryLast()!!
        LocationModel().delete { equalTo("locationDate", last.locationDate) }
        last.locationDate = DateUtilities.getServerTimeFromMillis(System.currentTimeMillis() - minutes * 60_000L)
        last.save()
    }

    @Test
    fun firstFixOfTheDayThenOnlyFixesFarOrLateEnoughAndWithinTheLimits() {
        assertEquals("first of the day", 1, fix(34.05))
        // Waits until the first fix carries a batch ID; the next one is only 0.001° of latitude
        // north, about 111 m, so it is not kept.
        waitFor { LocationModel().queryAll().all { it.batchID != null } }
        assertEquals("110 m away, just now", 1, fix(34.051))
        // 0.02° of latitude north of the first fix is about 2.2 km.
        assertEquals("2.2 km away", 2, fix(34.07))
        assertEquals("above 4000 m", 2, fix(34.09, altitude = 4500.0))
        // 70 m/s is 252 km/h, above the 60 m/s that 216 km/h comes to.
        assertEquals("faster than 216 km/h", 2, fix(34.11, speedMs = 70f))
        // The next fix lies about 55 m (0.0005°) from the kept 34.07 fix, so only the hour gone by
        // lets it be kept.
        lastKeptFixMinutesAgo(61)
        assertEquals("an hour after the last one", 3, fix(34.0705))
        // All six fixes are recorded, the three dropped ones included.
        assertEquals(6, LocationDBModel().queryAll().size)
    }

    @Test
    fun aFixOverWaterStaysUnsentAndHoldsBackNoOtherFix() {
        // The geocoder finds nothing at 34.05 alone.
        PlaceGeocoder.water(34.05)
        assertEquals("nothing to send, yet handled", 1, fix(34.05))
        assertEquals("sent beside it", 2, fix(34.07))
        // Only 34.07 got a batch ID, and the water fix is kept without one.
        assertEquals(listOf<Double?>(34.07), LocationModel().queryAll().filter { it.batchID != null }.map { it.latitude })
        fix(34.09)
        // The water fix is never resolved, yet the fixes after it are.
        assertEquals(listOf<Double?>(34.07, 34.09), LocationDBModel().queryAll().filter { it.resolved == true }.map { it.latitude })
    }

    @Test
    fun withoutSpeedFromTheGpsTheSpeedComesFromThePreviousFix() {
        fix(34.05)
        lastKeptFixMinutesAgo(1)
        // Zero speed makes the manager derive it: 0.0045° of latitude is about 500 m, and 500 m in
        // 60 s is 8.33 m/s, or 30 km/h.
        fix(34.0545, speedMs = 0f)
        // 500 m in a minute
        assertEquals(30.0, LocationDBModel().queryLast()!!.speed!!, 0.5)
    }

    @Test
    fun theDashboardReloadsOnTheFirstFixOfTheDayAndOnEnteringAnotherState() {
        // The dashboard takes the sticky event away once it has reloaded, so the test counts posts.
        val reloads = object { var count = 0; @Subscribe fun on(event: IsNeedToReloadDashboard) { count++ } }
        // seen holds the count at the last check, so reloadAsked tells whether any post has come
        // since then and moves seen up to the current count.
        var seen = 0
        fun reloadAsked() = (reloads.count > seen).also { seen = reloads.count }
        EventBus.getDefault().register(reloads)
        launch()
        // Fixes are saved only once the state list, Nevada included, is stored.
        waitFor { CountryStateModel().queryFirst { equalTo("name", "Nevada") } != null }
        fix(34.05)
        assertTrue(reloadAsked())
        fix(34.07)
        assertFalse("same state", reloadAsked())
        // From here on every point resolves to Las Vegas, Nevada, so 36.17 falls in a state other
        // than that of the earlier fixes.
        PlaceGeocoder.at("Las Vegas", "Nevada")
        fix(36.17)
        assertTrue("another state", reloadAsked())
        // The default bus is shared by the whole process, so the counter is taken off it.
        EventBus.getDefault().unregister(reloads)
    }
}
