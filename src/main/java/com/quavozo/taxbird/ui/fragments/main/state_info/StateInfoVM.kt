/*
 * Loads a user's timeline for one year and turns it into per-region info that the UI reads through
 * LiveData. loadStateInfo fetches the timeline, stores it and passes it to createModels.
 * createModels flags and groups the day ranges, then either posts the actual-days model at once or
 * chains a second request for plannings, which merges planned days into the same model. Each
 * failed request falls back to DateFormattingUtils results for the same range, builds the models
 * from those, and only then reports the error. originalTimeline is kept across calls and backs the
 * two selectable-date lookups.
 */
package com.quavozo.taxbird.ui.fragments.main.state_info

import androidx.lifecycle.MutableLiveData
import com.vicpin.krealmextensions.deleteAll
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.saveAll
import com.quavozo.taxbird.dataflow.models.MissingDaysGroupModel
import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.dataflow.models.StateModelInfo
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.PlanningModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TimelineModel
import com.quavozo.taxbird.dataflow.models.responsemodel.queryAllVisible
import com.quavozo.taxbird.dataflow.models.utilities.DateRangeUtilities
import com.quavozo.taxbird.dataflow.models.utilities.PlanningUtilities
import com.quavozo.taxbird.dataflow.models.utilities.StateIdFilter
import com.quavozo.taxbird.dataflow.models.utilities.StateModelUtilities
import com.quavozo.taxbird.dataflow.models.utilities.TaxRegionUtilities
import com.quavozo.taxbird.dataflow.models.utilities.TimelineUtilities
import com.quavozo.taxbird.dataflow.models.utilities.fromStateID
import com.quavozo.taxbird.dataflow.models.utilities.getContainedStateIDs
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.DateFormattingUtils
import com.quavozo.taxbird.util.DateUtilities
import java.util.Calendar
import timber.log.Timber

class StateInfoVM : BaseVM() {

    /**
     * Posted once per load: directly by the actual path, or by the planned path after the
     * plannings are merged in.
     */
    val stateInfoData = MutableLiveData<StateModelInfo>()
    /**
     * True when any loaded entry has type "Missing", checked before those entries are removed.
     */
    val alertMissingData = MutableLiveData<Boolean>()
    /**
     * Posted only when the picked state matches a tax region and a model could be built; a null
     * containsStates counts as false.
     */
    val isEntireCountry = MutableLiveData<Boolean>()
    /**
     * Planned and unplanned ranges; only the planned path posts this.
     */
    val fullPlanningsData = MutableLiveData<ArrayList<PlanningModel>>()

    /**
     * Day groups built from every entry type, not only "Missing", because they are made before
     * Missing entries are dropped.
     */
    val fullMissingData = MutableLiveData<ArrayList<MissingDaysModel>>()

    /**
     * Formatted, uncollapsed timeline from the last successful fetch. It stays empty until then
     * and keeps its old value after a failed fetch.
     */
    private var originalTimeline: List<MissingDaysModel> = ArrayList()

    private val listOfTaxRegions = TaxRegionModel().queryAll()
    private val daysMap = HashMap<String, Int>()

    /**
     * year must be a numeric string, because it is parsed with toInt several times here and in
     * makePlannedRequest.
     */
    fun loadStateInfo(stateId: Int?, year: String, isActual: Boolean) {
        Timber.e("$stateId + $year")

        val currentYear = Calendar.getInstance().get(Calendar.YEAR)

        // The request ends at getTimeForActualRequest for the current year, at the start of a
        // future year, and at the end of a past year. Example: in 2024, picking 2023 asks from the
        // start to the end of 2023, while picking 2025 asks from the start of 2025 to that same
        // point.
        val timeForActualRequest = when {
            currentYear == year.toInt() -> DateUtilities.getTimeForActualRequest()
            currentYear < year.toInt() -> {
                DateRangeUtilities.startOfYear(year.toInt())
            }
            else -> {
                DateRangeUtilities.endOfYear(year.toInt())
            }
        }

        val fromDate = DateRangeUtilities.startOfYear(year.toInt())

        processAsyncProviderCall(
            { dataManager.getUserTimeline(fromDate, timeForActualRequest) },
            { listTimelines ->

                TimelineModel().deleteAll()

                // The stored timelines are cleared just above and replaced with this list, so the
                // store holds only the latest fetched range.
                listTimelines.saveAll()

                // Built before collapseSubRegions is applied to the same list, so it reflects the
                // entries as fetched rather than collapsed.
                originalTimeline =
                    TimelineUtilities.getFormattedTimeline(listTimelines, StateIdFilter.forAll())
                TimelineUtilities.collapseSubRegions(listTimelines)

                createModels(listTimelines, isActual, stateId, year, currentYear)

            },
            { error ->
                val filteredData = DateFormattingUtils.returnFilteredTimelines(fromDate, timeForActualRequest)
                // On failure the same range is collapsed and turned into models as on success. The
                // store and originalTimeline are left untouched, and the error is reported only
                // after the models are posted.
                TimelineUtilities.collapseSubRegions(filteredData)
                createModels(
                    filteredData,
                    isActual,
                    stateId,
                    year,
                    currentYear
                )
                onError(error)
            },
            true
        )
    }

    private fun createModels(
        listTimelines: ArrayList<TimelineModel>,
        isActual: Boolean,
        stateId: Int?,
        year: String,
        currentYear: Int,
    ) {
        // Order matters: the day groups are built from the full list, Missing entries included,
        // and only then are those entries removed in place. The state models and the planning
        // merge therefore see only the other types.
        val isMissed = listTimelines.find { it.type == "Missing" } != null

        alertMissingData.postValue(isMissed)
        makeFullMissingModels(listTimelines)

        listTimelines.removeAll { it.type == "Missing" }

        if (isActual) {
            stateInfoData.postValue(
                makeActualStatesModels(
                    listTimelines,
                    stateId,
                    year
                )
            )
        } else {
            makePlannedRequest(listTimelines, year, currentYear, stateId)
        }

    }

    private fun makePlannedRequest(
        listTimelines: ArrayList<TimelineModel>,
        pickedYear: String,
        currentYear: Int,
        stateId: Int?
    ) {
        // The planning window always ends at the end of the picked year. It starts at
        // getFromDateForPlanningRequest for the current year and at the start of the picked year
        // otherwise.
        val fromDatePlanned =
            if (pickedYear.toInt() == currentYear)
                DateUtilities.getFromDateForPlanningRequest()
            else
                DateRangeUtilities.startOfYear(pickedYear.toInt())


        val toDatePlanned = DateRangeUtilities.endOfYear(pickedYear.toInt())

        processAsyncProviderCall(
            { dataManager.getUserPlanning(fromDatePlanned, toDatePlanned) },
            { listPlanning ->

                listPlanning.saveAll()

                // Success and failure run the same two builders in the same order, so
                // fullPlanningsData is posted before stateInfoData.
                makePlannedAndUnplannedRange(currentYear, listPlanning, fromDatePlanned)
                makePlannedStatesModels(listTimelines, listPlanning, stateId, pickedYear)
            },
            { error ->
                val listPlanning =
                    DateFormattingUtils.returnFilteredPlannings(fromDatePlanned,
                        toDatePlanned)
                makePlannedAndUnplannedRange(currentYear, listPlanning, fromDatePlanned)
                makePlannedStatesModels(listTimelines, listPlanning, stateId, pickedYear)
                onError(error)
            },
            true
        )
    }

    private fun makePlannedStatesModels(
        listTimelines: ArrayList<TimelineModel>,
        listPlanning: ArrayList<PlanningModel>,
        stateId: Int?,
        year: String
    ) {
        // Starts from the actual-days model and adds planned days to it. When stateId is null or
        // has no region, planned entries are filtered with the filter for other states, matching
        // the fallback in makeActualStatesModels. Example: with a null stateId, the other-states
        // filter is used, trimCurrentDay is skipped, and isResidence and isReversed end up null.
        val stateInfoModel = makeActualStatesModels(listTimelines, stateId, year)

        val stateIdFilter = (if (stateId != null) {
            TaxRegionModel().fromStateID(stateId)?.getContainedStateIDs()
                ?.let { StateIdFilter.including(it) }
        } else {
            null
        }) ?: TaxRegionUtilities.stateIdFilterForOther()

        val plannedTimelines = PlanningUtilities.getPlannedTimeline(listPlanning, stateIdFilter)

        if (stateId != null) {
            // Runs only for a picked state; with a null stateId the planned entries are counted as
            // they are.
            PlanningUtilities.trimCurrentDay(plannedTimelines, listTimelines, stateId)
        }

        val daysPlannedCount =
            PlanningUtilities.setPlannedDaysCountAndCalculateTotal(plannedTimelines)

        val taxRegion = if (stateId != null) {
            TaxRegionModel().fromStateID(stateId)
        } else {
            null
        }

        // Both flags stay null when no region matches.
        stateInfoModel.isResidence = taxRegion?.includesResidence
        stateInfoModel.isReversed = taxRegion?.isReversedCount

        stateInfoModel.daysPlanned = daysPlannedCount
        stateInfoModel.plannings = ArrayList(plannedTimelines)

        stateInfoData.postValue(stateInfoModel)

    }

    /**
     * Builds a per-day key in the default time zone that is only compared for equality. Calendar
     * months start at 0 and parts are not zero-padded, so 5 March 2024 gives "2024-2-5". The
     * separators still keep keys distinct, as with "2024-1-11" and "2024-11-1".
     */
    private fun dateToCompareInStr(millis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis

        return "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH)}-${
            calendar.get(
                Calendar.DAY_OF_MONTH
            )
        }"
    }

    private fun dateToCompare(millis: Long): Long {
        val calendar1 = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()
        calendar1.timeInMillis = millis

        calendar2.set(
            calendar1.get(Calendar.YEAR),
            calendar1.get(Calendar.MONTH),
            calendar1.get(Calendar.DAY_OF_MONTH))

        return calendar2.timeInMillis
    }

    private fun makeActualDaysStateModel(
        listTimelines: ArrayList<TimelineModel>,
        taxRegion: TaxRegionModel,
        year: String
    ): StateModelInfo {
        // If the utility builds no model, an empty StateModelInfo is returned and isEntireCountry
        // is not posted.
        val model = StateModelUtilities.makeActualDaysStateModel(taxRegion, listTimelines, year)
            ?: return StateModelInfo()

        val stateInfoModel = StateModelInfo(model)

        isEntireCountry.postValue(taxRegion.containsStates == true)

        // A missing country-state record yields empty text. Example: texts "A" and "B" give
        // "A\n\nB", an empty first text with "B" gives "B", and an empty second text gives just
        // "A".
        val item = taxRegion.stateID?.let { CountryStateModel().fromStateID(it) }

        // informationText2, when there is one, follows informationText1 after a blank line.
        stateInfoModel.stateInfo = item?.informationText1.orEmpty() + if (item?.informationText2.isNullOrEmpty()) {
            ""
        } else {
            (if (item?.informationText1.isNullOrEmpty()) "" else "\n\n") + item?.informationText2.toString()
        }

        val containedStateIDs = taxRegion.getContainedStateIDs()

        val stateIdFilter = StateIdFilter.including(containedStateIDs)

        // Timelines are narrowed to the region's contained state IDs, not only its own stateID.
        stateInfoModel.timelines = ArrayList(
            TimelineUtilities.getFormattedTimeline(
                listTimelines,
                stateIdFilter
            )
        )

        return stateInfoModel
    }

    private fun makeActualDaysStateModelForOther(
        listTimelines: ArrayList<TimelineModel>,
        year: String
    ): StateModelInfo {
        val model = StateModelUtilities.makeActualDaysStateModelForOther(listTimelines, year)

        val stateInfoModel = StateModelInfo(model)

        // Covers states outside every visible tax region: their contained IDs are collected and
        // then excluded from the timelines.
        val excluded = ArrayList<Int>()
        for (taxRegion in TaxRegionModel().queryAllVisible()) {
            excluded.addAll(taxRegion.getContainedStateIDs())
        }

        val stateIdFilter = StateIdFilter.excluding(excluded)

        stateInfoModel.timelines = ArrayList(
            TimelineUtilities.getFormattedTimeline(
                listTimelines,
                stateIdFilter
            )
        )

        return stateInfoModel
    }

    private fun makeActualStatesModels(
        listTimelines: ArrayList<TimelineModel>,
        stateId: Int?,
        year: String
    ): StateModelInfo {
        // Uses the region view when a TaxRegionModel has this stateID, and the other-states view
        // otherwise.
        val taxRegion = TaxRegionModel().queryFirst { equalTo("stateID", stateId) }

        return if (taxRegion != null) {
            makeActualDaysStateModel(
                listTimelines,
                taxRegion,
                year
            )
        } else {
            makeActualDaysStateModelForOther(listTimelines, year)
        }
    }

    private fun isHasId(idList: ArrayList<Int>, id: Int?) =
        idList.filter { item -> item == id }.toList().isNotEmpty()



    private fun makePlannedAndUnplannedRange(
        year: Int,
        plannings: ArrayList<PlanningModel>,
        fromDatePlanned: String
    ) {
        val fixedRanges = PlanningUtilities.plannedAndUnplannedRanges(year, fromDatePlanned, plannings)
        fullPlanningsData.postValue(ArrayList(fixedRanges))
    }

    // Groups consecutive timeline entries of the same type and state into missing-day ranges.
    private fun makeFullMissingModels(timelines: ArrayList<TimelineModel>) {
        val checkedItems = ArrayList<MissingDaysGroupModel>()

        val checkedItemsModels = ArrayList<MissingDaysModel>()

        // lastDate is not updated for entries that just continue a group. Such entries are the
        // last on their day, so the next entry's day still differs from it.
        var lastDate = ""
        var lastTitle: String? = null
        var lastId: Int? = null

        // Entries are walked in list order and always appended to the newest group, so consecutive
        // entries on the same day always share a group. A day with one entry continues the running
        // group when its type and state match lastTitle and lastId. Otherwise, or when the day has
        // several entries, the day's first entry opens a new group. Example: D1 Missing/5, D2
        // Missing/5, then D3 Missing/5 and Missing/7 give [D1, D2] and [D3, D3]. Every entry needs
        // a non-null date.
        for (i in timelines.indices) {
            if (timelines[i].type == lastTitle && timelines[i].stateID == lastId
                && (i == timelines.size - 1

                        || dateToCompareInStr(DateUtilities.getMillisFromServerTime(timelines[i].date!!)) != dateToCompareInStr(
                    DateUtilities.getMillisFromServerTime(timelines[i + 1].date!!)))
            ) {
                // nothing
            } else {
                if (dateToCompareInStr(DateUtilities.getMillisFromServerTime(timelines[i].date!!)) != lastDate) {
                    lastTitle = timelines[i].type
                    lastId = timelines[i].stateID
                    checkedItems.add(MissingDaysGroupModel(ArrayList(), lastTitle))
                } else if (i != 0) {
                    // Within one day, an entry can keep the previous entry's type but change
                    // state, and be followed by a change of type or state. Such an entry becomes
                    // the reference for continuing the group, so a lone entry on the next day
                    // joins only with that state.
                    if (timelines[i - 1].type == timelines[i].type && timelines[i - 1].stateID != timelines[i].stateID
                        && dateToCompareInStr(DateUtilities.getMillisFromServerTime(timelines[i].date!!)) == dateToCompareInStr(
                            DateUtilities.getMillisFromServerTime(timelines[i - 1].date!!)
                        ) && i != timelines.size - 1
                        && (timelines[i + 1].type != timelines[i].type ||
                                timelines[i + 1].stateID != timelines[i].stateID)
                    ) {
                        lastTitle = timelines[i].type
                        lastId = timelines[i].stateID
                    }
                }
                lastDate =
                    dateToCompareInStr(DateUtilities.getMillisFromServerTime(timelines[i].date!!))
            }

            checkedItems[checkedItems.size - 1].timelineModels.add(timelines[i])
            // Notes are merged per group without repeating a timelineNoteID; if the group's notes
            // list is null, nothing is added.
            for (timelineNote in timelines[i].notes) {
                val find = checkedItems[checkedItems.size - 1].notes?.find { timelineNote1 ->
                    timelineNote1.timelineNoteID == timelineNote.timelineNoteID
                }

                if (find == null) {
                    checkedItems[checkedItems.size - 1].notes?.add(timelineNote)
                }
            }
        }

        // Each group becomes one range from its first entry's date to its last entry's date, typed
        // by the group and keyed by the first entry's state. Null timeline IDs are skipped.
        // actualStateIDs lists each state once, in order of appearance, so states 5, 7, 5 give [5,
        // 7].
        for (checkedItem in checkedItems) {
            val timelineIDs = ArrayList<Int>()
            for (item in checkedItem.timelineModels) {
                if (item.timelineID != null) {
                    timelineIDs.add(item.timelineID!!)
                }
            }

            val stateIdList = ArrayList<Int>()
            for (item in checkedItem.timelineModels) {
                if (item.stateID != null && !stateIdList.contains(item.stateID)) {
                    stateIdList.add(item.stateID!!)
                }
            }

            checkedItemsModels.add(
                MissingDaysModel(
                    timelineIDs,
                    DateUtilities.getMillisFromServerTime(checkedItem.timelineModels[0].date!!),
                    DateUtilities.getMillisFromServerTime(
                        checkedItem.timelineModels[checkedItem.timelineModels.size - 1].date!!
                    ),
                    checkedItem.type,
                    checkedItem.timelineModels[0].stateID,
                    checkedItem.notes,
                    actualStateIDs = stateIdList,
                )
            )
        }

        val cutEmptyAndExistingModels = ArrayList(checkedItemsModels)
        for (model in ArrayList<MissingDaysModel>()) {
            cutEmptyAndExistingModels.remove(model)
        }

        fullMissingData.postValue(cutEmptyAndExistingModels)
    }

    /**
     * Both bounds read originalTimeline, so they reflect only the last successful fetch and run on
     * an empty list before any fetch has succeeded.
     */
    fun getEarliestSelectableDate(model: MissingDaysModel): Long =
        DateRangeUtilities.getEarliestSelectableDate(originalTimeline, model)

    fun getLatestSelectableDate(model: MissingDaysModel): Long =
        DateRangeUtilities.getLatestSelectableDate(originalTimeline, model)

}
