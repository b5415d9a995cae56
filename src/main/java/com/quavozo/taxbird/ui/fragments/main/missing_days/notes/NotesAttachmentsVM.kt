package com.quavozo.taxbird.ui.fragments.main.missing_days.notes

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.responsemodel.NoteModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TimelineModel
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.Constants
import com.quavozo.taxbird.util.DateUtilities

/**
 * Properties and functions associated to the NotesAttachmentsFragment view model
 */
class NotesAttachmentsVM : BaseVM() {

  private val checkData: MutableLiveData<Any> = MutableLiveData()
  private val noteData: MutableLiveData<NoteModel> = MutableLiveData()
  /**
   * Starts false so observers get no navigation signal until delayedGoBack posts true.
   */
  private val goBack: MutableLiveData<Boolean> = MutableLiveData(false)
  private val noteDeleted: MutableLiveData<Boolean> = MutableLiveData(false)
  val isProcessing = MutableLiveData(false)

  /**
   * Trigger a check for already saved data
   */
  fun initCheck() {
    // The posted empty string carries no data; observers only react to the emission itself.
    checkData.postValue("")
  }

  fun saveNote(context: Context, dateStart: Long, dateEnd: Long, noteDesc: String) {
    val newNoteStartDate = DateUtilities.getServerTimeFromMillis(dateStart)
    val newNoteEndDate = DateUtilities.getServerTimeFromMillis(dateEnd)
    // Processing is switched on before the empty check, so the empty-description branch
    // resets isProcessing itself, like the call callbacks do.
    setProcessing(true)

    /* Save Note */
    if (noteDesc.isNotEmpty()) {
      val note = NoteModel(
        description = noteDesc,
        startDate = newNoteStartDate, endDate = newNoteEndDate
      )
      // Every result and error path resets isProcessing before publishing, so the UI unblocks in
      // both cases.
      processAsyncProviderCall({
        dataManager.postCreateNote(note)

      }, onSuccess = {
        setProcessing(false)
        noteData.postValue(it)

      }, onError = {
        setProcessing(false)
        onError(it)

      }, true)
    } else {
      // An empty description never reaches the server; the error goes through the same onError
      // path as failed calls.
      setProcessing(false)
      onError(
        Throwable(
          context.getString(
            R.string.errorEmptyFields
          )
        )
      )
    }
  }

  /**
   * Override the note activity date range and description
   * @param pickedNoteModel   NoteModel
   * @param noteDesc          Description text
   * @param dateStart         Long
   * @param dateEnd           Long
   */
  fun updateNote(
    pickedNoteModel: NoteModel, noteDesc: String,
    dateStart: Long, dateEnd: Long
  ) {
    // Attachments and the note id are copied from the picked note, so only description and dates
    // change on the server.
    val uploadNote =
      NoteModel(
        description = noteDesc,
        startDate = DateUtilities.getServerTimeFromMillis(dateStart),
        fileAttachments = pickedNoteModel.fileAttachments,
        endDate = DateUtilities.getServerTimeFromMillis(dateEnd),
        timelineNoteID = pickedNoteModel.timelineNoteID
      )
    setProcessing(true)

    processAsyncProviderCall({
      dataManager.putUpdatedNote(uploadNote)

    }, onSuccess = {
      setProcessing(false)
      noteData.postValue(it)

    }, onError = {
      setProcessing(false)
      onError(it)

    }, true)
  }

  /**
   * Remove an existing activity note from the timeline, and signal the deletion
   */
  fun removeNoteFromTimeline(
    timelineNoteID: Int?,
    pickedDateStart: Long,
    pickedDateEnd: Long
  ) {
    /* Does this note actually exist? If not simply report it as deleted */
    if (timelineNoteID != null) {
      setProcessing(true)

      // The delete request covers the picked range plus 86,400,000 ms, so the end moves one full
      // day later, e.g. a range ending at midnight then reaches the following midnight.
      val requestEndDate =
        pickedDateEnd + Constants.MILLIS_FOR_24_HOURS // Extend the end date by one day
      val requestStartDate = pickedDateStart
      processAsyncProviderCall({
        dataManager.deleteTimelineNote(
          timelineNoteID = timelineNoteID,
          fromDate = DateUtilities.getServerTimeFromMillis(requestStartDate),
          toDate = DateUtilities.getServerTimeFromMillis(requestEndDate)
        )

      }, onSuccess = {
        setProcessing(false)
        noteDeleted.postValue(true)

      }, onError = {
        setProcessing(false)
        onError(it)

      }, true)

    } else noteDeleted.postValue(true)
  }

  /**
   * Enable [goBack] to go back to the last page
   */
  fun delayedGoBack() {
    goBack.postValue(true)
  }

  private fun setProcessing(isProcessing: Boolean) {
    // Assigning value directly must happen on the main thread, unlike postValue; callbacks from
    // processAsyncProviderCall are expected to arrive there.
    this.isProcessing.value = isProcessing
  }

  fun getCheckData(): MutableLiveData<Any> {
    return this.checkData
  }

  fun getGoBack(): MutableLiveData<Boolean> {
    return goBack
  }

  fun getNoteData(): MutableLiveData<NoteModel> {
    return noteData
  }

  fun getNoteDeleted(): MutableLiveData<Boolean> {
    return noteDeleted
  }
}
