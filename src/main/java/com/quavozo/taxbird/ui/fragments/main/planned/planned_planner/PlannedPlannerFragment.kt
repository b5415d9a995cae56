/*
 * Edits one planning entry's date range, state and note, and saves or deletes it through
 * PlannedPlannerVM. onViewCreated copies the parceled PlanningModel into an editable model,
 * converts its dates and the outer bounds to millis, records a baseline and calls initCheck. Each
 * fieldsData emission runs initToolbar, which ends in initViews, and together they wire the save
 * action, FAB, date pickers, state picker and note list. State and note choices return as EventBus
 * events while the fragment is started, and each one calls initCheck again. planningData reports a
 * finished save or delete; detectChanges and onBackEvent compare the edited values against the
 * baseline when the user leaves.
 */
package com.quavozo.taxbird.ui.fragments.main.planned.planned_planner

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.vicpin.krealmextensions.queryFirst
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentMissingPlannerBinding
import com.quavozo.taxbird.dataflow.models.IsPlannedDaysUpdated
import com.quavozo.taxbird.dataflow.models.NoteUpdateBusMessage
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.NoteModel
import com.quavozo.taxbird.dataflow.models.responsemodel.PlanningModel
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.adapters.missing_days.NotesAndFilesRvAdapter
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.notes.NotesAttachmentsFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.selectCountries.SelectCountryAppFragment
import com.quavozo.taxbird.ui.shared_parameters.LocationPickerPurpose
import com.quavozo.taxbird.util.Constants
import com.quavozo.taxbird.util.DateUtilities
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.SpacingItemDecoration
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.onOfflineClick
import com.quavozo.taxbird.util.snackbar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The screen for a single planning entry; it also receives note edit clicks from
 * NotesAndFilesRvAdapter.
 */
@Suppress("DEPRECATION")
class PlannedPlannerFragment : BoundBaseFragment<PlannedPlannerVM, FragmentMissingPlannerBinding>(),
    NotesAndFilesRvAdapter.OnItemClickListener {

    override val name get() = getString(R.string.missingListTvTitle)

    lateinit var mainFab: FloatingActionButton
    override val viewModelClass = PlannedPlannerVM::class.java

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMissingPlannerBinding {
        return FragmentMissingPlannerBinding.inflate(inflater, container, false)
    }

    /**
     * The entry exactly as received. Only its note is ever synced from model, so that a later note
     * comparison does not post the update event twice.
     */
    private var initModel: PlanningModel? = null

    /**
     * Editable copy built in onViewCreated; state and note changes are written here, and it is
     * what updatePlanning receives.
     */
    private var model: PlanningModel? = null

    /**
     * Outer bounds in millis from the arguments: the start picker never goes below minDateStart
     * and the end picker never above maxDateEnd.
     */
    private var minDateStart: Long = 0
    private var maxDateEnd: Long = 0

    /**
     * Dates currently shown and sent on save, in millis; they start at the entry's own dates.
     */
    private var pickedDateStart: Long = 0
    private var pickedDateEnd: Long = 0

    /**
     * Baseline for detectChanges, set in onViewCreated and reset after a successful save.
     */
    private var initStartDate: Long? = null
    private var initEndDate: Long? = null
    private var initStateId: Int? = null

    /**
     * State ids passed in for the start and end bounds; -1 when none was given.
     */
    private var pickedStartStateId: Int? = -1
    private var pickedEndStateId: Int? = -1
    /**
     * Set in initViews; when true, a bound day whose state id matches the entry's state is
     * excluded from the matching picker.
     */
    private var isNeedToRestrictDates: Boolean = true


    override val observeLiveData: PlannedPlannerVM.() -> Unit = {
        fieldsData.observe(this@PlannedPlannerFragment) {
            initToolbar()
        }

        planningData.observe(this@PlannedPlannerFragment) {
            // Syncing the note here keeps onBackEvent from posting IsPlannedDaysUpdated a second
            // time for the same note.
            if (initModel?.note != model?.note) {
                initModel?.note = model?.note
            }
            EventBus.getDefault().post(IsPlannedDaysUpdated())
            // On success the baseline is set to the saved values first, so detectChanges finds no
            // difference during the back press that follows.
            if (it) {
                initStartDate = pickedDateStart
                initEndDate = pickedDateEnd
                initStateId = model?.stateID
                onBackPressed()
            }
        }

        progressLiveData.observe(this@PlannedPlannerFragment) {
            // Header progress bar follows the view model's loading flag.
            if (it) binding.mainHeader.mainHeaderPv.visibility = View.VISIBLE
            else binding.mainHeader.mainHeaderPv.visibility = View.GONE
        }
    }

    private fun initToolbar() {
        activity?.findViewById<LinearLayout>(R.id.mainToolbarIvAction)?.run {
            visibility = View.VISIBLE
            onOfflineClick({
                // The last updatePlanning flag is false only for type "Unplanned"; every other
                // type, null included, passes true.
                if (model?.type == "Unplanned") {
                    viewModel.updatePlanning(requireContext(), pickedDateStart, pickedDateEnd, model, false)
                } else {
                    viewModel.updatePlanning(requireContext(), pickedDateStart, pickedDateEnd, model, true)
                }
            }, this@PlannedPlannerFragment)
        }

        // Recolors the shared toolbar and status bar; onDestroy restores the status bar color.
        activity?.findViewById<Toolbar>(R.id.mainToolbar)?.setBackgroundResource(R.color.colorBtnPressed)
        MiscellaneousUtils.changeStatusBarColor(requireContext(), activity?.window, R.color.colorBtnPressed)

        binding.missingPlannerNsv.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            (activity as MainActivity?)?.onFragmentScrolled(scrollY)
        })

        // The activity must contain mainFab; the non-null assertion throws otherwise.
        mainFab = (activity?.findViewById(R.id.mainFab))!!
        // Re-anchors the shared FAB to the bottom-end corner of the container and clears its start
        // and top constraints, since another screen may have placed it elsewhere.
        val params: ConstraintLayout.LayoutParams = mainFab.layoutParams as ConstraintLayout.LayoutParams
        params.bottomToBottom = R.id.container
        params.endToEnd = R.id.container
        params.startToStart = ConstraintLayout.LayoutParams.UNSET
        params.topToTop = ConstraintLayout.LayoutParams.UNSET
        params.marginEnd = resources.getDimensionPixelSize(R.dimen.margin_primary_2X)
        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_primary_2X)
        mainFab.layoutParams = params
        mainFab.requestLayout()
        mainFab.onOfflineClick({
            // A null note with position -1 opens the notes screen for a new note.
            openNotesScreen(null, -1)
        }, this)

        initViews()
    }

    private fun initViews() {
        // Days shared with adjacent entries in the same state are kept out of the picked range
        if (pickedStartStateId == model?.stateID && pickedEndStateId == model?.stateID && (MiscellaneousUtils.getTimeAtStartOfDay(pickedDateEnd) - MiscellaneousUtils.getTimeAtStartOfDay(
                pickedDateStart
            )) <= Constants.MILLIS_FOR_24_HOURS
        ) {
            // Example: entry, start bound and end bound all in state 7, with start and end on the
            // same day: the difference is 0, which is at most 24 hours, so nothing is trimmed;
            // trimming would move the start after the end.
            isNeedToRestrictDates = false
        } else {
            isNeedToRestrictDates = true
            // Trims only when the picked date lies exactly on the bound. Example: min Mar 1, start
            // Mar 1, same state as the start bound, so the start becomes Mar 2. A later run no
            // longer matches the bound and does not trim again.
            if (pickedStartStateId == model?.stateID && pickedDateStart == minDateStart) {
                pickedDateStart += Constants.MILLIS_FOR_24_HOURS
            }
            if (pickedEndStateId == model?.stateID && pickedDateEnd == maxDateEnd) {
                pickedDateEnd -= Constants.MILLIS_FOR_24_HOURS
            }
        }
        updateNumberOfDays(pickedDateStart, pickedDateEnd)
        // The entry holds at most one note, so the list gets a one-item list built from it; with
        // no note, the empty notes card is shown instead.
        if (model?.note != null) {
            rvAdapter = NotesAndFilesRvAdapter()
            rvAdapter.onItemClickListener = this
            binding.missingPlannerRvNotes.layoutManager = LinearLayoutManager(context)
            ViewCompat.setNestedScrollingEnabled(binding.missingPlannerRvNotes, false)
            binding.missingPlannerRvNotes.addItemDecoration(
                SpacingItemDecoration(
                    requireContext(),
                    R.dimen.margin_half
                )
            )
            binding.missingPlannerRvNotes.adapter = rvAdapter
            rvAdapter.setItems(arrayListOf(model?.note!!))
            binding.missingPlannerRvNotes.visibility = View.VISIBLE
            binding.missingPlannerCvNotes.visibility = View.GONE
        } else {
            binding.missingPlannerCvNotes.visibility = View.VISIBLE
            binding.missingPlannerRvNotes.visibility = View.GONE
        }

        // Only "Planning" entries get the type label and delete option; other types keep the
        // layout's defaults.
        when (model?.type) {
            "Unplanned" -> {
                binding.missingPlannerVIndicator.visibility = View.GONE
                binding.missingPlannerTvType.visibility = View.GONE
            }
            "Planning" -> {
                binding.missingPlannerVIndicator
                    .setBackgroundResource(R.drawable.shape_missing_planner_accent)
                binding.missingPlannerTvType
                    .setText(getString(R.string.plannedPlannerTvTypePlanned))
                binding.missingPlannerTvType
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorAccent))
                binding.missingPlannerLlDeleteEntry.visibility = View.VISIBLE
                binding.missingPlannerLlDeleteEntry.onOfflineClick({ showDeleteEntryDialog() }, this)
            }
        }

        if (model?.stateID != null) {
            // stateID -1 shows the "other" label; a positive id is looked up in Realm by stateID,
            // and a null id shows the prompt text.
            if (model?.stateID == -1) {
                binding.missingPlannerTvState
                    .setText(getString(R.string.selectStateTvOther))
                binding.missingPlannerTvState
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
            } else {
                // queryFirst yields null when no stored state matches, which leaves the text
                // empty.
                binding.missingPlannerTvState.text = CountryStateModel().queryFirst { equalTo("stateID", model?.stateID) }?.name
                binding.missingPlannerTvState
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
            }

        } else
            binding.missingPlannerTvState
                .setText(getString(R.string.plannedPlannerTvStateToBeIn))

        binding.missingPlannerTvStartDate
            .setText(DateUtilities.getDateFormatFromMillis("MMM dd, yyyy", pickedDateStart))
        binding.missingPlannerTvEndDate
            .setText(DateUtilities.getDateFormatFromMillis("MMM dd, yyyy", pickedDateEnd))

        // The selected state comes back through onStatePicked.
        binding.missingPlannerTvState.onOfflineClick({
            addFragmentSafely(
                SelectCountryAppFragment.newInstance(
                    LocationPickerPurpose.MANUAL_READING,
                    false
                ),
                "select_state",
                false, true,
                R.id.container,
                R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_right, R.anim.slide_out_left
            )
        }, this)
        binding.missingPlannerLlStartDate.onOfflineClick({
            // For the start picker only the upper bound from this call is used, which is the
            // current end date; the lower bound comes from minDateStart inside showDatePicker.
            showDatePicker(DateUtilities.getMillisFromServerTime(model?.startDate!!), pickedDateEnd, binding.missingPlannerTvStartDate, true)
        }, this)
        binding.missingPlannerLlEndDate.onOfflineClick({
            // The end picker's lower bound is the current start date; its upper bound comes from
            // maxDateEnd inside showDatePicker.
            showDatePicker(pickedDateStart, DateUtilities.getMillisFromServerTime(model?.endDate!!), binding.missingPlannerTvEndDate, false)
        }, this)

        binding.missingPlannerClNotes.onOfflineClick({
            openNotesScreen(null, -1)
        }, this)
    }

    private fun updateNumberOfDays(dateStart: Long, dateEnd: Long) {
        // Counts calendar days inclusively. Adding 12 hours before truncating to days absorbs a
        // 23- or 25-hour day. Example: Mar 1 to Mar 3 is 48 h + 12 h = 60 h, which truncates to 2
        // days, plus 1 gives 3.
        val daysInBetween =
            (TimeUnit.MILLISECONDS.toDays(MiscellaneousUtils.getTimeAtStartOfDay(dateEnd) - MiscellaneousUtils.getTimeAtStartOfDay(dateStart) + TimeUnit.HOURS.toMillis(12))
                .toInt()) + 1

        binding.mainHeader.mainHeaderTvTitle.text =
            resources.getQuantityString(R.plurals.daysPlurals, daysInBetween, daysInBetween)
    }

    /**
     * Passes the current picked range, so the notes screen sees unsaved date edits. A null model
     * with pos -1 creates a note; otherwise the given note is edited.
     */
    private fun openNotesScreen(model: NoteModel?, pos: Int) {
        addFragmentSafely(
            NotesAttachmentsFragment.newInstance(
                pickedDateStart,
                pickedDateEnd,
                model,
                true,
                pos
            ),
            "notes_and_files",
            false, true,
            R.id.container,
            R.anim.anim_slide_in_top, R.anim.anim_fade_out,
            R.anim.anim_slide_in_top, R.anim.anim_fade_out,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ARG_PLANNING is required; the non-null assertion throws when it is absent.
        initModel = arguments?.getParcelable(ARG_PLANNING)!!
        // A separate PlanningModel, so state and note edits stay off initModel until a save or
        // back press syncs the note.
        model =
            PlanningModel(
                initModel?.planningID,
                initModel?.startDate,
                initModel?.endDate,
                initModel?.stateID,
                initModel?.note,
                initModel?.type,
            )

        pickedDateStart = DateUtilities.getMillisFromServerTime(model?.startDate!!)
        pickedDateEnd = DateUtilities.getMillisFromServerTime(model?.endDate!!)
        // Both bound strings must be present; a null passed to newInstance makes these lines
        // throw.
        minDateStart = arguments?.getString(ARG_PLANNING_START_DATE)?.let { DateUtilities.getMillisFromServerTime(it) }!!
        maxDateEnd = arguments?.getString(ARG_PLANNING_END_DATE)?.let { DateUtilities.getMillisFromServerTime(it) }!!

        initStartDate = pickedDateStart
        initEndDate = pickedDateEnd
        initStateId = model?.stateID

        // newInstance always stores these ints, mapping a null id to -1.
        pickedStartStateId = arguments?.getInt(ARG_PLANNING_START_STATE_ID) ?: -1
        pickedEndStateId = arguments?.getInt(ARG_PLANNING_END_STATE_ID) ?: -1

        // Starts the first check in the view model.
        viewModel.initCheck()
    }

    private fun showDatePicker(dateStart: Long, dateEnd: Long, tvForResult: TextView, isStart: Boolean) {
        val calendar: Calendar = Calendar.getInstance()
        // The dialog opens on the currently picked value of the side being edited.
        if (isStart) calendar.timeInMillis = pickedDateStart
        else calendar.timeInMillis = pickedDateEnd

        val datePickerDialog = DatePickerDialog(
            requireContext(), { _, year, monthOfYear, dayOfMonth ->
                calendar[year, monthOfYear] = dayOfMonth
                tvForResult.text =
                    DateUtilities.getDateFormatFromMillis("MMM dd, yyyy", calendar.timeInMillis)
                if (isStart) {
                    pickedDateStart = calendar.timeInMillis
                } else {
                    pickedDateEnd = calendar.timeInMillis
                }
                // The header count is refreshed right away, before anything is saved.
                updateNumberOfDays(pickedDateStart, pickedDateEnd)

            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        if (isStart) {
            // The start bound is pushed one day later only when restriction is on and the start
            // bound's state matches the entry. Example: min Mar 1, matching state, so the earliest
            // pickable start is Mar 2.
            datePickerDialog.datePicker
                .minDate = if (model?.stateID == pickedStartStateId && isNeedToRestrictDates) minDateStart + Constants.MILLIS_FOR_24_HOURS else minDateStart
            datePickerDialog.datePicker.maxDate = dateEnd
        } else {
            datePickerDialog.datePicker.minDate = dateStart
            datePickerDialog.datePicker
                .maxDate = if (model?.stateID == pickedEndStateId && isNeedToRestrictDates) maxDateEnd - Constants.MILLIS_FOR_24_HOURS else maxDateEnd

        }
        // The bounds can cross, for example when a trimmed bound passes the other picked date. An
        // alert is shown in that case instead of the dialog.
        if (datePickerDialog.datePicker.minDate > datePickerDialog.datePicker.maxDate) {
            showAlert(getString(R.string.date_picker_error))
        } else {
            datePickerDialog.show()
        }
    }

    private fun showDeleteEntryDialog() {
        showAlertDialog("",
            getString(R.string.dialogTitleSure),
            cancelable = true,
            getString(R.string.ok),
            { dialog, _ ->
                dialog.dismiss()
                // Scrolls back to the top so the header progress bar is in view. The delete needs
                // a planningID, and the result arrives through planningData.
                binding.missingPlannerNsv.scrollTo(0, 0)
                viewModel.deletePlanningEntry(
                    model?.planningID!!,
                    pickedDateStart,
                    pickedDateEnd
                )
            },
            getString(R.string.cancel),
            { dialog, _ ->
                dialog.dismiss()
            }
        )
    }

    @Subscribe
    fun onStatePicked(countryStateModel: CountryStateModel) {
        // A pick without a stateID leaves the state unchanged, but initCheck still runs.
        if (countryStateModel.stateID != null) {
            model?.stateID = countryStateModel.stateID
        }
        viewModel.initCheck()
    }

    @Subscribe
    fun onNotesAttached(noteUpdateMessage: NoteUpdateBusMessage) {
        when (noteUpdateMessage.action) {
            // ADDED or UPDATED replaces the single note only when the message carries one.
            NoteUpdateBusMessage.Action.ADDED, NoteUpdateBusMessage.Action.UPDATED -> {
                noteUpdateMessage.note?.let { model?.note = it }
            }
            NoteUpdateBusMessage.Action.DELETED -> {
                // DELETED clears the note only when the message carries an index; the index value
                // itself is not used.
                noteUpdateMessage.index?.let { model?.note = null }
            }
            else -> {}
        }
        viewModel.initCheck()
    }

    /**
     * Assigned only in initViews when the entry has a note; it is the source of onEditClick calls.
     */
    lateinit var rvAdapter: NotesAndFilesRvAdapter

    override fun onEditClick(model: NoteModel?, pos: Int) {
        // Editing an existing note requires a network connection; without one only a snackbar is
        // shown.
        if (MiscellaneousUtils.isNetworkConnected(requireContext())) {
            openNotesScreen(model, pos)
        } else {
            snackbar(R.string.errorNetworkConnection)
        }
    }

    /**
     * Returns true and shows the changes dialog when the dates or state differ from the baseline;
     * the caller then leaves closing to the dialog. Note changes are not counted here; onBackEvent
     * handles them. Confirming saves with the same flag rule as the toolbar action, and declining
     * runs dismiss.
     */
    fun detectChanges(dismiss: () -> Unit): Boolean {
        if (initStartDate != pickedDateStart || initEndDate != pickedDateEnd || model?.stateID != initStateId) {
            showChangesDialog({
                if (model?.type == "Unplanned") {
                    viewModel.updatePlanning(requireContext(), pickedDateStart, pickedDateEnd, model, false)
                } else {
                    viewModel.updatePlanning(requireContext(), pickedDateStart, pickedDateEnd, model, true)
                }
            }, {
                dismiss()
            })
            return true
        } else {
            return false
        }
    }

    override fun onStart() {
        super.onStart()
        // Bus events for state and note picks are delivered only between onStart and onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Restores the default status bar color set in initToolbar.
     */
    override fun onDestroy() {
        MiscellaneousUtils.changeStatusBarColor(requireContext(), activity?.window, R.color.mainColorBackground)
        super.onDestroy()
    }

    /**
     * Posts IsPlannedDaysUpdated only if the note changed without a save syncing it. It syncs the
     * note first, so a repeat call posts nothing.
     */
    fun onBackEvent() {
        if (initModel?.note != model?.note) {
            initModel?.note = model?.note
            EventBus.getDefault().post(IsPlannedDaysUpdated())
        }
    }

    companion object {
        const val ARG_PLANNING = "arg_planning"
        const val ARG_PLANNING_START_DATE = "arg_planning_start_date"
        const val ARG_PLANNING_END_DATE = "arg_planning_end_date"
        const val ARG_PLANNING_START_STATE_ID = "arg_planning_start_state_id"
        const val ARG_PLANNING_END_STATE_ID = "arg_planning_end_state_id"

        /**
         * Both state ids are stored as -1 when null. The date strings are stored as given, and
         * onViewCreated requires them to be non-null.
         */
        fun newInstance(
            planningModel: PlanningModel,
            startDate: String?,
            endDate: String?,
            startStateId: Int?,
            endStateId: Int?
        ): PlannedPlannerFragment {
            val args = Bundle()
            val fragment = PlannedPlannerFragment()
            args.putParcelable(ARG_PLANNING, planningModel)
            args.putString(ARG_PLANNING_START_DATE, startDate)
            args.putString(ARG_PLANNING_END_DATE, endDate)
            args.putInt(ARG_PLANNING_START_STATE_ID, startStateId ?: -1)
            args.putInt(ARG_PLANNING_END_STATE_ID, endStateId ?: -1)
            fragment.arguments = args
            return fragment
        }
    }
}
