/*
 * Counts actual days for a tax region from a timeline, using a Realm store and a UTC Joda default
 * zone. Setup stores the region before the counting utilities run. The default zone is saved and
 * then restored, so later tests in the same JVM keep their own zone.
 */
package com.quavozo.taxbird.dataflow.models.utilities

import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TimelineModel
import com.vicpin.krealmextensions.save
import io.realm.Realm
import io.realm.RealmConfiguration
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StateModelUtilitiesTest {
    /**
     * Read when the test instance is built, before store() switches the default to UTC.
     */
    private val jodaZone = DateTimeZone.getDefault()

    @Before
    fun store() {
        // In UTC, each noon timestamp falls on its own calendar day.
        DateTimeZone.setDefault(DateTimeZone.UTC)
        Realm.init(RuntimeEnvironment.getApplication())
        // Robolectric runs tests on the main thread, so region.save() needs Realm to allow writes
        // there.
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().allowWritesOnUiThread(true).build())
    }

    @After
    fun restore() = DateTimeZone.setDefault(jodaZone)

    /**
     * entry(3, 5) becomes the string "2024-01-03T12:00:00.000Z" for state 5.
     */
    private fun entry(day: Int, stateID: Int, type: String = "Automatic") =
        TimelineModel(date = "2024-01-%02dT12:00:00.000Z".format(day), type = type, stateID = stateID)

    @Test
    fun daysCountOncePerDayAcrossRunsAndExceptionsAndOtherStatesDoNotCount() {
        val region = TaxRegionModel(taxRegionID = 1, stateID = 5, containsStates = false, customThresholdDays = 183,
            isReversedCount = false, isVisible = true, includesResidence = false)
        region.save()
        // For state 5, days 1, 2, 3 and 5 count, giving 4. Day 2's manual duplicate counts once.
        // Day 6 is an exception and day 4 belongs to state 9, so neither counts toward state 5.
        // Only day 4 counts for other.
        val timeline = listOf(
            entry(1, 5), entry(2, 5), entry(2, 5, "Manual"), entry(3, 5),
            entry(4, 9),
            entry(5, 5), entry(6, 5, "Exception")
        )
        val model = StateModelUtilities.makeActualDaysStateModel(region, timeline, "2024")!!
        assertEquals(4, model.daysIn)
        assertEquals(183, model.threshold)
        assertEquals(1, StateModelUtilities.makeActualDaysStateModelForOther(timeline, "2024").daysIn)
    }
}
