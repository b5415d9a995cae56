/*
 * Turns raw timeline entries into grouped date ranges (MissingDaysModel) and offers helpers that
 * rewrite or query those entries. getFormattedEditableTimeline pre-filters the entries and hands
 * off to getFormattedTimeline. That method drops state 0, groups exceptions and all other entries
 * separately through dayGroupModelFromTimelines, sorts the groups and maps each one to a model.
 * Grouping compares each entry only with the current group's start, so entries are expected in
 * ascending date order. collapseSubRegions rewrites state IDs in place from Realm-backed country
 * mappings, and timelineContainsEntryInRange is a standalone range check.
 */
package com.quavozo.taxbird.dataflow.models.utilities

import com.vicpin.krealmextensions.queryAll
import com.quavozo.taxbird.dataflow.models.CountryWithSubregionMappingModel
import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TimelineModel
import com.quavozo.taxbird.dataflow.models.responsemodel.queryAllVisible
import com.quavozo.taxbird.util.DateUtilities
import com.quavozo.taxbird.util.MiscellaneousUtils
import org.joda.time.Days

object TimelineUtilities {
    /**
     * Pairs a resolved country with the state IDs of its sub-regions; entries in the list may be
     * null.
     */
    class CountryWithSubRegions(val country: CountryStateModel, val subRegions: List<Int?>)

    /**
     * Automatic entries never pass this filter directly, and an Exception survives only when no
     * Automatic or Manual entry falls on the same calendar day. For example, an Exception and a
     * Manual entry on the same day leave only the Manual one. Each exception scans the whole list.
     */
    fun getFormattedEditableTimeline(timeline: List<TimelineModel>, stateIdFilter: StateIdFilter): List<MissingDaysModel> {
        val filteredTimeline = ArrayList<TimelineModel>()
        for (tl in timeline) {
            when (tl.type) {
                "Manual", "Missing" -> filteredTimeline.add(tl)
                "Exception" -> {
                    val comparedTimeline = ArrayList<TimelineModel>()
                    for (comparedTl in timeline) {
                        if (comparedTl.type == "Automatic" || comparedTl.type == "Manual") {
                            //Check if exception refers to automatic or manual date
                            val date1 = tl.date
                            val date2 = comparedTl.date
                            if ((date1 != null && date2 != null)
                                    && (MiscellaneousUtils.getTimeAtStartOfDay(DateUtilities.getMillisFromServerTime(date1)) == MiscellaneousUtils.getTimeAtStartOfDay(DateUtilities.getMillisFromServerTime(date2)))) {
                                comparedTimeline.add(comparedTl)
                            }
                        }
                    }

                    // An empty match list means the exception stands alone on its day, so it is
                    // kept.
                    if (comparedTimeline.isEmpty())
                        filteredTimeline.add(tl)
                }
            }
        }

        return TimelineUtilities.getFormattedTimeline(filteredTimeline, stateIdFilter)
    }

    fun getFormattedTimeline(timeline: List<TimelineModel>, stateIdFilter: StateIdFilter): List<MissingDaysModel> {
        val timelineList = ArrayList<TimelineModel>()

        // clear invalid state (id = 0)
        timeline.filterTo(timelineList) { !(it.stateID != null && it.stateID == 0) }

        val daysGroupModelList: MutableList<DaysGroupModel> = ArrayList<DaysGroupModel>()

        // Exceptions are grouped apart so that an interleaved exception cannot split a run of
        // other entries into separate groups.
        val exceptionTimelines = ArrayList<TimelineModel>()
        for (timelineModel in timelineList) {
            if (timelineModel.type == "Exception") {
                exceptionTimelines.add(timelineModel)
            }
        }

        // First group exceptions
        daysGroupModelList.addAll(dayGroupModelFromTimelines(exceptionTimelines, stateIdFilter))

        // Then group everything else together
        val timelines = ArrayList<TimelineModel>()
        for (timelineModel in timelineList) {
            if (timelineModel.type != "Exception") {
                timelines.add(timelineModel)
            }
        }

        daysGroupModelList.addAll(dayGroupModelFromTimelines(timelines, stateIdFilter))

        // Be sure everything is sorted by timeline daterange
        daysGroupModelList.sortWith(Comparator { o1, o2 ->
            val dateTime1 = o1?.timelineModels?.firstOrNull()?.getDateTime()
            val dateTime2 = o2?.timelineModels?.firstOrNull()?.getDateTime()
            if (dateTime1 == null || dateTime2 == null) 1
            else if (dateTime1.withTimeAtStartOfDay() == dateTime2.withTimeAtStartOfDay()) {
                // False sorts before true, so on the same day the exception group comes ahead of
                // the other group.
                compareValues(o1.timelineModels.firstOrNull()?.type != "Exception", o2.timelineModels.firstOrNull()?.type != "Exception")
            } else {
                if (dateTime1 >= dateTime2) 1
                else -1
            }
        })

       // Every group holds at least one entry, so first() and last() find something; dateStart and
       // dateEnd come from the group's first and last entries, and the non-null assertions throw
       // on an undated entry. Null IDs are skipped, and state IDs are de-duplicated.
       return daysGroupModelList.map {
            val ids = it.timelineModels.mapNotNull { model -> model.timelineID }
            val stateIds = it.timelineModels.mapNotNull { model -> model.stateID }
            MissingDaysModel(ArrayList(ids),
                    dateStart = DateUtilities.getMillisFromServerTime(it.timelineModels.first().date!!),
                    dateEnd = DateUtilities.getMillisFromServerTime(it.timelineModels.last().date!!),
                    type =  it.timelineModels.first().type,
                    stateID = it.timelineModels.first().stateID,
                    notes = it.notes,
                    null,
                    actualStateIDs = ArrayList(stateIds.distinct()))
        }
    }

    /**
     * Works in two passes. The first pass cuts a new group whenever an entry's day differs from
     * the current group's start day or its type changes, giving one group per day-and-type run.
     * The second pass merges neighbouring groups of the same type and the same state set whose
     * days are at most one apart. For example, Manual state 5 on days 1, 2 and 3 becomes one
     * group; a state 6 entry on day 2 splits it into three groups.
     */
    private fun dayGroupModelFromTimelines(listTimelines: List<TimelineModel>, stateIdFilter: StateIdFilter): List<DaysGroupModel> {
        // When set a stateIDFilter filter model by state IDs
        val filteredListTimelines = ArrayList<TimelineModel>()
        for (t in listTimelines) {
            val stateID = t.stateID
            // A null state ID reaches the filter as -1.
            if (stateIdFilter.accepts(stateID ?: -1)) {
                filteredListTimelines.add(t)
            }
        }

        val daysGroupArray = ArrayList<DaysGroupModel>()

        // Returning early on an empty filtered list also keeps daysGroupArray.first() below from
        // running on an empty list.
        var lastTime = filteredListTimelines.firstOrNull()?.getDateTime()?.withTimeAtStartOfDay() ?: return emptyList()
        var lastType = filteredListTimelines.firstOrNull()?.type
        var daysGroup = DaysGroupModel(ArrayList(), java.util.ArrayList())

        for (t in filteredListTimelines) {
            val now = t.getDateTime().withTimeAtStartOfDay()
            if (Days.daysBetween(lastTime, now).days >= 1 || lastType != t.type) {

                // On the first entry the day difference is 0 and the type matches, so the empty
                // starting group is never pushed.
                daysGroupArray.add(daysGroup)
                lastType = t.type
                daysGroup = DaysGroupModel(ArrayList(), java.util.ArrayList())
                lastTime = now
            }

            daysGroup.timelineModels.add(t)

            val notes = t.notes
            for (note in notes) {
                val daysGroupNotes = daysGroup.notes
                daysGroupNotes?.add(note)
            }

        }

        daysGroupArray.add(daysGroup)

        val finalDaysGroupArray = ArrayList<DaysGroupModel>()

        var prevGroup = daysGroupArray.first()
        // The state sets are compared as sorted, distinct lists, so order and repeats within a
        // group do not block a merge.
        var prevStateId = prevGroup.timelineModels.mapNotNull { it.stateID }.distinct().sorted()
        var prevGroupTime = prevGroup.timelineModels.first().getDateTime().withTimeAtStartOfDay()
        daysGroupArray.drop(1).forEach { group ->
            val stateId = group.timelineModels.mapNotNull { it.stateID }.distinct().sorted()
            val currentGroupType = group.timelineModels.first().type
            val currentGroupTime = group.timelineModels.first().getDateTime().withTimeAtStartOfDay()
            val prevGroupType = prevGroup.timelineModels.first().type

            // A difference of exactly one day still merges, so consecutive days join, while a gap
            // of one full day starts a new group.
            if (stateId != prevStateId || prevGroupType != currentGroupType || Days.daysBetween(prevGroupTime, currentGroupTime).days > 1) {
                finalDaysGroupArray.add(prevGroup)
                prevGroupTime = currentGroupTime
                prevStateId = stateId
                prevGroup = group
            } else {
                prevGroup.timelineModels.addAll(group.timelineModels)
                prevGroup.notes?.addAll(group.notes ?: listOf())
                // After merging, notes are de-duplicated by timelineNoteID, and the first
                // occurrence is kept.
                prevGroup.notes = prevGroup.notes?.distinctBy { note -> note.timelineNoteID }?.let { ArrayList(it) }
                // Advancing the reference day after a merge lets a run of consecutive days keep
                // extending the same group.
                prevGroupTime = currentGroupTime
            }
        }
        finalDaysGroupArray.add(prevGroup)
        return finalDaysGroupArray
    }

    /**
     * Mutates the given entries: an entry whose state is a sub-region of a collapsible country
     * gets the country's stateID instead.
     */
    fun collapseSubRegions(timeline: List<TimelineModel>) {
        val subRegionsToCollapse = countriesToCollapse()
        for (tm in timeline) {
            if (tm.stateID != null) {
                val countryWithSubRegions = subRegionsToCollapse
                        .firstOrNull { it.subRegions.contains(tm.stateID) }
                countryWithSubRegions?.let { tm.stateID = it.country.stateID }
            }
        }
    }

    /**
     * A country whose stateID does not resolve is dropped. A country collapses only when none of
     * its sub-regions is a visible tax region; for example, a country with sub-regions 11 and 12
     * is not collapsed if 12 is visible.
     */
    private fun countriesToCollapse(): List<CountryWithSubRegions> {
        val countries = CountryWithSubregionMappingModel().queryAll()
        val taxRegions = TaxRegionModel().queryAllVisible()
        val taxRegionsStateIds = taxRegions.mapNotNull { it.stateID }

        val countriesWithSubRegions = countries.mapNotNull {
            val country = CountryStateModel().fromStateID(it.stateID)
            if (country != null) {
                // If the country itself is present in the list, skip it in order to prevent collapsing
                val listOfSubRegions = it.containedRegions.filter { subRegion -> subRegion == null || subRegion != it.stateID }.toList()
                CountryWithSubRegions(country, listOfSubRegions)
            } else null
        }

        return countriesWithSubRegions.filter { countryWithSubRegions ->
            !countryWithSubRegions.subRegions.any { m -> taxRegionsStateIds.contains(m) }
        }
    }

    /**
     * Returns true when any dated entry lies within the inclusive range or on the same calendar
     * day as either bound. For example, a 9am entry on fromDate's day matches even when fromDate
     * is noon. Undated entries are ignored, and the scan stops at the first match.
     */
    fun timelineContainsEntryInRange(timeline: List<TimelineModel>, fromDate: Long, toDate: Long): Boolean {
        var contains = false

        for (tm in timeline) {
            tm.date?.let {
                val timelineDate = DateUtilities.getMillisFromServerTime(it)
                if ((timelineDate in fromDate..toDate) ||
                        (MiscellaneousUtils.getTimeAtStartOfDay(fromDate) -
                                MiscellaneousUtils.getTimeAtStartOfDay(timelineDate) == 0L) ||
                        (MiscellaneousUtils.getTimeAtStartOfDay(timelineDate) -
                                MiscellaneousUtils.getTimeAtStartOfDay(toDate) == 0L)) {

                    contains = true
                }
            }

            if (contains) {
                break
            }
        }

        return contains
    }
}
