/*
 * Loads the user's timeline for one year, caches it in Realm, and publishes the entries of one
 * type as MissingDaysModel items through manualData. The data manager call runs through
 * processAsyncProviderCall with progress shown. On success the stored TimelineModel rows are
 * replaced and the list is collapsed before formatting. On error the timeline comes from
 * DateFormattingUtils.returnFilteredTimelines for the same range, is still published, and the
 * error is then reported. originalTimeline keeps the formatted timeline of all types so the
 * selectable-date bounds can see every entry.
 */
package com.quavozo.taxbird.ui.fragments.main.timeline.manual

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
import com.quavozo.taxbird.util.PastTimelineType
import io.realm.Realm
import java.util.Calendar

class TimelinePastVM : BaseVM() {
    val manualData = MutableLiveData<ArrayList<MissingDaysModel>>()
    /**
     * Stays empty until the first createTimeline call, so date bounds asked for earlier are
     * computed against no entries.
     */
    private var originalTimeline: List<MissingDaysModel> = arrayListOf()

    fun getManualDays(pickedYear: String, timelineType: PastTimelineType) {
        // The current year ends at the request time. A future year ends at its own start, giving
        // an empty range. A past year runs to its end.
        val rangeEnd = if (Calendar.getInstance()[Calendar.YEAR] == pickedYear.toInt()) { // Is current year
            DateUtilities.getTimeForTimelineRequest()
        } else if (Calendar.getInstance()[Calendar.YEAR] < pickedYear.toInt()) { // Is future year?
            DateRangeUtilities.startOfYear(pickedYear.toInt())
        } else {
            DateRangeUtilities.endOfYear(pickedYear.toInt())
        }
        val startOfYear = DateRangeUtilities.startOfYear(pickedYear.toInt())

        processAsyncProviderCall({ dataManager.getUserTimeline(startOfYear, rangeEnd) }, { timeline ->
            TimelineModel().deleteAll()
            if (timeline.size > 0) {
                val realm = RealmConfigStore.fetchConfiguration(TimelineModel::class.java)?.realm() ?: Realm.getDefaultInstance()
                realm.transaction { transactionRealm ->
                    if (timeline.first().isAutoIncrementPK()) {
                        timeline.initPk(transactionRealm)
                    }

                    timeline.forEach {
                        // Items with a primary key are upserted, so repeated IDs overwrite; others
                        // are always inserted.
                        if (it.hasPrimaryKey(transactionRealm)) {
                            transactionRealm.copyToRealmOrUpdate(it)
                        } else {
                            transactionRealm.copyToRealm(it)
                        }
                    }
                }
            }

            // Collapsing happens after the Realm write, so the stored rows keep their sub-regions.
            TimelineUtilities.collapseSubRegions(timeline)
            createTimeline(timeline, timelineType)
        }, { error ->
            val formattedTimeline = DateFormattingUtils.returnFilteredTimelines(startOfYear, rangeEnd)
            TimelineUtilities.collapseSubRegions(formattedTimeline)
            createTimeline(formattedTimeline, timelineType)
            // The fallback timeline is posted before the error is reported, so the list still
            // shows data.
            onError(error)
        }, showProgress = true)
    }

    fun createTimeline(timeline: ArrayList<TimelineModel>, timelineType: PastTimelineType) {
        originalTimeline = TimelineUtilities.getFormattedTimeline(timeline, StateIdFilter.forAll())
        // AUTOMATIC keeps only "Automatic" rows, and every other type keeps only "Manual" rows;
        // any other type string is dropped from the list.
        val requestedTypeTimeline = if (timelineType == PastTimelineType.AUTOMATIC) {
            timeline.filter { it.type == "Automatic" }
        } else {
            timeline.filter { it.type == "Manual" }
        }
        val formattedTimeline = TimelineUtilities.getFormattedTimeline(requestedTypeTimeline, StateIdFilter.forAll())
        // postValue hands the value to the main thread; if several posts happen before delivery,
        // only the last reaches observers.
        manualData.postValue(ArrayList(formattedTimeline))
    }

    fun getEarliestSelectableDate(model: MissingDaysModel): Long = DateRangeUtilities.getEarliestSelectableDate(originalTimeline, model)

    fun getLatestSelectableDate(model: MissingDaysModel): Long = DateRangeUtilities.getLatestSelectableDate(originalTimeline, model)

    private fun dateToCompareInStr(timeInMillis: Long): String {
        return Calendar.getInstance().apply {
            this.timeInMillis = timeInMillis
        }.let {
            // Calendar.MONTH is zero-based and nothing is padded, so the fifth day of the third
            // month gives "year-2-5".
            it.get(Calendar.YEAR).toString() + "-" + it.get(Calendar.MONTH).toString() + "-" + it.get(Calendar.DAY_OF_MONTH).toString()
        }
    }
}
