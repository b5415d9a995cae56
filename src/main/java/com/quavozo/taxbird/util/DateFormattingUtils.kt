/*
 * Filters the locally stored timeline and planning rows by a date range and compares or counts
 * dates. Range strings are parsed with the DateRangeUtilities simple formatter, and server-format
 * strings are turned into millis through DateUtilities. Each call reads the whole stored table
 * with queryAll and keeps matches in a new list, so the methods hold no state between calls.
 */
package com.quavozo.taxbird.util

import com.vicpin.krealmextensions.queryAll
import com.quavozo.taxbird.dataflow.models.responsemodel.PlanningModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TimelineModel
import com.quavozo.taxbird.dataflow.models.utilities.DateRangeUtilities

import java.util.Calendar
import java.util.Date

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.Interval

object DateFormattingUtils {

    /**
     * Returns true only when the first date is strictly later. An unparsable string becomes 0
     * millis, so it compares as the earliest possible date.
     */
    fun compareDatesInStr(firstDateStr: String, secondDateStr: String): Boolean {
        val fDate = Date(DateUtilities.getMillisFromServerTime(firstDateStr))
        val sDate = Date(DateUtilities.getMillisFromServerTime(secondDateStr))
        return fDate.compareTo(sDate) > 0
    }

    /**
     * This is true only for the very same millisecond, not for two times on the same day.
     */
    fun compareDatesInLong(firstMillis: Long, secondMillis: Long): Boolean {
        val fDate = Date(firstMillis)
        val sDate = Date(secondMillis)
        return fDate.compareTo(sDate) == 0
    }

    fun returnFilteredTimelines(fromDate: String, toDate: String): ArrayList<TimelineModel> {
        val tempList = ArrayList(TimelineModel().queryAll())
        // Joda's Interval includes its start and excludes its end. It throws when toDate is before
        // fromDate, and parseDateTime throws on a string it can't parse.
        val interval = Interval(
            DateRangeUtilities.simpleDateTimeFormatter.parseDateTime(fromDate),
            DateRangeUtilities.simpleDateTimeFormatter.parseDateTime(toDate)
        )
        val newList = ArrayList<TimelineModel>()
        for (t in tempList) {
            if (interval.contains(t.getDateTime())) {
                newList.add(t)
            }
        }
        return newList
    }

    fun returnFilteredPlannings(
        fromDatePlanned: String,
        toDatePlanned: String
    ): ArrayList<PlanningModel> {
        val list = ArrayList(PlanningModel().queryAll())
        val interval = Interval(
            DateRangeUtilities.simpleDateTimeFormatter.parseDateTime(fromDatePlanned),
            DateRangeUtilities.simpleDateTimeFormatter.parseDateTime(toDatePlanned)
        )
        val newList = ArrayList<PlanningModel>()
        for (p in list) {
            // A planning is kept when its start or its end falls in the range. One that begins
            // before the range and ends after it has neither point inside, so it is dropped.
            if (interval.contains(p.startDateTime) || interval.contains(p.endDateTime)) {
                newList.add(p)
            }
        }
        return newList
    }

    /**
     * Counts from the UTC start of today, or from the start of a future year, to the end of the
     * year, with +1 so that both end days count. Past years give 0.
     */
    fun getDaysLeftInYear(year: Int): Int {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        when {
            year == currentYear -> {
                val date = DateTime.now(DateTimeZone.UTC).withTimeAtStartOfDay()
                val endOfYear = DateTime(DateRangeUtilities.endOfYear(year), DateTimeZone.UTC)
                return Days.daysBetween(date, endOfYear).days + 1
            }
            year > currentYear -> {
                val startOfYear = DateTime(DateRangeUtilities.startOfYear(year), DateTimeZone.UTC)
                val endOfYear = DateTime(DateRangeUtilities.endOfYear(year), DateTimeZone.UTC)
                return Days.daysBetween(startOfYear, endOfYear).days + 1
            }
        }
        return 0
    }

}
