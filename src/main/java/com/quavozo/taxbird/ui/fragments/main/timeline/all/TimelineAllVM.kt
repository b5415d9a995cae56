/*
 * Loads one year's actual timeline entries and planned periods for display, caching server results
 * in Realm and falling back to stored, filtered data when a request fails. getUserTimelines works
 * out a date window for the chosen year, fetches timelines, stores them, collapses sub-regions and
 * hands them to createTimeline. createTimeline publishes the formatted actual data and only then
 * starts the planning request. The planning result becomes a continuous list in which gaps between
 * planned periods are filled with "Unplanned" entries up to year end, published through
 * fullPlanningsData. The selectable-date helpers read allActualData, so that value must already be
 * set when they are called.
 */
package com.quavozo.taxbird.ui.fragments.main.timeline.all

import androidx.lifecycle.MutableLiveData

import com.vicpin.krealmextensions.RealmConfigStore
import com.vicpin.krealmextensions.deleteAll
import com.vicpin.krealmextensions.hasPrimaryKey
import com.vicpin.krealmextensions.initPk
import com.vicpin.krealmextensions.isAutoIncrementPK
import com.vicpin.krealmextensions.realm
import com.vicpin.krealmextensions.transaction
import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.dataflow.models.responsemodel.PlanningModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TimelineModel
import com.quavozo.taxbird.dataflow.models.utilities.DateRangeUtilities
import com.quavozo.taxbird.dataflow.models.utilities.StateIdFilter
import com.quavozo.taxbird.dataflow.models.utilities.TimelineUtilities
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.DateFormattingUtils
import com.quavozo.taxbird.util.DateUtilities

import io.realm.Realm

import java.util.Calendar

class TimelineAllVM : BaseVM() {

    val allActualData = MutableLiveData<ArrayList<MissingDaysModel>>()
    val fullPlanningsData = MutableLiveData<ArrayList<PlanningModel>>()

    fun getUserTimelines(pickedYear: String) {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // The window end depends on the picked year: the current year ends at the request time, a
        // future year ends at its own start, and a past year ends at its last day.
        val toDate = if (currentYear == pickedYear.toInt())
            DateUtilities.getTimeForTimelineRequest()
        else if (currentYear < pickedYear.toInt())
            DateRangeUtilities.startOfYear(pickedYear.toInt())
        else
            DateRangeUtilities.endOfYear(pickedYear.toInt())
        val fromDate = DateRangeUtilities.startOfYear(pickedYear.toInt())

        processAsyncProviderCall(
            { dataManager.getUserTimeline(fromDate, toDate) },
            {
                // All stored timelines are removed before the response is saved, even when it is
                // empty, so the stored timelines then hold only this response.
                TimelineModel().deleteAll()
                if (it.size > 0) {
                    (RealmConfigStore.fetchConfiguration(TimelineModel::class.java)?.realm() ?: Realm.getDefaultInstance())
                        .transaction { r ->
                            if (it.first().isAutoIncrementPK()) it.initPk(r)
                            // Items with a primary key are upserted and the others are inserted;
                            // auto-increment keys are set up first, judged by the first item.
                            it.forEach { if (it.hasPrimaryKey(r)) r.copyToRealmOrUpdate(it) else r.copyToRealm(it) } } }

                // Sub-regions are collapsed before the timelines are formatted, on both the
                // success and the error path.
                TimelineUtilities.collapseSubRegions(it)
                createTimeline(it, pickedYear, toDate, currentYear)
            },
            {
                // On failure, stored timelines within the same window are used instead, so the
                // screen still gets data before the error is reported.
                val filteredTimeline = DateFormattingUtils.returnFilteredTimelines(fromDate, toDate)
                TimelineUtilities.collapseSubRegions(filteredTimeline)
                createTimeline(filteredTimeline, pickedYear, toDate, currentYear)
                onError(it)
            },
            true
        )
    }

    /**
     * Order matters: actual data is posted first, and toDate is then passed as the start of the
     * planning range.
     */
    internal fun createTimeline(timelines: ArrayList<TimelineModel>, pickedYear: String, toDate: String, currentYear: Int) {
        makeActualStatesModels(timelines)
        makePlannedRequest(pickedYear, toDate, currentYear)
    }

    private fun makeActualStatesModels(timelines: ArrayList<TimelineModel>){
        val filter = StateIdFilter.forAll()
        val actualData = TimelineUtilities.getFormattedTimeline(timelines, filter)
        allActualData.postValue(ArrayList(actualData))
    }

    /**
     * The fromDate parameter receives the timeline window's end; a past year plans from its start,
     * and a current or future year plans from that window end.
     */
    private fun makePlannedRequest(year: String, fromDate: String, currentYear: Int) {
        val fromDatePlanned = if (currentYear > year.toInt())
            DateRangeUtilities.startOfYear(year.toInt())
        else
            fromDate

        val toDatePlanned = DateRangeUtilities.endOfYear(year.toInt())
        // Filled by makePlannedModels; stored planning rows are not deleted first, unlike
        // timelines.
        val listPlanningCurrent = ArrayList<PlanningModel>()

        processAsyncProviderCall(
            { dataManager.getUserPlanning(fromDatePlanned, toDatePlanned) },
            {
                if (it.size > 0) {
                    (RealmConfigStore.fetchConfiguration(PlanningModel::class.java)?.realm() ?: Realm.getDefaultInstance())
                        .transaction { r ->
                            if (it.first().isAutoIncrementPK()) it.initPk(r)
                            it.forEach { if (it.hasPrimaryKey(r)) r.copyToRealmOrUpdate(it) else r.copyToRealm(it) } } }
                makePlannedModels(fromDatePlanned, it, year, listPlanningCurrent)
            },
            {
                val filteredPlanning = DateFormattingUtils.returnFilteredPlannings(fromDatePlanned, toDatePlanned)
                makePlannedModels(fromDatePlanned, filteredPlanning, year, listPlanningCurrent)
                onError(it)
            },
            true
        )
    }

    internal fun makePlannedModels(fromDatePlanned: String, planningModels: ArrayList<PlanningModel>, year: String, listPlanningCurrent: ArrayList<PlanningModel>){
        // The cursor starts at the window start, but moves back to the first plan's start when
        // that plan begins earlier, so no leading gap is created in that case.
        var currentDateMillis = DateUtilities.getMillisFromSimpleDate(fromDatePlanned)
        if (planningModels.isNotEmpty()
            && DateUtilities.getMillisFromSimpleDate(fromDatePlanned) > DateUtilities.getMillisFromServerTime(planningModels.first().startDate!!)) {
            currentDateMillis = DateUtilities.getMillisFromServerTime(planningModels.first().startDate!!)
        }

        val lastDateMillis = DateUtilities.getMillisFromSimpleDate(DateRangeUtilities.endOfYear(year.toInt()))

        if (planningModels.isNotEmpty()) {
            // Dates are compared by calendar day; for example, a cursor on day 10 and a first plan
            // starting on day 15 add an Unplanned entry covering days 10 to 15.
            if (dateToCompareInStr(currentDateMillis)
                != dateToCompareInStr(DateUtilities.getMillisFromServerTime(planningModels.first().startDate!!))
            ) {
                listPlanningCurrent.add(
                    PlanningModel(
                        null,
                        DateUtilities.getServerTimeFromMillis(currentDateMillis),
                        planningModels.first().startDate,
                        type = "Unplanned"
                    )
                )
            }
            currentDateMillis = DateUtilities.getMillisFromServerTime(planningModels.first().endDate!!)
        }

        for (index in 0 until planningModels.size) {
            // Each server entry is marked as planning and appended in list order; gaps are found
            // only between neighbouring entries, so the list is treated as sorted by start.
            planningModels[index].type = "Planning"
            listPlanningCurrent.add(planningModels[index])

            // After the last plan, a trailing Unplanned entry runs to the end of the year unless
            // that plan already ends on the year's last day.
            if (index == planningModels.size - 1) {
                //Last element
                if (dateToCompareInStr(lastDateMillis)
                    != dateToCompareInStr(DateUtilities.getMillisFromServerTime(planningModels[index].endDate!!))
                ) {
                    listPlanningCurrent.add(
                        PlanningModel(
                            null,
                            planningModels[index].endDate,
                            DateUtilities.getServerTimeFromMillis(lastDateMillis),
                            type = "Unplanned"
                        )
                    )
                }
            } else if (dateToCompareInStr(DateUtilities.getMillisFromServerTime(planningModels[index + 1].startDate!!))
                != dateToCompareInStr(DateUtilities.getMillisFromServerTime(planningModels[index].endDate!!))
            ) {
                // A gap entry goes between two consecutive plans when the next one starts on a
                // different day than the current one ends.
                listPlanningCurrent.add(
                    PlanningModel(
                        null,
                        planningModels[index].endDate,
                        planningModels[index + 1].startDate,
                        type = "Unplanned"
                    )
                )
            }
        }

        // With no plans, one Unplanned entry spans from the window start to the end of the year.
        if (planningModels.isEmpty()) {
            listPlanningCurrent.add(
                PlanningModel(
                    null,
                    DateUtilities.getServerTimeFromMillis(currentDateMillis),
                    DateUtilities.getServerTimeFromMillis(lastDateMillis),
                    type = "Unplanned"
                )
            )
        }
        // postValue is used because this runs from request callbacks.
        fullPlanningsData.postValue(listPlanningCurrent)
    }

    /**
     * Calendar.MONTH is zero-based, but the string only serves equality checks, so it compares
     * day, month and year in the default time zone and ignores the time of day.
     */
    private fun dateToCompareInStr(millis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return "$year-$month-$day"
    }

    /**
     * The non-null assertion throws if actual data has not yet been posted.
     */
    fun getEarliestSelectableDate(model: MissingDaysModel): Long =
        DateRangeUtilities.getEarliestSelectableDate(allActualData.value!!, model)

    fun getLatestSelectableDate(model: MissingDaysModel): Long =
        DateRangeUtilities.getLatestSelectableDate(allActualData.value!!, model)
}
