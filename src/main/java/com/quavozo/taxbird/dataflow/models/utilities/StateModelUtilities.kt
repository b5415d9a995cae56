/*
 * Builds per-region day-count state models for a tax year from timeline entries. Each visible tax
 * region becomes a BufferModel, and regions missing key fields are dropped. The code then counts
 * the days the timeline places inside that region's contained state IDs, sorts the results by
 * ordinal and appends one model for days outside every visible region. Day counting drops
 * "Exception" entries, keeps those whose state ID passes a StateIdFilter, splits them into runs of
 * consecutive calendar days and sums each run's inclusive span. It also formats a display name for
 * a state ID.
 */
package com.quavozo.taxbird.dataflow.models.utilities

import android.content.Context
import com.vicpin.krealmextensions.queryFirst
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.CountryWithSubregionMappingModel
import com.quavozo.taxbird.dataflow.models.StateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TimelineModel
import com.quavozo.taxbird.dataflow.models.responsemodel.queryAllVisible
import org.joda.time.DateTime
import org.joda.time.Days
import timber.log.Timber
import java.util.ArrayList
import kotlin.comparisons.compareBy
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast

object StateModelUtilities {

    /**
     * Queries the visible regions itself, so callers pass only the timeline and a numeric year
     * string; a non-numeric year makes toInt throw.
     */
    fun makeActualDaysStateModels(listOfTimelineEntries: List<TimelineModel>, year: String): List<StateModel> {
        val visibleTaxRegions = TaxRegionModel().queryAllVisible()

        // Regions whose buffer conversion returns null are dropped here, so the result can hold
        // fewer models than there are visible regions.
        val stateModels = visibleTaxRegions
            .mapNotNull { taxRegion ->
                bufferModelFromTaxRegion(taxRegion, year, isActual = true)
            }
            .map { buffer ->
                makeActualDaysStateModel(listOfTimelineEntries, buffer)
            }
            .toMutableList()
        // Models with a null ordinal go after all numbered ones; e.g. ordinals 3, null, 1 sort to
        // 1, 3, null.
        stateModels
            .sortWith(compareBy(nullsLast(naturalOrder())) { stateModel -> stateModel.ordinal })

        // Added after sorting, so the other-section model is always the last element.
        stateModels.add(makeActualDaysStateModelForOther(listOfTimelineEntries, year))

        return stateModels
    }

    /**
     * Single-region variant that returns null when the region lacks a state ID, residence flag or
     * reversed-count flag.
     */
    fun makeActualDaysStateModel(taxRegion: TaxRegionModel, listOfTimelineEntries: List<TimelineModel>, year: String): StateModel? {
        return bufferModelFromTaxRegion(taxRegion, year, isActual = true)?.let { buffer ->
            makeActualDaysStateModel(listOfTimelineEntries, buffer)
        }
    }

    /**
     * Create a state model for the "other" section. Unlike other state models, this one's
     * daysIn is the complement of the other state models' daysIn--that is, it is the total
     * number of days it finds in its timeline *not* assigned to other state models.
     */
    fun makeActualDaysStateModelForOther(listOfTimelineEntries: List<TimelineModel>, year: String): StateModel {
        val stateModel = StateModel()
        stateModel.type = 6
        stateModel.year = year.toInt()
        val daysIn: Int = daysSpent(listOfTimelineEntries, TaxRegionUtilities.stateIdFilterForOther())
        Timber.e("daysIn: ${daysIn}")
        stateModel.daysIn = daysIn
        return stateModel
    }

    private fun makeActualDaysStateModel(listOfTimelineEntries: List<TimelineModel>, bufferModel: BufferModel): StateModel {
        val stateModel = stateModelFromBufferModel(bufferModel)

        val containedStateIds = mutableListOf<Int>()
        // Looks the region up again by state ID to read the state IDs it contains; if no region is
        // found or it has no list, the filter is built from an empty list.
        val taxRegion = TaxRegionModel().queryFirst {
            equalTo("stateID", bufferModel.stateId)
        }

        taxRegion?.let {
            taxRegion.getContainedStateIDs()?.let { containedStates ->
                containedStateIds.addAll(containedStates)
            }
        }

        val daysSpent: Int = daysSpent(listOfTimelineEntries, StateIdFilter.including(containedStateIds))
        Timber.e("daysIn: ${daysSpent}")
        stateModel.daysIn = daysSpent

        return stateModel
    }

    private fun daysSpent(listOfTimelineEntries: List<TimelineModel>, stateIdFilter: StateIdFilter): Int {
        var daysIn = 0
        // Entries typed "Exception" are removed before grouping, so they never add days.
        for (dayGroup in listOfTimelineEntries
                .filter { it.type != "Exception" }
                .dayGroupModelFromTimelines(stateIdFilter)
                ) {
            // Each run counts its first-to-last calendar span inclusively: entries on Mar 1, Mar
            // 2, Mar 2 and Mar 3 give 2 + 1 = 3, so repeated entries on one day are not counted
            // twice.
            val numDaysInGroup = Days.daysBetween(
                dayGroup.timelineModels.first().getDateTime().withTimeAtStartOfDay(),
                dayGroup.timelineModels.last().getDateTime().withTimeAtStartOfDay()
            ).days + 1

            daysIn += numDaysInGroup
        }
        return daysIn
    }

    // Groups the accepted entries into runs of consecutive days; a gap of more than one day starts a new group
    private fun List<TimelineModel>.dayGroupModelFromTimelines(stateIdFilter: StateIdFilter): List<DaysGroupModel> {
        // Entries with a null state ID are tested as -1. Grouping follows list order, so the input
        // is expected in ascending date order.
        val acceptedEntries = filter { stateIdFilter.accepts(it.stateID ?: -1) }
        val dayGroups = ArrayList<DaysGroupModel>()
        // Starting at the epoch makes the first accepted entry exceed the one-day gap, which opens
        // the first group before last() is called.
        var previousDay = DateTime(0L)
        for (timelineModel in acceptedEntries) {
            val day = timelineModel.getDateTime().withTimeAtStartOfDay()
            // A difference of 0 or 1 day extends the current run; e.g. Mar 2 after Mar 1 joins it,
            // while Mar 4 after Mar 2 starts a new one.
            if (Days.daysBetween(previousDay, day).days > 1) {
                dayGroups.add(DaysGroupModel(ArrayList()))
            }
            dayGroups.last().timelineModels.add(timelineModel)
            // Notes are copied into the group only when its notes list is non-null.
            for (note in timelineModel.notes) {
                dayGroups[dayGroups.size - 1].notes?.add(note)
            }
            previousDay = day
        }
        return dayGroups
    }

    private fun stateModelFromBufferModel(bufferModel: BufferModel): StateModel {
        return StateModel().apply {
            type = 6
            stateID = bufferModel.stateId
            isResidence = bufferModel.containsResidence
            isReversed = bufferModel.hasReversedThreshold
            ordinal = bufferModel.ordinal
            stateName = CountryStateModel().getLocationNameForStateID(bufferModel.stateId)
            year = bufferModel.year
            country = CountryStateModel().getCountryNameForStateId(bufferModel.stateId)
            threshold = bufferModel.thresholdDays
            isActual = bufferModel.isActual
        }
    }

    class BufferModel(
            var stateId: Int,
            var containsResidence: Boolean,
            var hasReversedThreshold: Boolean,
            var thresholdDays: Int?,
            var ordinal: Int?,
            var year: Int?,
            var isActual: Boolean?
    )

    private fun bufferModelFromTaxRegion(taxRegion: TaxRegionModel, year: String, isActual: Boolean): BufferModel? {
        /**
         * A null stateID, includesResidence or isReversedCount yields null; the threshold falls
         * back from the custom value to the default.
         */
        return taxRegion.stateID?.let { stateId ->
            taxRegion.includesResidence?.let { hasResidence ->
                taxRegion.isReversedCount?.let { isReversed ->
                    BufferModel(
                        stateId,
                        hasResidence,
                        isReversed,
                        taxRegion.customThresholdDays ?: taxRegion.defaultThresholdDays,
                        taxRegion.ordinal,
                        year.toInt(),
                        isActual
                    )
                }
            }
        }
    }

    /**
     * Returns null for an unknown state ID and the country when the state has no name. When a
     * subregion mapping exists it returns the bare name. Otherwise it joins country and name
     * through timelineEntryTvLongName, unless the country is null or equals the name.
     */
    fun getFullNameForStateId(stateID: Int, context: Context): String? {
        CountryStateModel().fromStateID(stateID)?.let { stateModel ->
            var name = stateModel.name
            name?.let {
                CountryWithSubregionMappingModel()
                    .queryFirst { equalTo("stateID", stateID) }
                    ?.let {
                        // Has subregion mapping - use name as is
                    } ?: run {
                        // No subregion mapping - add country if not redundant
                        if (stateModel.country != name) {
                            stateModel.country?.let {
                                name = context.getString(R.string.timelineEntryTvLongName, stateModel.country, name)
                            }
                        }
                    }

                return name
            } ?: return stateModel.country
        }

        return null
    }
}
