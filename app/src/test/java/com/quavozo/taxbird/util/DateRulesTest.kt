/*
 * Tests date parsing and comparison in DateUtilities and DateFormattingUtils, and the
 * selectable-date bounds from DateRangeUtilities. Before each test the java.util and Joda-Time
 * default zones are both set to UTC, and after it both are restored. This keeps the expected
 * millis independent of the machine's zone.
 */
package com.quavozo.taxbird.util

import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.dataflow.models.utilities.DateRangeUtilities
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.TimeZone
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Dates and ranges in util/ and dataflow/models/utilities/, on a device clock set to UTC. */
class DateRulesTest {
    /**
     * Read when the test instance is built, before utc() runs, so restore() puts back the
     * machine's own zones rather than UTC.
     */
    private val zone = TimeZone.getDefault()
    private val jodaZone = DateTimeZone.getDefault()

    @Before
    fun utc() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        DateTimeZone.setDefault(DateTimeZone.UTC)
    }

    @After
    fun restore() {
        TimeZone.setDefault(zone)
        DateTimeZone.setDefault(jodaZone)
    }

    /**
     * Ranges and expected bounds both go through this parser, so they are compared in the same
     * units.
     */
    private fun day(date: String) = DateUtilities.getMillisFromSimpleDate(date)

    private fun range(type: String, from: String, to: String) =
        MissingDaysModel(dateStart = day(from), dateEnd = day(to), type = type)

    @Test
    fun serverTimesParseBothWaysAndBadTextGivesTheEpoch() {
        val millis = DateUtilities.getMillisFromServerTime("2024-03-01T10:15:00.000Z")
        // 1709288100000 is 2024-03-01 10:15 UTC in epoch millis: 19783 days times 86400 seconds,
        // plus 36900 seconds, times 1000. Formatting it back must give the same text.
        assertEquals(1709288100000L, millis)
        assertEquals("2024-03-01T10:15:00.000Z", DateUtilities.getServerTimeFromMillis(millis))
        // Text that does not parse gives 0, the epoch, and no exception.
        assertEquals(0L, DateUtilities.getMillisFromServerTime("March 1st"))
        assertTrue(DateFormattingUtils.compareDatesInStr("2024-03-02T00:00:00.000Z", "2024-03-01T00:00:00.000Z"))
        // The result is true only when the first time is strictly later, so equal times give
        // false.
        assertFalse(DateFormattingUtils.compareDatesInStr("2024-03-01T00:00:00.000Z", "2024-03-01T00:00:00.000Z"))
    }

    @Test
    fun selectableDatesStopAtTheNearestRecordedNeighbours() {
        val before = range("Manual", "2023-01-01", "2023-01-10")
        val period = range("Missing", "2023-01-11", "2023-01-20")
        val otherGap = range("Missing", "2023-01-21", "2023-01-22")
        val after = range("Automatic", "2023-01-25", "2023-01-30")
        val timeline = listOf(before, period, otherGap, after)
        // The earliest bound is the end of the nearest range before the period (Jan 10). The
        // latest bound is Jan 25, the start of the Automatic range, because the Missing range of
        // Jan 21 to 22 does not count as a neighbour.
        assertEquals(day("2023-01-10"), DateRangeUtilities.getEarliestSelectableDate(timeline, period))
        assertEquals(day("2023-01-25"), DateRangeUtilities.getLatestSelectableDate(timeline, period))
    }

    @Test
    fun withoutNeighboursAPastYearIsOpenFromJanuaryFirstToDecemberThirtyFirst() {
        val period = range("Missing", "2023-05-01", "2023-05-03")
        // With no other ranges in the list, the bounds are the first and last days of the period's
        // own year.
        assertEquals(day("2023-01-01"), DateRangeUtilities.getEarliestSelectableDate(listOf(period), period))
        assertEquals(day("2023-12-31"), DateRangeUtilities.getLatestSelectableDate(listOf(period), period))
    }

    @Test
    fun daysLeftInYearCountTodayAndWholeFutureYears() {
        val today = LocalDate.now(ZoneOffset.UTC)
        // Counts days from today through Dec 31, including today, so on Dec 31 this is 1.
        val daysLeft = ChronoUnit.DAYS.between(today, LocalDate.of(today.year, 12, 31)).toInt() + 1
        assertEquals(daysLeft, DateFormattingUtils.getDaysLeftInYear(today.year))
        // A future year counts all of its days (365 or 366), and a past year counts 0.
        assertEquals(today.plusYears(1).lengthOfYear(), DateFormattingUtils.getDaysLeftInYear(today.year + 1))
        assertEquals(0, DateFormattingUtils.getDaysLeftInYear(today.year - 1))
    }
}
