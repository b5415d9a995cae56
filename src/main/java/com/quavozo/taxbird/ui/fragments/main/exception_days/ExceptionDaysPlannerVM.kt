/*
 * Backs a screen where the user adjusts the date range, notes and locations of a missing-days
 * entry and then saves it as an exception. initiateModel must run before any other method, because
 * it sets the lateinit fields that the others read. The date, location and note methods change the
 * picked state and push it to LiveData for the view. saveExceptionDays posts the timeline IDs for
 * the selected states. It then reloads the user's timeline and emits either askForReplacementDays,
 * when the picked range has no Manual or Automatic entry, or postedExceptionDays.
 */
package com.quavozo.taxbird.ui.fragments.main.exception_days

import androidx.lifecycle.MutableLiveData

import com.quavozo.taxbird.dataflow.models.IsMissingDaysUpdated
import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.NoteModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TimelineModel
import com.quavozo.taxbird.dataflow.models.utilities.fromTimelineID
import com.quavozo.taxbird.dataflow.models.utilities.getLocationNameForStateID
import com.quavozo.taxbird.dataflow.models.utilities.TimelineUtilities
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.DateUtilities
import com.quavozo.taxbird.util.MiscellaneousUtils

import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class ExceptionDaysPlannerVM : BaseVM() {

    /**
     * isSelected is changed in place by updateLocationSelection, which finds items by title, so
     * the title acts as the lookup key.
     */
    private data class LocationItem(var stateID: Int, var title: String, var isSelected: Boolean)

    //Init values
    val fieldsData = MutableLiveData<Any?>()
    private lateinit var initModel: MissingDaysModel
    private var initStartDate: Long = 0
    private var initEndDate: Long = 0
    private var minDateStart: Long = 0
    private var maxDateEnd: Long = 0
    val isProcessing = MutableLiveData(false)

    //notes
    val noteList = MutableLiveData<ArrayList<NoteModel>>()
    private lateinit var noteModels: ArrayList<NoteModel>

    //Days in range
    val daysInDateRange = MutableLiveData<Int>()

    //Picked values
    private var pickedDateStart: Long = 0
    private var pickedDateEnd: Long = 0
    val canSave = MutableLiveData(true)

    //locations
    val itemsAreAutoSelected = MutableLiveData(true)
    private lateinit var locationItems: List<LocationItem>
    val locationNames = MutableLiveData<List<String>>()

    val postedExceptionDays = MutableLiveData(false)

    private lateinit var exceptionDayModel: MissingDaysModel
    val askForReplacementDays = MutableLiveData<MissingDaysModel>(null)

    /**
     * Posting an empty string only signals observers of fieldsData; the value itself carries no
     * data.
     */
    fun initCheck() {
        fieldsData.postValue("")
    }

    fun initiateModel(model: MissingDaysModel, minStartDate: Long, maxEndDate: Long) {
        initModel = model
        // The working model gets its own copy of the notes list, so note edits never reach
        // initModel's list; initModel.notes must be non-null at this point.
        exceptionDayModel = MissingDaysModel(
            initModel.timelineIDs,
            initModel.dateStart,
            initModel.dateEnd,
            initModel.type,
            initModel.stateID,
            ArrayList(initModel.notes!!),
            null,
            initModel.actualStateIDs,
            null
        )

        noteModels = exceptionDayModel.notes ?: ArrayList()
        // The incoming model must carry both dates; they seed the picked range and the initial
        // range.
        pickedDateStart = model.dateStart!!
        pickedDateEnd = model.dateEnd!!
        initStartDate = pickedDateStart
        initEndDate = pickedDateEnd

        minDateStart = minStartDate
        maxDateEnd = maxEndDate

        val notes = exceptionDayModel.notes
        if (notes != null)
            noteList.postValue(notes)
        else
            noteList.value = ArrayList()

        // Location items must exist before updateCanSave runs, since it reads locationItems.
        initiateLocationItems()
        updateDaySpan(initStartDate, initEndDate)
        updateCanSave()
    }

    /**
     * Only the day count is refreshed here; canSave does not depend on the dates.
     */
    fun updateDate(date: Long, isStart: Boolean) {
        if (isStart) {
            pickedDateStart = date
        } else {
            pickedDateEnd = date
        }
        updateDaySpan(pickedDateStart, pickedDateEnd)
    }

    fun updateLocationSelection(title: String, isSelected: Boolean) {
        // When no title matches, nothing changes but canSave is still recomputed; with duplicate
        // titles only the first match is toggled.
        locationItems.firstOrNull { it.title == title }?.isSelected = isSelected
        updateCanSave()
    }

    /**
     * noteModels is the working model's notes list, and the same instance is set again so
     * observers are notified; positions in the two methods below must lie within 0 until size.
     */
    fun addNoteToTimeline(note: NoteModel) {
        noteModels.add(note)
        noteList.value = noteModels
    }

    fun updateNoteAtPosition(note: NoteModel, position: Int) {
        noteModels[position] = note
        noteList.value = noteModels
    }

    fun removeNoteAtPosition(position: Int) {
        noteModels.removeAt(position)
        noteList.value = noteModels
    }

    fun saveExceptionDays() {
        // With no timeline IDs the save quietly does nothing.
        val timelineIDs = exceptionDayModel.timelineIDs ?: return
        val selectedStateIDs = locationItems.filter { it.isSelected }.map { it.stateID }
        // An ID is kept only if its timeline resolves to a selected state; a lookup that gives
        // null is never in the list, so that ID is dropped.
        val selectedTimelineIDs = timelineIDs.filter {
            val timeline = TimelineModel().fromTimelineID(it)
            timeline?.stateID in selectedStateIDs
        }

        if (selectedTimelineIDs.isEmpty())
            return

        // The flag stays true through the gap check that follows and is cleared only in that
        // check's callbacks or when posting fails.
        setProcessing(true)
        processAsyncProviderCall(
            {
                dataManager.postExceptionTimeline(
                    selectedTimelineIDs,
                    DateUtilities.getServerTimeFromMillis(pickedDateStart),
                    DateUtilities.getServerTimeFromMillis(pickedDateEnd)
                )
            },
            {
                EventBus.getDefault().post(IsMissingDaysUpdated())
                // The selected states are passed on so that any replacement-days model covers the
                // same locations.
                checkForGapsAfterCreatingException(selectedStateIDs)
            },
            { error ->
                setProcessing(false)
                onError(error)
            },
            true
        )
    }

    private fun initiateLocationItems() {

        val locations = ArrayList<LocationItem>()
        exceptionDayModel.actualStateIDs?.let { uniqueStateIDs ->
            itemsAreAutoSelected.value = uniqueStateIDs.size <= 1

            uniqueStateIDs.forEach {
                val stateName = CountryStateModel().getLocationNameForStateID(it) ?: ""
                locations.add(LocationItem(it, stateName, true))
            }
        }
        locationItems = locations
        locationNames.value = locationItems.map { it.title }
    }

    private fun updateDaySpan(dateStart: Long, dateEnd: Long) {
        val spanMillis = MiscellaneousUtils.getTimeAtStartOfDay(dateEnd) - MiscellaneousUtils.getTimeAtStartOfDay(dateStart)
        // Adding 12 hours before truncating rounds a span of 23 or 25 hours to whole days: 23h
        // becomes 35h, which is 1 day, plus 1 gives 2 days inclusive; the same day gives 0 + 1 =
        // 1.
        val spanInDays = TimeUnit.MILLISECONDS.toDays(spanMillis + TimeUnit.HOURS.toMillis(12)) + 1
        daysInDateRange.postValue(spanInDays.toInt())
    }

    private fun updateCanSave() {
        // The elvis operator binds tighter than ||, so a true or missing auto-select flag always
        // allows saving; otherwise at least one item must be selected.
        canSave.value = itemsAreAutoSelected.value ?: true || locationItems.any { it.isSelected }
    }

    private fun setProcessing(isProcessing: Boolean) {
        this.isProcessing.value = isProcessing
    }

    private fun checkForGapsAfterCreatingException(stateIDs: List<Int>) {
        processAsyncProviderCall(
                {
                    // The upper bound of the request is the day after pickedDateEnd, so it lies
                    // past the picked end day.
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = pickedDateEnd
                    calendar.add(Calendar.DATE, 1)
                    dataManager.getUserTimeline(
                            DateUtilities.getServerDateFromMillis(pickedDateStart),
                            DateUtilities.getServerDateFromMillis(calendar.timeInMillis)
                    )
                },
                {
                    setProcessing(false)
                    // Only Manual and Automatic entries count as covering the picked range.
                    val filteredTimeline = it.filter { timeline -> timeline.type == "Manual" || timeline.type == "Automatic" }
                    if (!TimelineUtilities.timelineContainsEntryInRange(filteredTimeline, pickedDateStart, pickedDateEnd)) {
                        // The prompt model is of type Exception, has no timeline IDs and reuses
                        // the current notes and selected states.
                        val missingDaysModel = MissingDaysModel(
                                ArrayList(),
                                pickedDateStart,
                                pickedDateEnd,
                                "Exception",
                                null,
                                noteModels,
                                null,
                                ArrayList(stateIDs),
                                null
                        )
                        askToFillInMissingDays(missingDaysModel)
                    } else {
                        exceptionDaysPosted()
                    }
                },
                {
                    // A failed reload still reports the exception as posted, because the post
                    // itself has already succeeded by this point.
                    exceptionDaysPosted()
                    setProcessing(false)
                },
                true
        )
    }


    private fun exceptionDaysPosted() {
        postedExceptionDays.postValue(true)
    }

    private fun askToFillInMissingDays(model: MissingDaysModel) {
        askForReplacementDays.postValue(model)
    }

}
