/*
 * Checks how TimelineUtilities groups timeline entries into ranges and which entries the editable
 * timeline drops. It also checks how PlanningUtilities lays planned stays over a year and counts
 * their days. Entries are built from midnight UTC server strings. The JDK and Joda default zones
 * are both set to UTC before each test and restored after it, so day boundaries fall where the
 * dates say, whatever the machine's zone.
 */
package com.quavozo.taxbird.dataflow.models.utilities

import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.dataflow.models.responsemodel.PlanningModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TimelineModel
import com.quavozo.taxbird.util.DateUtilities
import java.util.TimeZone
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** How timeline days become ranges, and how planned stays split and count the year, on a UTC clock. */
class RangeRulesTest {
    /**
     * Read when JUnit builds the instance for a test, before utc() runs, so restore() puts back
     * the zones that were in effect.
     */
    private val zone = TimeZone.getDefault()
    private val jodaZone = DateTimeZone.getDefault()

    @Before
    fun utc() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // Joda keeps its own default zone apart from java.util.TimeZone, so both are set.
        DateTimeZone.setDefault(DateTimeZone.UTC)
    }

    @After
    fun restore() {
        TimeZone.setDefault(zone)
        DateTimeZone.setDefault(jodaZone)
    }

    /**
     * "2024-03-01" becomes "2024-03-01T00:00:00.000Z".
     */
    private fun time(day: String) = "${day}T00:00:00.000Z"
    private fun entry(id: Int, day: String, type: String, stateID: Int? = null) = TimelineModel(id, time(day), type, stateID)
    /**
     * Builds a stay for the day-counting test from the millis of two such midnights.
     */
    private fun range(day: String, endDay: String, stateID: Int) =
        MissingDaysModel(dateStart = DateUtilities.getMillisFromServerTime(time(day)), dateEnd = DateUtilities.getMillisFromServerTime(time(endDay)), stateID = stateID)

    @Test
    fun daysOfOneTypeAndPlaceMergeAndAnotherPlaceTypeOrAGapSplits() {
        // Entries 1 and 2 are Manual in state 5 on following days, so they merge. Entry 3 moves to
        // state 7 and 4 to Missing, and each starts a range. Entry 5 is Missing too, but 03-05 is
        // absent before it. Entries 6 and 7 share 03-08, so they form one range though their
        // states differ.
        val ranges = TimelineUtilities.getFormattedTimeline(listOf(
            entry(1, "2024-03-01", "Manual", 5), entry(2, "2024-03-02", "Manual", 5),
            entry(3, "2024-03-03", "Manual", 7),
            entry(4, "2024-03-04", "Missing"),
            entry(5, "2024-03-06", "Missing"),
            entry(6, "2024-03-08", "Manual", 5), entry(7, "2024-03-08", "Manual", 9)
        ), StateIdFilter.forAll())
        assertEquals(listOf(listOf(1, 2), listOf(3), listOf(4), listOf(5), listOf(6, 7)), ranges.map { it.timelineIDs })
        // The merged range keeps both states of its day.
        assertEquals(listOf(5, 9), ranges.last().actualStateIDs)
        // A first day entered in the afternoon still leaves a gap before the day after next.
        assertEquals(listOf(listOf(1), listOf(2)), TimelineUtilities.getFormattedTimeline(listOf(
            TimelineModel(1, "2024-03-01T15:00:00.000Z", "Missing"), entry(2, "2024-03-03", "Missing")
        ), StateIdFilter.forAll()).map { it.timelineIDs })
    }

    @Test
    fun editableRangesDropAutomaticDaysAndExceptionsOnDaysStillCovered() {
        // The Automatic entry is dropped, and so is the Exception on 03-01, a day the Automatic
        // entry also covers; the Exception on 03-02 and the Missing day stay.
        val ranges = TimelineUtilities.getFormattedEditableTimeline(listOf(
            entry(1, "2024-03-01", "Automatic", 5), entry(2, "2024-03-01", "Exception", 9),
            entry(3, "2024-03-02", "Exception", 9),
            entry(4, "2024-03-03", "Missing")
        ), StateIdFilter.forAll())
        assertEquals(listOf("Exception" to listOf(3), "Missing" to listOf(4)), ranges.map { it.type to it.timelineIDs })
    }

    @Test
    fun plannedStaysSplitTheRestOfTheYearIntoUnplannedGaps() {
        val stays = listOf(PlanningModel(1, time("2024-03-01"), time("2024-03-05"), 5), PlanningModel(2, time("2024-06-01"), time("2024-06-02"), 7))
        val ranges = PlanningUtilities.plannedAndUnplannedRanges(2024, time("2024-02-01"), stays)
        // Each gap starts on the day the previous stay ends and ends on the day the next stay
        // starts; the first gap starts on the given 2024-02-01 and the last ends on 2024-12-31,
        // and stays come out with no type.
        assertEquals(listOf(
            Triple("Unplanned", "2024-02-01", "2024-03-01"), Triple(null, "2024-03-01", "2024-03-05"),
            Triple("Unplanned", "2024-03-05", "2024-06-01"), Triple(null, "2024-06-01", "2024-06-02"),
            Triple("Unplanned", "2024-06-02", "2024-12-31")
        ), ranges.map { Triple(it.type, it.startDate!!.take(10), it.endDate!!.take(10)) })
    }

    @Test
    fun aDaySharedByTwoStaysAtOnePlaceCountsOnceAndAnotherPlaceGetsItToo() {
        val stays = listOf(range("2024-03-01", "2024-03-03", 5), range("2024-03-03", "2024-03-05", 5),
            range("2024-03-05", "2024-03-06", 7), range("2024-03-10", "2024-03-10", 7))
        // Counted once per calendar day, 03-01 to 03-06 and 03-10 make 7, though the stays' own
        // counts add up to 8.
        assertEquals(7, PlanningUtilities.setPlannedDaysCountAndCalculateTotal(stays))
        // 03-03 counts only for the first state-5 stay, so the second gets 03-04 and 03-05; 03-05
        // still counts for the state-7 stay, which gets 2.
        assertEquals(listOf(3, 2, 2, 1), stays.map { it.plannedDayCount })
    }
}
