package com.quavozo.taxbird.dataflow.models.utilities

import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.util.DateUtilities
import java.text.SimpleDateFormat
import java.util.Calendar
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Utilities
 */
object DateRangeUtilities {

    /**
     * SimpleDateFormat is not thread-safe, so this shared instance must not be used from several
     * threads at once.
     */
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

    val serverDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

    var simpleDateTimeFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

    fun startOfYear(year: Int): String = "$year-01-01"

    fun endOfYear(year: Int): String = "$year-12-31"

    val nowInMilliseconds: Long
        get() = Calendar.getInstance().timeInMillis

    /**
     * Get earliest time millis selectable date for manual timeline addition
     */
    fun getEarliestSelectableDate(fullTimeline: List<MissingDaysModel>, period: MissingDaysModel): Long {
        val beforeDate = DateUtilities.getTimeAtStartOfDay(period.dateStart!!)
        // Walks the timeline from its last entry backwards, so the first match found is the
        // closest recorded entry ending before the period.
        val descIterator = fullTimeline.listIterator(fullTimeline.size)
        var earliestDate: MissingDaysModel? = null

        while (descIterator.hasPrevious()) {
            val current = descIterator.previous()
            // Skips the period itself, matched by ids, dates and type rather than by reference.
            if (areMissingDayModelsTheSame(current, period)) continue

            if (current.type != "Missing") {
                val endTime = DateUtilities.getTimeAtStartOfDay(current.dateEnd!!)

                // Recorded date end is before or equal to this one. Set earliest date end to it.
                if (endTime < beforeDate) {
                    earliestDate = current
                    break
                } else if (endTime == beforeDate) {
                    if (DateUtilities.getTimeAtStartOfDay(period.dateEnd!!) != DateUtilities.getTimeAtStartOfDay(current.dateStart!!)) {
                        earliestDate = current
                        break
                    }
                }
            }
        }

        // With no earlier recorded entry, the bound falls back to January 1 of the period's start
        // year.
        return if (earliestDate != null) {
            earliestDate.dateEnd!!
        } else {
            DateUtilities.getMillisFromSimpleDate(startOfYear(DateUtilities.getYear(beforeDate)))
        }
    }

    /**
     * Get latest time millis selectable date for manual timeline addition
     */
    fun getLatestSelectableDate(fullTimeline: List<MissingDaysModel>, period: MissingDaysModel): Long {
        val afterDate = DateUtilities.getTimeAtStartOfDay(period.dateEnd!!)
        var latestDate: MissingDaysModel? = null

        // Walks forwards, so the first match is the nearest recorded entry starting after the
        // period.
        for (current in fullTimeline) {
            if (areMissingDayModelsTheSame(current, period)) continue

            if (current.type != "Missing") {
                val startTime = DateUtilities.getTimeAtStartOfDay(current.dateStart!!)

                // Recorded date start is after or equal to this one. Since dateEnd is inclusive, set it equal to date start.
                if (startTime > afterDate) {
                    latestDate = current
                    break
                } else if (startTime == afterDate) {
                    // Only take it if the period's start day differs from the recorded end day.
                    if (DateUtilities.getTimeAtStartOfDay(period.dateStart!!) != DateUtilities.getTimeAtStartOfDay(current.dateEnd!!)) {
                        latestDate = current
                        break
                    }
                }
            }
        }

        // No later recorded state: if the year is the current one, set latest date to yesterday,
        // otherwise to the end of the year.
        return if (latestDate != null) {
            latestDate.dateStart!!
        } else {
            val year = DateUtilities.getYear(afterDate)
            val currentCal = Calendar.getInstance()
            // The fallback depends on the device clock: in the current year the bound is
            // yesterday, so today stays unselectable.
            if (currentCal[Calendar.YEAR] == year) {
                // yesterday at start of day
                val currentTime = DateUtilities.getTimeAtStartOfDay(currentCal.timeInMillis)
                // For example, now at noon on March 5 gives March 4 at start of day.
                DateUtilities.addToDate(currentTime, Calendar.DATE, -1)
            } else {
                DateUtilities.getMillisFromSimpleDate(DateRangeUtilities.endOfYear(year))
            }
        }
    }

    /**
     * Compares by value; actualStateIDs equality depends on that type's own equals.
     */
    private fun areMissingDayModelsTheSame(previous: MissingDaysModel, current: MissingDaysModel): Boolean =
        previous.actualStateIDs == current.actualStateIDs
                && previous.dateStart == current.dateStart
                && previous.dateEnd == current.dateEnd
                && previous.type == current.type
}
