package com.quavozo.taxbird.dataflow.models.utilities

import com.quavozo.taxbird.dataflow.models.CountryWithSubregionMappingModel
import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.dataflow.models.responsemodel.PlanningModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TimelineModel
import com.quavozo.taxbird.util.DateUtilities
import org.joda.time.DateTime
import org.joda.time.Days

/**
 * Pure utility functions for planning calculations.
 */
object PlanningUtilities {

    /**
     * Convert planning entries to a MissingDaysModel timeline, filtered by stateIdFilter.
     */
    fun getPlannedTimeline(
        plannedEntries: List<PlanningModel>,
        stateIdFilter: StateIdFilter
    ): List<MissingDaysModel> {
        // Entries without a stateID are always dropped, whatever the filter. Input order is kept.
        return plannedEntries
            .filter { it.stateID != null && stateIdFilter.accepts(it.stateID!!) }
            .map {
                MissingDaysModel(
                    timelineIDs = it.planningID?.let { id -> arrayListOf(id) },
                    dateStart = it.startDate?.let { date -> DateUtilities.getMillisFromServerTime(date) },
                    dateEnd = it.endDate?.let { date -> DateUtilities.getMillisFromServerTime(date) },
                    type = "Planning",
                    stateID = it.stateID,
                    notes = it.note?.let { note -> arrayListOf(note) }
                )
            }
    }

    /**
     * Trims timeline model for the current day based on registered entry for the category.
     */
    fun trimCurrentDay(
        plannedEntries: List<MissingDaysModel>,
        registeredEntries: List<TimelineModel>,
        superRegionID: Int
    ) {
        // Get contained stateIDs based on super region ID
        val countryWithSubregionMapping = CountryWithSubregionMappingModel()
        // If the superregion has no mapping, nothing is trimmed.
        val contained = countryWithSubregionMapping
            .fromStateID(superRegionID)?.containedRegions ?: return

        // Get current date without any time
        val currentDate = DateTime.now().withTimeAtStartOfDay()

        // Filter entries to get the entry which belongs to the superregion
        registeredEntries.firstOrNull {
            // Compared as whole calendar days, so the time of day of the registered entry does not
            // matter. One matching entry is enough.
            val firstDate = it.getDateTime().withTimeAtStartOfDay()
            // Add only entries of type Manual or Automatic from same day
            (it.type == "Manual" || it.type == "Automatic") &&
                    Days.daysBetween(firstDate, currentDate).days == 0 &&
                    // Check if entry stateID exist as contained entry of superregion
                    it.stateID?.let { stateID -> contained.contains(stateID) } == true
        } ?: return

        // Mutates the passed models in place. Nothing is returned.
        plannedEntries.forEach { plannedModel ->
            // Add current date to planned models to fill up the gap
            val plannedDate = DateTime(plannedModel.dateStart ?: return@forEach)
            val startDayDiff = Days.daysBetween(plannedDate.withTimeAtStartOfDay(), currentDate).days
            val stateID = plannedModel.stateID ?: return@forEach
            if (startDayDiff >= 0) {
                // We first check if the planning is belonging to the same superregion
                if (contained.contains(stateID)) {
                    // Moves the start to tomorrow and keeps the time of day. For example, a start
                    // 3 days ago gives a diff of 3 and plusDays(4). A start of today gives
                    // plusDays(1).
                    val newDate = plannedDate.plusDays(1 + startDayDiff)
                    plannedModel.dateStart = newDate.toDate().time
                }
            }
        }
    }

    /**
     * Calculate planned days count per entry, returns total planned days count.
     */
    fun setPlannedDaysCountAndCalculateTotal(plannedEntries: List<MissingDaysModel>): Int {
        // The epoch start means the first dated entry always counts as following a gap and gets
        // +1.
        var previousDate = DateTime(0L)
        var totalPlannedDays: Int = 0
        var previousStateID: Int? = null
        plannedEntries.forEach {
            // Get actual days count for model
            val endDate = it.dateEnd ?: return@forEach
            val startDate = it.dateStart ?: return@forEach
            val currentStartDate = DateTime(startDate).withTimeAtStartOfDay()
            val currentEndDate = DateTime(endDate).withTimeAtStartOfDay()
            // daysBetween excludes the end day. A range from Mar 1 to Mar 3 gives 2.
            var daysCount = Days.daysBetween(currentStartDate, currentEndDate).days
            it.plannedDayCount = daysCount
            totalPlannedDays += daysCount

            // Add +1 to days count if there's a gap
            if (Days.daysBetween(previousDate, currentStartDate).days > 0) {
                // After a gap the end day is counted too. Mar 1 to Mar 3 becomes 3 days, and the
                // total also grows.
                it.plannedDayCount = (++daysCount)
                totalPlannedDays++
            } else if (it.stateID != previousStateID) {
                // Add +1 to the days count for the current entry
                // if current stateID is different than previous.
                // Only applies if there is no gap; the total is not increased
                it.plannedDayCount = (++daysCount)
            }

            // Set previous values
            previousDate = currentEndDate
            // Entries skipped for a missing date leave previousDate and previousStateID unchanged.
            previousStateID = it.stateID
        }
        // Adjacent entries with the same stateID get no +1, so their shared boundary day is
        // counted once.
        return totalPlannedDays
    }

    /**
     * Generate planned and unplanned time ranges for a specific year. Takes into account the list of
     * planned entries and passed [startDate] to build up the whole time range.
     */
    fun plannedAndUnplannedRanges(year: Int, startDate: String, plannedEntries: List<PlanningModel>): List<PlanningModel> {
        val endDate = DateRangeUtilities.endOfYear(year)
        var planningStart = startDate
        val models = ArrayList<PlanningModel>()
        plannedEntries.forEach {
            // Assumes entries are sorted and do not overlap. If they touch, the unplanned range
            // between them has zero length.
            val unplanned = PlanningModel(null, planningStart, it.startDate, null, null, "Unplanned")
            models.add(unplanned)
            models.add(it)
            // Throws if a planned entry has no endDate.
            planningStart = it.endDate!!
        }
        // With no entries, this is the only range, running from startDate to the end of the year.
        val unplannedEnd = PlanningModel(null, planningStart, endDate, null, null, "Unplanned")
        models.add(unplannedEnd)
        return models
    }
}
