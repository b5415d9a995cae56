/*
 * Screen that lets the user choose a replacement date range and state for a missing-days entry and
 * attach notes to it. newInstance packs the entry, the date bounds and the back-stack target into
 * arguments, and onViewCreated unpacks them, builds the notes list and hands the range to the view
 * model. Clicks on dates, state and notes change local fields and call the view model, whose
 * LiveData then drives the save button, progress header, notes list and final navigation. The
 * notes and state screens report back through EventBus events, which are only received between
 * onStart and onStop.
 */
package com.quavozo.taxbird.ui.fragments.main.exception_days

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
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.vicpin.krealmextensions.queryFirst
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentMissingPlannerBinding
import com.quavozo.taxbird.dataflow.models.IsMissingDaysUpdated
import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.dataflow.models.NoteUpdateBusMessage
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.NoteModel
import com.quavozo.taxbird.ui.adapters.missing_days.NotesAndFilesRvAdapter
import com.quavozo.taxbird.ui.base.FabControllingFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.notes.NotesAttachmentsFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.selectCountries.SelectCountryAppFragment
import com.quavozo.taxbird.ui.shared_parameters.LocationPickerPurpose
import com.quavozo.taxbird.util.DateUtilities
import com.quavozo.taxbird.util.Constants
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.SpacingItemDecoration
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.onOfflineClick
import com.quavozo.taxbird.util.snackbar

import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ExceptionDaysReplacementPickerFragment :
    FabControllingFragment<ExceptionDaysReplacementPickerVM, FragmentMissingPlannerBinding>(),
    NotesAndFilesRvAdapter.OnItemClickListener {
    /**
     * Argument keys shared by newInstance and onViewCreated, so both sides must use the same
     * constants.
     */
    companion object {
        const val ARG_MISSING_RANGE = "arg_missed_range"
        const val ARG_START_DATE = "arg_start_date"
        const val ARG_END_DATE = "arg_end_date"
        const val ARG_POP_INCLUDES = "arg_pop_includes"
        const val ARG_POPS_EXPECTED = "arg_pops_expected"

        /**
         * startDate and endDate become both the outer limits for the pickers and the initial
         * picked range. A null expectedItemsToPop is stored as 1, and a null popBackstackPast is
         * not stored at all, so it reads back as null later.
         */
        fun newInstance(
            missedRange: MissingDaysModel,
            startDate: Long,
            endDate: Long,
            popBackstackPast: String?,
            expectedItemsToPop: Int?,
        ) = ExceptionDaysReplacementPickerFragment()
            .also {
                val args = Bundle()
                args.putParcelable(ARG_MISSING_RANGE, missedRange)
                args.putLong(ARG_START_DATE, startDate)
                args.putLong(ARG_END_DATE, endDate)
                popBackstackPast?.let { args.putString(ARG_POP_INCLUDES, popBackstackPast) }
                args.putInt(ARG_POPS_EXPECTED, expectedItemsToPop ?: 1)
                it.arguments = args
            }
    }
    /**
     * Lives in the activity toolbar, not in this fragment's layout. The lazy value is resolved
     * once on first access and cached, even if it is null.
     */
    private val saveButton: LinearLayout? by lazy(LazyThreadSafetyMode.NONE) {
        activity?.findViewById(R.id.mainToolbarIvAction)
    }
    /**
     * Passed to popBackStackPastView together with backstackPopsPast; replaced from the arguments
     * in onViewCreated.
     */
    var backstackPopsExpected: Int = 1

    // Views that get dimmed and disabled while a save is in progress
    private val interactableItems: List<View> by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved on the first setProcessing call, so it needs the view to exist by then; views
        // missing at that moment are dropped and never added later.
        listOf<View?>(
            activity?.findViewById(R.id.mainToolbarIvBack),
            view?.findViewById(R.id.missingPlannerLlStartDate),
            view?.findViewById(R.id.missingPlannerLlEndDate),
            view?.findViewById(R.id.missingPlannerTvState),
            view?.findViewById(R.id.missingPlannerClNotes),
            view?.findViewById(R.id.missingPlannerTvDashes),
            view?.findViewById(R.id.missingPlannerLlDeleteEntry),
            view?.findViewById(R.id.missingPlannerLlAddException)
        ).filterNotNull()
    }
    override val viewModelClass = ExceptionDaysReplacementPickerVM::class.java
    var backstackPopsPast: String? = null

    lateinit var rvAdapter: NotesAndFilesRvAdapter
    private lateinit var model: MissingDaysModel
    /**
     * The min and max values are the bounds from the arguments and never change; the picked values
     * are the user's current choice and must stay inside those bounds.
     */
    private var minDateStart = 0L
    private var maxDateEnd = 0L
    private var pickedDateStart = 0L
    private var pickedDateEnd = 0L
    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentMissingPlannerBinding.inflate(inflater, container, false)
    override val name: String get() = getString(R.string.exceptionDaysReplacementPickerFragmentName)

    lateinit var mainFab: FloatingActionButton
    /**
     * The !! reads mean the fragment must be built through newInstance. The picked range starts
     * equal to the full bounds. The adapter and the view model setup come before initViews because
     * initViews reads model and the picked dates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model = arguments?.getParcelable(ARG_MISSING_RANGE)!!
        minDateStart = arguments?.getLong(ARG_START_DATE)!!
        maxDateEnd = arguments?.getLong(ARG_END_DATE)!!
        pickedDateStart = minDateStart
        pickedDateEnd = maxDateEnd
        backstackPopsPast = arguments?.getString(ARG_POP_INCLUDES)
        backstackPopsExpected = arguments?.getInt(ARG_POPS_EXPECTED)!!
        rvAdapter = NotesAndFilesRvAdapter()
        rvAdapter.onItemClickListener = this
        binding.missingPlannerRvNotes.layoutManager = LinearLayoutManager(context)
        // Turns off the list's own nested scrolling, so scrolling is handled by the surrounding
        // layout.
        ViewCompat.setNestedScrollingEnabled(binding.missingPlannerRvNotes, false)
        binding.missingPlannerRvNotes.addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.margin_half))
        binding.missingPlannerRvNotes.adapter = rvAdapter
        viewModel.setup(model, pickedDateStart, pickedDateEnd)
        initViews()
    }

    /**
     * Editing an existing note needs a network connection; without one, only a snackbar is shown.
     */
    override fun onEditClick(model: NoteModel?, adapterPosition: Int) {
        if (MiscellaneousUtils.isNetworkConnected(requireContext())) {
            openNotesScreen(model, adapterPosition)
        } else {
            snackbar(R.string.errorNetworkConnection)
        }
    }

    /**
     * Registering here and unregistering in onStop means state and note events are delivered only
     * while this screen is started.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The FAB and toolbar are activity views shared with other screens, so they are set up again
     * each time this fragment returns to the top. This also assigns mainFab, which the noteList
     * observer needs before its first emission.
     */
    override fun wasPutOnTopOfBackStack() {
        initMainFab()
        initToolbar()
    }

    /**
     * Returns true when it handled back by popping past the named entry. It returns false when
     * there is no target name or no activity, leaving back handling to the caller.
     */
    fun onBackEvent(): Boolean {
        val fm = activity?.supportFragmentManager
        val includeName = backstackPopsPast
        if (fm != null && includeName != null) {
            popBackStackPastView(fm, includeName, backstackPopsExpected)
            return true
        }
        return false
    }

    /**
     * canSave and isProcessing each read the other's current value, with null counted as false, so
     * setProcessing always receives both flags.
     */
    override val observeLiveData: (ExceptionDaysReplacementPickerVM) -> Unit = { vm ->
        with(vm) {
            canSave.observe(this@ExceptionDaysReplacementPickerFragment) {
                setProcessing(isProcessing.value == true, it)
            }
            isProcessing.observe(this@ExceptionDaysReplacementPickerFragment) {
                setProcessing(it, canSave.value == true)
            }
            // The count is used both to pick the plural form and as its format argument, for
            // example 3 gives the "3 days" form.
            daysInDateRange.observe(this@ExceptionDaysReplacementPickerFragment) {
                binding.mainHeader.mainHeaderTvTitle.text =
                    resources.getQuantityString(R.plurals.daysPlurals, it, it)
            }
            // An empty list shows the placeholder card and hides both the list and the FAB; a
            // non-empty list does the reverse.
            noteList.observe(this@ExceptionDaysReplacementPickerFragment) {
                rvAdapter.setItems(it)
                if (it.isEmpty()) {
                    binding.missingPlannerCvNotes.visibility = View.VISIBLE
                    binding.missingPlannerRvNotes.visibility = View.GONE
                    mainFab.visibility = View.GONE
                } else {
                    binding.missingPlannerCvNotes.visibility = View.GONE
                    binding.missingPlannerRvNotes.visibility = View.VISIBLE
                    mainFab.visibility = View.VISIBLE
                }
            }
            // Only a true value acts: other screens are told that missing days changed before this
            // screen leaves.
            postedReplacementDays.observe(this@ExceptionDaysReplacementPickerFragment) {
                if (it) {
                    EventBus.getDefault().post(IsMissingDaysUpdated())
                    // Pop back to the requested entry if one was given, otherwise just go back
                    activity?.let {
                        backstackPopsPast?.let { pastEntryName ->
                            popBackStackPastView(it.supportFragmentManager, pastEntryName, backstackPopsExpected)
                        } ?: it.onBackPressed()
                    }
                }
            }
        }
    }

    /**
     * ADDED needs a note, DELETED needs an index, and UPDATED needs both; an event missing its
     * required field is ignored. CANCELLED only makes the toolbar save button visible again.
     */
    @Subscribe
    fun onNotesAttached(noteUpdateMessage: NoteUpdateBusMessage) {
        when (noteUpdateMessage.action) {
            NoteUpdateBusMessage.Action.ADDED -> noteUpdateMessage.note?.let { viewModel.addNoteToTimeline(it) }
            NoteUpdateBusMessage.Action.DELETED -> noteUpdateMessage.index?.let { viewModel.removeNoteAtPosition(it) }
            NoteUpdateBusMessage.Action.UPDATED -> {
                val note = noteUpdateMessage.note
                val index = noteUpdateMessage.index
                if (note != null && index != null) {
                    viewModel.updateNoteAtPosition(note, index)
                }
            }
            NoteUpdateBusMessage.Action.CANCELLED -> {
                saveButton?.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Events without a stateID are ignored. The view model is updated for every stateID, including
     * -1, which shows the "other" label instead of a name.
     */
    @Subscribe
    fun onStatePicked(countryStateModel: CountryStateModel) {
        countryStateModel.stateID?.let { stateID ->
            viewModel.updateState(stateID)
            if (stateID != -1) {
                // If the event has no name, it is looked up in the local Realm store by stateID
                // and may still end up null.
                binding.missingPlannerTvState.text = countryStateModel.name
                    ?: CountryStateModel().queryFirst { this.equalTo("stateID", stateID) }?.name
            } else {
                binding.missingPlannerTvState.text = getString(R.string.selectStateTvOther)
            }
            // The accent color marks the field as chosen, replacing the hint styling.
            binding.missingPlannerTvState
                .setTextColor(
                    ContextCompat
                        .getColor(
                            requireContext(),
                            R.color.colorAccent
                        )
                )
        }
    }

    /**
     * Every control is wired through onOfflineClick with this fragment. Opening notes with a null
     * model and position -1 starts a new note, while onEditClick passes a real model and position.
     */
    private fun initViews() {
        binding.missingPlannerLlStartDate.onOfflineClick({
            showDatePicker(binding.missingPlannerTvStartDate, true)
        }, this)
        binding.missingPlannerLlEndDate.onOfflineClick({
            showDatePicker(binding.missingPlannerTvEndDate, false)
        }, this)
        binding.missingPlannerClNotes.onOfflineClick({ openNotesScreen(null, -1) }, this)
        binding.missingPlannerTvState.onOfflineClick({
            // The state picker is limited to model.actualStateIDs, and its choice comes back
            // through onStatePicked.
            addFragmentSafely(
                fragment = SelectCountryAppFragment.newInstance(
                    purpose = LocationPickerPurpose.MANUAL_READING,
                    canGoBack = false,
                    restrictedStateIDs = model.actualStateIDs
                ),
                tag = "select_state",
                addToBackStack = true,
                containerViewId = R.id.container,
                enterAnimation = R.anim.slide_in_right,
                exitAnimation = R.anim.slide_out_left,
                popEnterAnimation = R.anim.slide_in_right,
                popExitAnimation = R.anim.slide_out_left,
            )
        }, this)
        // Both date labels start at the full bounds, because the picked values equal the bounds at
        // this point.
        binding.missingPlannerTvStartDate.text = DateUtilities.getDateFormatFromMillis(
            "MMM dd, yyyy",
            pickedDateStart
        )
        binding.missingPlannerTvEndDate.text = DateUtilities.getDateFormatFromMillis(
            "MMM dd, yyyy",
            pickedDateEnd
        )
        binding.missingPlannerTvState.text = getString(R.string.exceptionDaysReplacementPickerStateHint)
        binding.missingPlannerVIndicator.setBackgroundResource(R.drawable.shape_missing_planner_orange)
        binding.missingPlannerTvType.text = getString(R.string.missingPlannerTvTypeException)
    }

    /**
     * Saving goes through the view model, and its result comes back through canSave, isProcessing
     * and postedReplacementDays.
     */
    private fun initToolbar() {
        saveButton?.visibility = View.VISIBLE
        saveButton?.onOfflineClick({
            viewModel.saveReplacementLocation()
        }, this)
        activity?.findViewById<Toolbar>(R.id.mainToolbar)?.setBackgroundResource(R.color.colorBtnPressed)
        MiscellaneousUtils.changeStatusBarColor(requireContext(), activity?.window, R.color.colorBtnPressed)
    }
    /**
     * The shared FAB is pinned to the bottom-end of the container with its start and top
     * constraints cleared. The !! requires the activity to be attached and to contain mainFab.
     */
    private fun initMainFab() {
        mainFab = activity?.findViewById(R.id.mainFab)!!
        val params = mainFab.layoutParams as ConstraintLayout.LayoutParams
        with(params) {
            bottomToBottom = R.id.container
            endToEnd = R.id.container
            startToStart = ConstraintLayout.LayoutParams.UNSET
            topToTop = ConstraintLayout.LayoutParams.UNSET
            setMarginEnd(resources.getDimensionPixelSize(R.dimen.margin_primary_2X))
            bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_primary_2X)
        }
        mainFab.layoutParams = params
        mainFab.elevation = resources.getDimensionPixelSize(R.dimen.margin_half).toFloat()
        mainFab.requestLayout()
        mainFab.onOfflineClick({ openNotesScreen(null, -1) }, this)
    }

    /**
     * Passes the currently picked range, not the original bounds, so the notes screen sees any
     * date edits.
     */
    private fun openNotesScreen(model: NoteModel?, adapterPosition: Int) {
        addFragmentSafely(
            fragment = NotesAttachmentsFragment.newInstance(
                pickedDateStart, pickedDateEnd, model, false, adapterPosition
            ),
            tag = "notes_and_files",
            addToBackStack = true,
            containerViewId = R.id.container,
            enterAnimation = R.anim.anim_slide_in_top,
            exitAnimation = R.anim.anim_fade_out,
            popEnterAnimation = R.anim.anim_slide_in_top,
            popExitAnimation = R.anim.anim_fade_out
        )
    }

    /**
     * The start picker is limited to the range from minDateStart to pickedDateEnd, and the end
     * picker to the range from pickedDateStart to maxDateEnd. For example, with bounds Mar 1 to
     * Mar 31 and a picked end of Mar 20, the start can only be set between Mar 1 and Mar 20.
     * cal.set changes only year, month and day, so the earlier time of day is kept.
     */
    private fun showDatePicker(tvForResult: TextView, isStart: Boolean) {
        val cal = Calendar.getInstance()
        if (isStart) cal.timeInMillis = pickedDateStart else cal.timeInMillis = pickedDateEnd
        val datePicker = DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth ->
                cal.set(year, month, dayOfMonth)
                tvForResult.text = DateUtilities.getDateFormatFromMillis(
                    "MMM dd, yyyy",
                    cal.timeInMillis
                )
                // The new start or end date is stored, shown and passed to the view model.
                if (isStart) {
                    // The field is updated as well as the view model, because later picker limits
                    // and the notes screen read these fields.
                    pickedDateStart = cal.timeInMillis
                    viewModel.updateDate(cal.timeInMillis, isStart)
                } else {
                    pickedDateEnd = cal.timeInMillis
                    viewModel.updateDate(cal.timeInMillis, isStart)
                }
            },
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)
        )
        if (isStart) {
            datePicker.datePicker.minDate = minDateStart
            datePicker.datePicker.maxDate = pickedDateEnd
        } else {
            datePicker.datePicker.minDate = pickedDateStart
            datePicker.datePicker.maxDate = maxDateEnd
        }
        // If the limits end up inverted, an alert is shown instead of a dialog with an empty
        // range.
        if (datePicker.datePicker.minDate > datePicker.datePicker.maxDate) {
            showAlert(getString(R.string.date_picker_error))
        } else {
            datePicker.show()
        }
    }

    /**
     * While processing, every item in interactableItems is dimmed and disabled and the header
     * progress view is shown. Save is enabled only when canSave is true and processing is false;
     * for example, canSave true with processing true still gives a dimmed, disabled button.
     */
    fun setProcessing(processing: Boolean, canSave: Boolean) {
        val alphaProgress = if (processing) Constants.DISABLED_OPACITY else 1f
        interactableItems.forEach {
            it.alpha = alphaProgress
            it.isEnabled = !processing
        }

        val saveEnabled = canSave && !processing
        saveButton?.isEnabled = saveEnabled
        saveButton?.alpha = if (saveEnabled) 1f else Constants.DISABLED_OPACITY
        binding.mainHeader.mainHeaderPv.visibility = if (!processing) View.GONE else View.VISIBLE
    }
}
