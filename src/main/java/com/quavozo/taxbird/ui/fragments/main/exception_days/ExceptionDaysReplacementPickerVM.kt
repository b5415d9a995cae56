/*
 * View model for choosing a date range, a state and notes to replace the days in a given
 * MissingDaysModel, then posting one manual timeline entry per day. setup must run first, since it
 * fills the lateinit fields. It builds a working copy whose note list the note methods edit in
 * place and republish through noteList. setup and updateDate recompute the inclusive day count,
 * and updateState decides whether saving is enabled. saveReplacementLocation builds the entries,
 * calls the data manager asynchronously and reports success through postedReplacementDays.
 */
package com.quavozo.taxbird.ui.fragments.main.exception_days

import androidx.lifecycle.MutableLiveData
import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.dataflow.models.responsemodel.NoteModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TimelineModel
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.DateUtilities
import com.quavozo.taxbird.util.MiscellaneousUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ExceptionDaysReplacementPickerVM : BaseVM() {

    /**
     * Stays null until updateState gets a state, and saving does nothing while it is null.
     */
    private var selectedStateID: Int? = null

    val canSave: MutableLiveData<Boolean> = MutableLiveData(false)
    val isProcessing: MutableLiveData<Boolean> = MutableLiveData(false)
    val daysInDateRange: MutableLiveData<Int> = MutableLiveData()
    val noteList: MutableLiveData<ArrayList<NoteModel>> = MutableLiveData()
    val postedReplacementDays: MutableLiveData<Boolean> = MutableLiveData(false)

    private lateinit var initModel: MissingDaysModel
    private lateinit var model: MissingDaysModel
    private lateinit var noteModels: ArrayList<NoteModel>

    private var pickedDateStart: Long = 0
    private var pickedDateEnd: Long = 0

    fun setup(missingDaysModel: MissingDaysModel, startDate: Long, endDate: Long) {
        initModel = missingDaysModel
        // Copying the notes into a new list leaves initModel's notes untouched by later edits; the
        // !! throws if the incoming notes are null.
        model = MissingDaysModel(
                timelineIDs = initModel.timelineIDs,
                dateStart = startDate,
                dateEnd = endDate,
                type = initModel.type,
                stateID = initModel.stateID,
                notes = ArrayList(initModel.notes!!),
                actualStateIDs = initModel.actualStateIDs
        )
        pickedDateStart = startDate
        pickedDateEnd = endDate
        // Aliases the copy's list, so note edits also change model.notes.
        noteModels = model.notes!!
        noteList.postValue(noteModels)
        updateDaySpan(pickedDateStart, pickedDateEnd)
    }

    fun updateDate(date: Long, isStart: Boolean) {
        if (isStart) {
            pickedDateStart = date
        } else {
            pickedDateEnd = date
        }
        updateDaySpan(pickedDateStart, pickedDateEnd)
    }

    fun addNoteToTimeline(note: NoteModel) {
        noteModels.add(note)
        // Setting the same list instance again is what notifies observers; setValue has to run on
        // the main thread.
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

    fun updateState(stateID: Int?) {
        selectedStateID = stateID
        // A null state clears the selection and turns saving off.
        canSave.postValue(stateID != null)
    }

    fun saveReplacementLocation() {
        val stateID = selectedStateID
        if (stateID != null) {
            val timelineDays = arrayListOf<TimelineModel>()

            val calendar = Calendar.getInstance()
            calendar.timeInMillis = pickedDateStart
            val endDay = MiscellaneousUtils.getTimeAtStartOfDay(pickedDateEnd)

            // One manual timeline entry per day in the picked range, inclusive
            while (MiscellaneousUtils.getTimeAtStartOfDay(calendar.timeInMillis) <= endDay) {
                // Comparing start-of-day values means the start's time of day cannot drop the last
                // day, so 3rd 18:00 to 5th 09:00 gives three entries.
                val serverDate = DateUtilities.getServerTimeFromMillis(calendar.timeInMillis)
                timelineDays.add(TimelineModel(null, serverDate, "Manual", stateID))
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }

            processAsyncProviderCall(
                    { dataManager.postUserTimeline(timelineDays) },
                    { setProcessing(false); postedReplacementDays.postValue(true) },
                    { onError(it); setProcessing(false) }, true
            )
        }
    }


    private fun setProcessing(processing: Boolean) {
        isProcessing.value = processing
    }

    private fun updateDaySpan(from: Long, to: Long) {
        val startPos = MiscellaneousUtils.getTimeAtStartOfDay(from)
        val endPos = MiscellaneousUtils.getTimeAtStartOfDay(to)
        val daySpan = endPos - startPos
        // Adding 12 hours before truncating absorbs 23- or 25-hour days: a 47-hour span becomes 59
        // hours, which is 2 days, plus 1 for an inclusive count of 3.
        daysInDateRange.postValue(TimeUnit.MILLISECONDS.toDays(daySpan + TimeUnit.HOURS.toMillis(12)).toInt() + 1)
    }
}
