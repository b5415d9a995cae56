/*
 * Edits one range of exception days. It copies the MissingDaysModel passed in the arguments and
 * seeds a date-range selector inside bounds that also come from the arguments. It hands the range
 * to ExceptionDaysPlannerVM, then forwards date picks, location selection and note changes to it.
 * Note changes come back from the notes screen over EventBus. The LiveData observers redraw the
 * notes list, the day count, the location list and the enabled state. After a successful save the
 * fragment posts IsMissingDaysUpdated and pops back past the "missing_planner" entry; a dialog can
 * first offer a replacement-day picker.
 */
package com.quavozo.taxbird.ui.fragments.main.exception_days

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentExceptionDaysPlannerBinding
import com.quavozo.taxbird.dataflow.models.IsMissingDaysUpdated
import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.dataflow.models.NoteUpdateBusMessage
import com.quavozo.taxbird.dataflow.models.responsemodel.NoteModel
import com.quavozo.taxbird.ui.adapters.missing_days.NotesAndFilesRvAdapter
import com.quavozo.taxbird.ui.base.FabControllingFragment
import com.quavozo.taxbird.ui.components.DateRangeSelector
import com.quavozo.taxbird.ui.components.selectable_item_list.SelectableList
import com.quavozo.taxbird.ui.fragments.main.missing_days.notes.NotesAttachmentsFragment
import com.quavozo.taxbird.util.Constants
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.SpacingItemDecoration
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.onOfflineClick
import com.quavozo.taxbird.util.snackbar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ExceptionDaysPlannerFragment : FabControllingFragment<ExceptionDaysPlannerVM, FragmentExceptionDaysPlannerBinding>(),
    NotesAndFilesRvAdapter.OnItemClickListener, DateRangeSelector.DateSelectionListener, SelectableList.SelectionChangedListener {

    /**
     * Working copy built in onViewCreated from initModel, with its own notes list.
     */
    private var model: MissingDaysModel? = null
    private lateinit var mainFab: FloatingActionButton
    /**
     * Seeded once from the model's dates in onViewCreated. Later selector changes go to the view
     * model, so these keep the starting values that openNotesScreen and the replacement-picker
     * fallback use.
     */
    private var pickedDateStart: Long = 0
    private var pickedDateEnd: Long = 0
    private var initStartDate: Long? = null
    private var initEndDate: Long? = null
    /**
     * Bounds read from ARG_START_DATE and ARG_END_DATE; the date-range selector may not leave
     * them.
     */
    private var maxDateEnd: Long = 0
    private var minDateStart: Long = 0

    private var initModel: MissingDaysModel? = null

    /**
     * Built once on first read and then cached, so it must first be read after the view exists. A
     * view that is missing at that moment is dropped for good by listOfNotNull.
     */
    private val interactableItems by lazy(LazyThreadSafetyMode.NONE) {
        listOfNotNull<View>(
            activity?.findViewById(R.id.mainToolbarIvBack),
            view?.findViewById(R.id.exceptionDaysPlannerSlLocations),
            view?.findViewById(R.id.exceptionDaysPlannerClNotes),
            view?.findViewById(R.id.exceptionDaysPlannerRvNotes)
        )
    }

    /**
     * Its click callbacks reach this fragment through onEditClick, wired in onViewCreated.
     */
    private val rvAdapter by lazy { NotesAndFilesRvAdapter() }

    /**
     * The save action lives in the activity's shared toolbar, not in this fragment's layout, so it
     * is looked up through the activity.
     */
    private val saveButton by lazy(LazyThreadSafetyMode.NONE) { activity?.findViewById<LinearLayout>(R.id.mainToolbarIvAction) }


    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentExceptionDaysPlannerBinding.inflate(inflater, container, false)

    override val name: String get() = getString(R.string.exceptionDaysPlannerFragmentName)

    /**
     * Runs each time fieldsData emits. It shows the toolbar save action, wires it to
     * saveExceptionDays, and recolours the toolbar and status bar.
     */
    private fun initToolbar() {
        saveButton?.visibility = View.VISIBLE
        saveButton?.onOfflineClick({
                                       viewModel.saveExceptionDays()
                                   }, this)

        activity?.findViewById<Toolbar>(R.id.mainToolbar)?.setBackgroundResource(R.color.colorBtnPressed)

        MiscellaneousUtils.changeStatusBarColor(requireContext(), activity?.window, R.color.colorBtnPressed)
    }

    /**
     * Order matters: the adapter is attached before data can arrive. initiateModel runs before
     * initCheck. mainFab is assigned last, and the noteList observer relies on it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rvAdapter.onItemClickListener = this

        binding.exceptionDaysPlannerRvNotes.adapter = rvAdapter
        binding.exceptionDaysPlannerRvNotes.layoutManager = LinearLayoutManager(context)
        // Nested scrolling is turned off so the notes list scrolls with its parent instead of on
        // its own.
        ViewCompat.setNestedScrollingEnabled(binding.exceptionDaysPlannerRvNotes, false)
        binding.exceptionDaysPlannerRvNotes.addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.margin_half))

        // The !! throws if the fragment was not built through newInstance with a model argument.
        initModel = arguments?.getParcelable(ARG_MISSING_RANGE)!!
        // toMutableList returns a new ArrayList, so the cast holds, and edits to this copy's notes
        // leave initModel's list alone.
        model = MissingDaysModel(
            initModel?.timelineIDs,
            initModel?.dateStart,
            initModel?.dateEnd,
            initModel?.type,
            initModel?.stateID,
            initModel?.notes!!.toMutableList() as ArrayList<NoteModel>,
            actualStateIDs = initModel?.actualStateIDs
        )

        pickedDateStart = model?.dateStart!!
        pickedDateEnd = model?.dateEnd!!

        initStartDate = pickedDateStart
        initEndDate = pickedDateEnd

        // getLong gives 0 when the key is absent, so the !! never fires here.
        minDateStart = arguments?.getLong(ARG_START_DATE)!!
        maxDateEnd = arguments?.getLong(ARG_END_DATE)!!

        // The view model receives the untouched argument model, not the copy.
        initModel?.let { viewModel.initiateModel(it, minDateStart, maxDateEnd) }


        binding.exceptionDaysPlannerDrsDates.setupDateRangeSelector(pickedDateStart, pickedDateEnd, minDateStart, maxDateEnd, this)

        binding.exceptionDaysPlannerSlLocations.selectionChangedListener = this

        binding.exceptionDaysPlannerClNotes.onOfflineClick({
                                                               openNotesScreen(null, -1)
                                                           }, this)

        viewModel.initCheck()

        initMainFab()

    }

    /**
     * Registering between onStart and onStop means note messages are handled only while the
     * fragment is started.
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
     * Re-anchors the activity's shared FAB to the bottom-end corner of the container. It clears
     * the start and top constraints so they cannot pull it elsewhere.
     */
    private fun initMainFab() {
        mainFab = activity?.findViewById(R.id.mainFab)!!
        (mainFab.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomToBottom = R.id.container
            endToEnd = R.id.container
            startToStart = ConstraintLayout.LayoutParams.UNSET
            topToTop = ConstraintLayout.LayoutParams.UNSET
            marginEnd = resources.getDimensionPixelSize(R.dimen.margin_primary_2X)
            bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_primary_2X)
        }.run {
            mainFab.layoutParams = this
        }
        mainFab.elevation = resources.getDimensionPixelSize(R.dimen.margin_half).toFloat()
        mainFab.requestLayout()

        mainFab.onOfflineClick({ openNotesScreen(null, -1) }, this)
    }

    /**
     * A null note with position -1 opens the notes screen for a new note; a note with its index
     * opens it for editing.
     */
    private fun openNotesScreen(noteModel: NoteModel?, pos: Int) {
        addFragmentSafely(
            NotesAttachmentsFragment.newInstance(pickedDateStart, pickedDateEnd, noteModel, false, pos),
            "notes_and_files",
            false,
            true,
            containerViewId = R.id.container,
            enterAnimation = R.anim.anim_slide_in_top,
            exitAnimation = R.anim.anim_fade_out,
            popEnterAnimation = R.anim.anim_slide_in_top,
            popExitAnimation = R.anim.anim_fade_out
                   )
    }

    /**
     * Dims and disables the interactable views while processing. Save is enabled only when canSave
     * is true and no processing is under way. For example, processing=false and canSave=true gives
     * full opacity and an enabled save action; processing=true dims everything whatever canSave
     * is.
     */
    private fun setProcessing(isProcessing: Boolean, canSave: Boolean) {
        val opacity = if (isProcessing) Constants.DISABLED_OPACITY else 1f
        for (item in interactableItems) {
            item.alpha = opacity
            item.isEnabled = !isProcessing
        }

        val saveEnabled = canSave && !isProcessing
        saveButton?.isEnabled = saveEnabled
        saveButton?.alpha = if (saveEnabled) 1f else Constants.DISABLED_OPACITY

        binding.exceptionDaysPlannerDrsDates.setProcessing(isProcessing)

        // The header progress view is shown only while processing.
        binding.mainHeader.mainHeaderPv.visibility = if (isProcessing) View.VISIBLE else View.GONE
    }

    private fun popBackPastMissingPlanner() {
        activity?.supportFragmentManager?.let { popBackStackPastView(it, "missing_planner", 2) }
    }

    /**
     * OK opens the replacement picker. It uses the model's dates and falls back to the picked
     * dates when those are null. Skip leaves the planner straight away.
     */
    private fun askForReplacementDays(model: MissingDaysModel) {
        AlertDialog.Builder(requireActivity())
            .setMessage(getString(R.string.exceptionDaysPlannerReplacementDayTitle))
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                addFragmentSafely(
                        ExceptionDaysReplacementPickerFragment
                            .newInstance(model, model.dateStart ?: pickedDateStart, model.dateEnd ?: pickedDateEnd, "missing_planner", 3),
                        "exception_days_replacement",
                        false,
                        true,
                        containerViewId = R.id.container,
                        enterAnimation = R.anim.slide_in_right,
                        exitAnimation = R.anim.slide_out_left,
                        popEnterAnimation = R.anim.slide_in_right,
                        popExitAnimation = R.anim.slide_out_left
                                 )
            }.setNegativeButton(getString(R.string.skip)) { _, _ ->
                popBackPastMissingPlanner()
            }.create().show()
    }

    /**
     * Receives note changes posted by the notes screen. Each action is forwarded to the view model
     * by index, and the noteList observer then redraws.
     */
    @Subscribe
    fun onNotesAttached(noteUpdateMessage: NoteUpdateBusMessage) {
        when (noteUpdateMessage.action) {
            NoteUpdateBusMessage.Action.ADDED -> {
                // An ADDED message without a note is ignored.
                val note = noteUpdateMessage.note ?: return
                viewModel.addNoteToTimeline(note)
            }
            NoteUpdateBusMessage.Action.DELETED -> {
                // A DELETED message without an index is ignored.
                val index = noteUpdateMessage.index ?: return
                viewModel.removeNoteAtPosition(index)
            }
            NoteUpdateBusMessage.Action.UPDATED -> {
                val note = noteUpdateMessage.note ?: return
                // UPDATED needs both the note and the index; if either is missing the message is
                // dropped.
                val index = noteUpdateMessage.index ?: return
                viewModel.updateNoteAtPosition(note, index)
            }
            // CANCELLED only shows the toolbar save action again.
            NoteUpdateBusMessage.Action.CANCELLED -> {
                saveButton?.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    /**
     * Editing an existing note needs a connection; when offline, a snackbar is shown instead.
     */
    override fun onEditClick(noteModel: NoteModel?, pos: Int) {
        if (MiscellaneousUtils.isNetworkConnected(requireContext())) openNotesScreen(noteModel, pos)
        else snackbar(R.string.errorNetworkConnection)
    }

    /**
     * The new date goes only to the view model, with isStart telling which end of the range
     * changed.
     */
    override fun didSelectDate(isStart: Boolean, date: Long) {
        viewModel.updateDate(date, isStart)
    }

    override fun datePickerError(message: String) {
        snackbar(message)
    }

    override fun selectionChanged(title: String, isSelected: Boolean) {
        viewModel.updateLocationSelection(title, isSelected)
    }

    override val viewModelClass: Class<ExceptionDaysPlannerVM> = ExceptionDaysPlannerVM::class.java

    /**
     * canSave and isProcessing both call setProcessing and read the other's current value, where
     * null counts as false. locationNames and itemsAreAutoSelected both rebuild the location list.
     * The second argument is true only when auto-selection is explicitly false. The day count
     * picks its plural form from the number, so 1 gives the singular.
     */
    override val observeLiveData: (ExceptionDaysPlannerVM) -> Unit = {
        it.fieldsData.observe(this) {
            initToolbar()
        }
        it.noteList.observe(this) { items ->
            rvAdapter.setItems(items)
            // With no notes, the empty-state card replaces the list and the FAB is hidden. The
            // notes card click then stays the only way to add a note.
            if (items.isEmpty()) {
                binding.exceptionDaysPlannerCvNotes.visibility = View.VISIBLE
                binding.exceptionDaysPlannerRvNotes.visibility = View.GONE
                mainFab.visibility = View.GONE
            } else {
                binding.exceptionDaysPlannerCvNotes.visibility = View.GONE
                binding.exceptionDaysPlannerRvNotes.visibility = View.VISIBLE
                mainFab.visibility = View.VISIBLE
            }
        }
        it.daysInDateRange.observe(this) { days ->
            binding.mainHeader.mainHeaderTvTitle.text = resources.getQuantityString(R.plurals.daysPlurals, days, days)
        }

        it.canSave.observe(this) { canSave ->
            setProcessing(it.isProcessing.value == true, canSave)
        }

        it.locationNames.observe(this) { names ->
            binding.exceptionDaysPlannerSlLocations.setupList(names, it.itemsAreAutoSelected.value == false)
        }

        it.itemsAreAutoSelected.observe(this) { selected ->
            binding.exceptionDaysPlannerSlLocations.setupList(it.locationNames.value ?: emptyList(), !selected)
        }

        it.postedExceptionDays.observe(this) { posted ->
            if (posted) {
                // Posted before popping back, so listeners learn of the change while this fragment
                // is still attached.
                EventBus.getDefault().post(IsMissingDaysUpdated())
                popBackPastMissingPlanner()
            }
        }

        it.askForReplacementDays.observe(this) { model ->
            if (model != null) askForReplacementDays(model)
        }

        it.isProcessing.observe(this) { processing ->
            setProcessing(processing, it.canSave.value == true)
        }
    }

    companion object {
        /**
         * Argument keys shared by newInstance and onViewCreated.
         */
        const val ARG_MISSING_RANGE = "arg_missing_range"
        const val ARG_START_DATE = "arg_start_date"
        const val ARG_END_DATE = "arg_end_date"

        /**
         * The only shown way to supply the arguments that onViewCreated unwraps with !!.
         */
        fun newInstance(missedRange: MissingDaysModel, startDate: Long, endDate: Long): ExceptionDaysPlannerFragment {
            val arg = Bundle()
            val fragment = ExceptionDaysPlannerFragment()

            arg.putParcelable(ARG_MISSING_RANGE, missedRange)
            arg.putLong(ARG_START_DATE, startDate)
            arg.putLong(ARG_END_DATE, endDate)

            fragment.arguments = arg
            return fragment
        }
    }
}
