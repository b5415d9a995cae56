/*
 * Edits or creates a note covering a start–end date range, and reports each outcome to other
 * screens over EventBus. newInstance packs the range, the note being edited, a planned flag and a
 * list index into arguments. Those values are read in initToolbar, which only runs once the view
 * model's check data emits after initCheck. Save, delete and the date pickers work on the shared
 * dateStart and dateEnd fields. The view model's note, deletion, progress and go-back LiveData are
 * turned into bus messages, the progress spinner and back navigation.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days.notes

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentNotesAndAttachmentsBinding
import com.quavozo.taxbird.dataflow.models.NoteUpdateBusMessage
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.NoteModel
import com.quavozo.taxbird.ui.base.FabControllingFragment
import com.quavozo.taxbird.util.DateUtilities
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.hideKeyboard
import com.quavozo.taxbird.util.onOfflineClick
import com.quavozo.taxbird.util.onClick
import com.quavozo.taxbird.util.views.bottom_sheets.BottomSheetDeleteMenu
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

class NotesAttachmentsFragment :
    FabControllingFragment<NotesAttachmentsVM, FragmentNotesAndAttachmentsBinding>(),
    BottomSheetDeleteMenu.OnItemClickListener {

    /**
     * Start and end of the range in epoch millis. They are filled from arguments or the picked
     * note, changed by the date pickers, and sent on save and delete.
     */
    var dateStart: Long = 0
    var dateEnd: Long = 0
    /**
     * The note being edited; null when a new note is being written.
     */
    var pickedNoteModel: NoteModel? = null
    /**
     * When true, the date labels get no click handlers, so the range stays as passed in.
     */
    var isPlanned = false
    /**
     * Position of the note in the caller's list; -1 means no index was given.
     */
    var noteIndex = 0

    override val viewModelClass: Class<NotesAttachmentsVM> = NotesAttachmentsVM::class.java

    override val observeLiveData: NotesAttachmentsVM.() -> Unit = {
        getCheckData().observe(this@NotesAttachmentsFragment, {
            // initToolbar runs again on every emission, rereading arguments and overwriting the
            // note text and dates with the argument values.
            initToolbar()
        })
        getNoteData().observe(this@NotesAttachmentsFragment, { model ->
            activity?.findViewById<ProgressBar>(R.id.mainProgress)?.visibility = View.GONE
            // The action is chosen by noteIndex alone, not by whether save went through updateNote
            // or saveNote. Here noteIndex is negative, so the index argument always resolves to
            // null.
            if (noteIndex < 0) {
                EventBus.getDefault().post(
                    NoteUpdateBusMessage(
                        NoteUpdateBusMessage.Action.ADDED,
                        model,
                        if (noteIndex >= 0) noteIndex else null
                    )
                )
            } else {
                EventBus.getDefault().post(
                    NoteUpdateBusMessage(
                        NoteUpdateBusMessage.Action.UPDATED,
                        model,
                        noteIndex
                    )
                )
            }
            viewModel.delayedGoBack()
        })
        getNoteDeleted().observe(this@NotesAttachmentsFragment, { deleted ->
            if (deleted) {
                // Sends no note model; receivers get only the index of the removed entry.
                EventBus.getDefault()
                    .post(
                        NoteUpdateBusMessage(
                            NoteUpdateBusMessage.Action.DELETED,
                            null,
                            noteIndex
                        )
                    )
                viewModel.delayedGoBack()
            }
        })
        progressLiveData.observe(this@NotesAttachmentsFragment, { show ->
            val progressBar = activity?.findViewById<ProgressBar>(R.id.mainProgress)
            if (show) {
                progressBar?.visibility = View.VISIBLE
            } else {
                progressBar?.visibility = View.GONE
            }
        })
        getGoBack().observe(this@NotesAttachmentsFragment, {
            if (it) {
                // Back navigation is driven only by this observer; the note and delete observers
                // ask for it through delayedGoBack.
                onBackPressed()
            }
        })
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentNotesAndAttachmentsBinding =
        FragmentNotesAndAttachmentsBinding.inflate(inflater, container, false)

    /**
     * Label supplied to the base fragment, taken from the missing-days list title string.
     */
    override val name: String get() = getString(R.string.missingListTvTitle)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = super.onCreateView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MiscellaneousUtils.changeStatusBarColor(requireContext(), activity?.window, R.color.colorBtnPressed)
        // Toolbar and field setup is deferred until getCheckData emits (see its observer above).
        viewModel.initCheck()
    }

    private fun initToolbar() {
        // Hides the activity-wide toolbar, because this screen uses its own cancel and save
        // controls.
        activity?.findViewById<Toolbar>(R.id.mainToolbar)?.visibility = View.GONE
        binding.notesAndAttachmentsIvCancel.onClick { onBackPressed() }
        binding.notesAndAttachmentsTvSave.onOfflineClick({
            // A picked note that has no timelineNoteID is saved as a new note rather than updated.
            if (pickedNoteModel != null && pickedNoteModel?.timelineNoteID != null) {
                viewModel.updateNote(
                    pickedNoteModel!!,
                    binding.notesAndAttachmentsEtNote.text.toString(),
                    dateStart,
                    dateEnd
                )
            } else {
                viewModel.saveNote(
                    requireContext(),
                    dateStart,
                    dateEnd,
                    binding.notesAndAttachmentsEtNote.text.toString()
                )
            }
        }, this)
        // The !! calls throw if the fragment has no arguments, so it must be built through
        // newInstance. A missing key yields 0 or false, not an error.
        dateStart = arguments?.getLong(ARG_DATE_START)!!
        dateEnd = arguments?.getLong(ARG_DATE_END)!!
        pickedNoteModel = arguments?.getParcelable(ARG_NOTE)
        isPlanned = arguments?.getBoolean(ARG_IS_PLANNED)!!
        noteIndex = arguments?.getInt(ARG_NOTE_INDEX)!!
        binding.notesAndAttachmentsTvStartDate.text =
            DateUtilities.getDateFormatFromMillis(
                "MMM dd, yyyy",
                dateStart
            )
        binding.notesAndAttachmentsTvEndDate.text =
            DateUtilities.getDateFormatFromMillis(
                "MMM dd, yyyy",
                dateEnd
            )
        // An existing note's own server dates override the argument range, so its startDate and
        // endDate must not be null.
        pickedNoteModel?.let { noteModel ->
            dateStart = DateUtilities.getMillisFromServerTime(noteModel.startDate!!)
            dateEnd = DateUtilities.getMillisFromServerTime(noteModel.endDate!!)
            binding.notesAndAttachmentsEtNote.setText(pickedNoteModel?.description)
            binding.notesAndAttachmentsTvStartDate.text =
                DateUtilities.getDateFormatFromMillis(
                    "MMM dd, yyyy",
                    DateUtilities.getMillisFromServerTime(
                        noteModel.startDate!!
                    )
                )
            binding.notesAndAttachmentsTvEndDate.text =
                DateUtilities.getDateFormatFromMillis(
                    "MMM dd, yyyy",
                    DateUtilities.getMillisFromServerTime(
                        noteModel.endDate!!
                    )
                )
        }
        if (!isPlanned) {
            binding.notesAndAttachmentsTvStartDate.onOfflineClick({
                openDatePicker(true)
            }, this)
            binding.notesAndAttachmentsTvEndDate.onOfflineClick({
                openDatePicker(false)
            }, this)
        }
        binding.notesAndAttachmentsIvDots.onOfflineClick({
            hideKeyboard()
            BottomSheetDeleteMenu().run {
                setOnItemClickListener(this@NotesAttachmentsFragment)
                // Throws if the fragment is no longer attached to an activity when the dots are
                // tapped.
                show(this@NotesAttachmentsFragment.activity?.supportFragmentManager!!, this.tag)
            }
        }, this)
        // Focus the note field and open the keyboard once the screen has settled, unless the user
        // has left it by then
        Handler().postDelayed({
            if (view == null) return@postDelayed
            val inputMgr =
                (activity?.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager?
            binding.notesAndAttachmentsEtNote.requestFocus()
            // SHOW_FORCED opens the keyboard even though the focus change came from code rather
            // than a tap.
            inputMgr?.showSoftInput(
                binding.notesAndAttachmentsEtNote,
                InputMethodManager.SHOW_FORCED
            )
            // Moves the cursor to the end of any prefilled note text.
            binding.notesAndAttachmentsEtNote.setSelection(binding.notesAndAttachmentsEtNote.length())
        }, 400)
    }

    /**
     * Called by the bottom sheet; nothing is removed until the user confirms. The result comes
     * back through getNoteDeleted.
     */
    override fun onDeleteClick() {
        showAlertDialog(
            getString(R.string.dialogTitleSure),
            getString(R.string.dialogMsgDeleteNote),
            true,
            getString(R.string.ok),
            { dialog, _ ->
                dialog.dismiss()
                // timelineNoteID is null when no saved note was passed, and it is handed on as is.
                viewModel.removeNoteFromTimeline(
                    pickedNoteModel?.timelineNoteID,
                    dateStart,
                    dateEnd
                )
            },
            getString(R.string.cancel),
            { dialog, _ -> dialog.dismiss() })
    }

    /**
     * The calendar starts from the current start or end value. Its time of day survives the picked
     * year, month and day, so a chosen date keeps the original hour.
     */
    private fun openDatePicker(isStart: Boolean) {
        val calendar = Calendar.getInstance()
        if (isStart) {
            calendar.timeInMillis = dateStart
        } else {
            calendar.timeInMillis = dateEnd
        }
        val datePicker = DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth ->
                calendar.set(year, month, dayOfMonth)
                if (isStart) {
                    binding.notesAndAttachmentsTvStartDate.text =
                        DateUtilities.getDateFormatFromMillis(
                            "MMM dd, yyyy",
                            calendar.timeInMillis
                        )
                    dateStart = calendar.timeInMillis
                } else {
                    binding.notesAndAttachmentsTvEndDate.text =
                        DateUtilities.getDateFormatFromMillis(
                            "MMM dd, yyyy",
                            calendar.timeInMillis
                        )
                    dateEnd = calendar.timeInMillis
                }
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Planned notes are clamped to the passed range. The label clicks above never open the
        // picker for planned notes.
        if (isPlanned) {
            datePicker.datePicker.minDate = dateStart
            datePicker.datePicker.maxDate = dateEnd
        } else {
            // Unplanned notes may range within the year of the picked date
            if (isStart) {
                // The calendar is mutated only after the dialog was built with its initial date.
                // In the callback, set(year, month, day) overwrites these fields, so the chosen
                // date is unaffected. For example, a start in the seventh month can move back as
                // far as the first day of that year, but not past dateEnd.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.MONTH, 0)
                datePicker.datePicker.minDate = calendar.timeInMillis
                datePicker.datePicker.maxDate = dateEnd
            } else {
                datePicker.datePicker.minDate = dateStart
                // Both fields are set before timeInMillis is read, so the result is the
                // thirty-first of the last month even when the current month is shorter.
                calendar.set(Calendar.DAY_OF_MONTH, 31)
                calendar.set(Calendar.MONTH, 11)
                datePicker.datePicker.maxDate = calendar.timeInMillis
            }
        }
        // The bounds can only come out inverted when dateStart is later than dateEnd. An alert is
        // shown instead of a picker with an empty range.
        if (datePicker.datePicker.minDate > datePicker.datePicker.maxDate) {
            showAlert(getString(R.string.date_picker_error))
        } else {
            datePicker.show()
        }
    }

    /**
     * Posts an empty CountryStateModel, then a CANCELLED note message that carries neither a note
     * nor an index.
     */
    fun onBackEvent() {
        EventBus.getDefault().post(CountryStateModel())
        EventBus.getDefault()
            .post(NoteUpdateBusMessage(NoteUpdateBusMessage.Action.CANCELLED, null, null))
    }

    companion object {
        const val ARG_DATE_START = "arg_date_start"
        const val ARG_DATE_END = "arg_date_end"
        const val ARG_NOTE = "arg_note"
        const val ARG_IS_PLANNED = "arg_is_planned"
        const val ARG_NOTE_INDEX = "arg_note_index"

        /**
         * Builds the fragment with every argument that initToolbar reads.
         */
        fun newInstance(
            dateStart: Long,
            dateEnd: Long,
            model: NoteModel?,
            isPlanned: Boolean,
            noteIndex: Int?
        ): NotesAttachmentsFragment {
            val args = Bundle()
            val fragment = NotesAttachmentsFragment()
            args.putLong(ARG_DATE_START, dateStart)
            args.putLong(ARG_DATE_END, dateEnd)
            args.putParcelable(ARG_NOTE, model)
            args.putBoolean(ARG_IS_PLANNED, isPlanned)
            // A null index is stored as -1, which the note observer treats as an added note.
            args.putInt(ARG_NOTE_INDEX, if (noteIndex == null) -1 else noteIndex)
            fragment.arguments = args
            return fragment
        }
    }
}
