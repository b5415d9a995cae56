/*
 * Converts between millis and the server and simple string formats held by DateRangeUtilities, and
 * does Calendar arithmetic in the device's default time zone. The parsers return 0 instead of
 * throwing, so a bad string quietly becomes the epoch in every method built on them. The request
 * helpers take their values from the current clock.
 */
package com.quavozo.taxbird.util

import com.quavozo.taxbird.dataflow.models.utilities.DateRangeUtilities

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object DateUtilities {

    /**
     * A ParseException and a null parse result both give 0, so callers can't tell bad input from
     * the epoch.
     */
    fun getMillisFromServerTime(time: String): Long {
        return try {
            DateRangeUtilities.serverDateFormat.parse(time)?.time ?: 0
        } catch (e: ParseException) {
            e.printStackTrace()
            0
        }
    }

    fun getMillisFromSimpleDate(date: String): Long {
        return try {
            DateRangeUtilities.simpleDateFormat.parse(date)?.time ?: 0
        } catch (e: ParseException) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Goes through millis, so an unparsable simple date comes back as the server form of 0.
     */
    fun getServerTimeFromSimpleDate(date: String): String {
        return getServerTimeFromMillis(
                getMillisFromSimpleDate(date)
        )
    }

    fun getServerTimeFromMillis(time: Long): String {
        val date = Date(time)
        return DateRangeUtilities.serverDateFormat.format(date)
    }

    /**
     * Uses the simple format, just like getSimpleDateFromMillis.
     */
    fun getServerDateFromMillis(time: Long): String =
            DateRangeUtilities.simpleDateFormat.format(
                    Date(time)
            )

    /**
     * Formats now plus MILLIS_FOR_24_HOURS; getTimeForActualRequest gives the same string.
     */
    fun getTimeForTimelineRequest(): String =
            DateRangeUtilities.simpleDateFormat.format(Date(System.currentTimeMillis() + Constants.MILLIS_FOR_24_HOURS))

    fun getTimeForActualRequest(): String =
            DateRangeUtilities.simpleDateFormat.format(Date(System.currentTimeMillis() + Constants.MILLIS_FOR_24_HOURS))

    fun getFromDateForPlanningRequest(): String =
            DateRangeUtilities.simpleDateFormat.format(Date(System.currentTimeMillis()))

    fun getSimpleDateFromMillis(millis: Long): String =
            DateRangeUtilities.simpleDateFormat.format(
                    Date(millis)
            )

    /**
     * Makes a new formatter on each call. An invalid pattern throws IllegalArgumentException.
     */
    fun getDateFormatFromMillis(format: String, millis: Long): String =
            SimpleDateFormat(format).format(Date(millis))

    /**
     * Truncates, so 129_600_000 ms (36 hours) gives 1.
     */
    fun getDaysFromMillis(millis: Long): Long = TimeUnit.MILLISECONDS.toDays(millis)

    /**
     * Midnight in the default time zone, not in UTC.
     */
    fun getTimeAtStartOfDay(millis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    fun dateToCompareInStr(millis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        // Calendar.MONTH is zero-based and nothing is padded, so the fifth of March of year Y
        // reads "Y-2-5". The string only fits equality checks, not ordering.
        return "${calendar[Calendar.YEAR]}-${calendar[Calendar.MONTH]}-${calendar[Calendar.DATE]}"
    }

    fun addToDate(millis: Long, field: Int, value: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        // A negative value subtracts, and an overflow carries into larger fields: adding 40 days
        // to the fifth of a 31-day month moves two months on.
        calendar.add(field, value)
        return calendar.timeInMillis
    }

    fun getYear(millis: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        return calendar.get(Calendar.YEAR)
    }

}
