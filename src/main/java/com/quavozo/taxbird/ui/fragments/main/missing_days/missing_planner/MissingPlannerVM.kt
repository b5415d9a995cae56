/*
 * Turns a picked date range for one state into timeline requests: posting one "Manual" entry per
 * day, deleting exception days, or deleting entries and optionally re-posting them. Every request
 * goes through processAsyncProviderCall. isProcessing is set true before each call and false in
 * both its callbacks. Completion is signalled through timelineData or exceptionDaysDeleted. With
 * replaceTimelineAfterDelete, deleteTimelineEntry chains into updateMissingDays, so the range is
 * rewritten only after the delete succeeds.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days.missing_planner

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.dataflow.models.responsemodel.NoteModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TimelineModel
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.Constants
import com.quavozo.taxbird.util.DateUtilities
import com.quavozo.taxbird.util.MiscellaneousUtils
import io.realm.RealmList
import timber.log.Timber
import java.util.Calendar
import kotlin.math.ceil
import kotlin.math.round
import kotlin.math.roundToLong

class MissingPlannerVM : BaseVM() {
    /**
     * initReady and fieldsData carry no data; the empty string posted to them only wakes
     * observers.
     */
    val initReady = MutableLiveData<Any>()
    val fieldsData = MutableLiveData<Any>()
    val timelineData = MutableLiveData<Boolean>()
    val exceptionDaysDeleted = MutableLiveData<Boolean>()
    private val _isProcessing = MutableLiveData<Boolean>(false)
    val isProcessing: LiveData<Boolean> = _isProcessing

    fun initCheck() {
        initReady.postValue("")
        fieldsData.postValue("")
    }

    fun updateData() {
        fieldsData.postValue("")
    }

    fun updateMissingDays(context: Context, pickedDateStart: Long, pickedDateEnd: Long, model: MissingDaysModel?) {
        // A null model also takes this branch, before isProcessing is touched.
        if (model?.stateID == null) {
            onError(Throwable(context.getString(R.string.errorEmptyStateWereIn)))
            return
        }

        setProcessing(true)

        val timelineArray = ArrayList<TimelineModel>()

        //number of days in the picked range, both ends included
        val dayCount = round(
            (MiscellaneousUtils.getTimeAtStartOfDay(pickedDateEnd) - MiscellaneousUtils.getTimeAtStartOfDay(pickedDateStart) + Constants.MILLIS_FOR_24_HOURS.toLong())
                .toDouble() /
                    Constants.MILLIS_FOR_24_HOURS.toDouble()
        ).roundToLong()
        Timber.e("dayCount: $dayCount")

        // Example: the end is two days after the start, so (48h + 24h) / 24h = 3 and i runs 0, 1,
        // 2. round absorbs a 23h or 25h daylight-saving day, for example 71h / 24h ≈ 2.96 gives 3.
        for (i in 0 until dayCount) {
            // Each step adds one calendar day to the raw start time, so the time of day is kept
            // instead of snapping to midnight.
            val startDate = Calendar.getInstance().apply {
                timeInMillis = pickedDateStart
                add(Calendar.DAY_OF_YEAR, i.toInt())
            }.timeInMillis

            val notesArray = RealmList<NoteModel>()
            // A note is attached to the day whose simple date string equals its start date's.
            // startDate!! throws for a note without one. Null notes leave the day empty.
            val tempList = model.notes?.filter {
                return@filter getDateForCompare(DateUtilities.getMillisFromServerTime(it.startDate!!)) == getDateForCompare(startDate)
            }
            if (tempList != null && tempList.isNotEmpty()) notesArray.addAll(tempList)

            // The "Manual" type means MissingListVM's filter keeps these entries, since it drops
            // only "Automatic".
            val timelineModel = TimelineModel(
                null,
                DateUtilities.getServerTimeFromMillis(startDate),
                "Manual",
                model.stateID,
                notesArray
            )
            timelineArray.add(timelineModel)
        }


        // All days go in a single post, so they succeed or fail together.
        processAsyncProviderCall({ dataManager.postUserTimeline(timelineArray) }, {
            timelineData.postValue(true)
            setProcessing(false)
        }, {
            onError(it)
            setProcessing(false)
        }, true)
    }

    fun deleteExceptionDays(context: Context, pickedDateStart: Long, pickedDateEnd: Long, model: MissingDaysModel?) {
        // timelineIDs is also required here, because the delete request needs them.
        if (model?.stateID == null || model.timelineIDs == null) {
            onError(Throwable(context.getString(R.string.errorEmptyStateWereIn)))
            return
        }

        // dayCount uses ceil rather than round, so a 25h daylight-saving span counts one day more;
        // the value is only logged.
        setProcessing(true)
        //number of days in the picked range, both ends included
        val dayCount = ceil(
            (MiscellaneousUtils.getTimeAtStartOfDay(pickedDateEnd) - MiscellaneousUtils.getTimeAtStartOfDay(pickedDateStart) + Constants.MILLIS_FOR_24_HOURS.toLong())
                .toDouble() /
                    Constants.MILLIS_FOR_24_HOURS.toDouble()
        ).roundToLong()
        Timber.e("dayCount: $dayCount")

        // The count dayCount is only logged; the delete request sends the whole range as its two
        // end times.
        processAsyncProviderCall({
            // The ends are sent via getServerTimeFromMillis, while deleteTimelineEntry sends
            // getServerDateFromMillis values.
            dataManager.deleteExceptionTimeline(
                model.timelineIDs!!,
                DateUtilities.getServerTimeFromMillis(pickedDateStart),
                DateUtilities.getServerTimeFromMillis(pickedDateEnd)
            )
        }, {
            setProcessing(false)
            exceptionDaysDeleted.postValue(true)
        }, {
            setProcessing(false)
            onError(it)
        }, true)
    }

    private fun getDateForCompare(millis: Long): String {
        return DateUtilities.getSimpleDateFromMillis(millis)
    }

    fun deleteTimelineEntry(
        context: Context,
        model: MissingDaysModel?,
        pickedDateStart: Long,
        pickedDateEnd: Long,
        replaceTimelineAfterDelete: Boolean
    ) {
        // No null check runs here; a null model or timelineIDs reaches the !! inside the request
        // lambda.
        setProcessing(true)
        processAsyncProviderCall({
            dataManager.deleteTimeline(
                model?.timelineIDs!!,
                DateUtilities.getServerDateFromMillis(pickedDateStart),
                DateUtilities.getServerDateFromMillis(pickedDateEnd)
            )
        }, {
            setProcessing(false)
            // In the replace path, isProcessing drops to false and updateMissingDays sets it true
            // again. timelineData is then posted only after the re-post succeeds.
            if (replaceTimelineAfterDelete) {
                updateMissingDays(context, pickedDateStart, pickedDateEnd, model)
            } else {
                timelineData.postValue(true)
            }
        }, {
            setProcessing(false)
            onError(it)
        }, true)
    }

    private fun setProcessing(processing: Boolean) {
        // LiveData.setValue must run on the main thread, so every caller and callback that reaches
        // this must be on it.
        _isProcessing.value = processing
    }
}
