/*
 * Loads the user's timeline for one picked year, replaces the locally stored timeline models with
 * the response, and publishes editable missing-day models through missingDaysData. On success the
 * raw response is stored, an unfiltered formatted copy is kept in originalTimeline, sub-regions
 * are collapsed, and the list is turned into models. On failure, models are built from stored
 * timelines filtered to the same range. The two selectable-date methods bound against
 * originalTimeline, which stays an empty list until a load succeeds.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days

import androidx.lifecycle.MutableLiveData
import com.vicpin.krealmextensions.RealmConfigStore
import com.vicpin.krealmextensions.deleteAll
import com.vicpin.krealmextensions.hasPrimaryKey
import com.vicpin.krealmextensions.initPk
import com.vicpin.krealmextensions.isAutoIncrementPK
import com.vicpin.krealmextensions.realm
import com.vicpin.krealmextensions.transaction
import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TimelineModel
import com.quavozo.taxbird.dataflow.models.utilities.DateRangeUtilities
import com.quavozo.taxbird.dataflow.models.utilities.StateIdFilter
import com.quavozo.taxbird.dataflow.models.utilities.TimelineUtilities
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.DateFormattingUtils
import com.quavozo.taxbird.util.DateUtilities
import io.realm.Realm
import java.util.Calendar

class MissingListVM : BaseVM() {
    val missingDaysData = MutableLiveData<ArrayList<MissingDaysModel>>()
    private var originalTimeline: List<MissingDaysModel> = ArrayList()

    //get the timeline of the picked year; on error fall back to the filtered stored timelines
    fun getMissingDays(pickedYear: String) {

        // pickedYear.toInt() throws NumberFormatException for non-numeric input.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // The current year ends at the request time. A future year ends at its own start, so
        // fromDate and toDate get the same value. A past year runs to its end.
        val toDate = if (currentYear == pickedYear.toInt()) {
            DateUtilities.getTimeForTimelineRequest()
        } else if (currentYear < pickedYear.toInt()) {
            DateRangeUtilities.startOfYear(pickedYear.toInt())
        } else {
            DateRangeUtilities.endOfYear(pickedYear.toInt())
        }
        val fromDate = DateRangeUtilities.startOfYear(pickedYear.toInt())

        processAsyncProviderCall({ dataManager.getUserTimeline(fromDate, toDate) },
            {
                // Stored timelines are cleared before the size check, so an empty response leaves
                // nothing stored.
                TimelineModel().deleteAll()
                if (it.size > 0) {
                    //saves unfiltered version
                    val realmConfig = RealmConfigStore.fetchConfiguration(TimelineModel::class.java)
                    // Uses the configuration registered for TimelineModel when one exists,
                    // otherwise the default Realm.
                    val realm = realmConfig?.realm() ?: Realm.getDefaultInstance()
                    realm.transaction { r: Realm ->
                        if (it.first().isAutoIncrementPK()) it.initPk(r)
                        it.forEach { t ->
                            if (t.hasPrimaryKey(r)) r.copyToRealmOrUpdate(t)
                            else r.copyToRealm(t)
                        }
                    }
                }

                //Grab available states
                originalTimeline = TimelineUtilities.getFormattedTimeline(it, StateIdFilter.forAll())

                //Collapse sub-state data into high level states
                TimelineUtilities.collapseSubRegions(it)

                makeMissingDaysModels(it)


            }, {
                //still build the MissingDaysModels from the stored data, then report the error
                makeMissingDaysModels(DateFormattingUtils.returnFilteredTimelines(fromDate, toDate))
                // Models from stored data are posted before the error is reported, so observers
                // still get a list.
                onError(it)
            }, true
        )
    }


    //create timeline model
    private fun makeMissingDaysModels(timeline: ArrayList<TimelineModel>) {

        //remove automatic states
        val tempArray = ArrayList<TimelineModel>()
        timeline.forEach {
            // The match is exact and case-sensitive; a null type is kept.
            if (it.type != "Automatic") tempArray.add(it)
        }

        //fill in the missing dates
        val timelineToPost = TimelineUtilities.getFormattedEditableTimeline(tempArray, StateIdFilter.forAll())
        // Posting a new ArrayList hands observers their own list instance; postValue may be called
        // off the main thread.
        missingDaysData.postValue(ArrayList(timelineToPost))
    }

    fun getEarliestSelectableDate(model: MissingDaysModel): Long {
        return DateRangeUtilities.getEarliestSelectableDate(originalTimeline, model)
    }

    fun getLatestSelectableDate(model: MissingDaysModel): Long {
        return DateRangeUtilities.getLatestSelectableDate(originalTimeline, model)
    }
}
