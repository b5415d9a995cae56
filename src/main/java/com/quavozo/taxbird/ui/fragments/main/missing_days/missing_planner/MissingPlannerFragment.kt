/*
 * Edits one day-range entry of type Missing, Manual, Automatic or Exception: it shows the type,
 * day count, dates, state and notes, and lets the user change them within argument-supplied
 * bounds. onViewCreated copies the argument model into a working copy and calls
 * viewModel.initCheck(). After that, view-model LiveData drives the screen: initReady sets up the
 * toolbar and FAB, fieldsData fills the fields, and the save and delete results navigate back.
 * State picks and note edits arrive as EventBus messages only between onStart and onStop; they
 * change the working model and then call viewModel.updateData(). detectChanges and onBackEvent
 * compare the working values with the baseline captured at start to decide what happens on back
 * navigation.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days.missing_planner

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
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
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.adapters.missing_days.NotesAndFilesRvAdapter
import com.quavozo.taxbird.ui.base.FabControllingFragment
import com.quavozo.taxbird.ui.fragments.main.exception_days.ExceptionDaysPlannerFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.notes.NotesAttachmentsFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.selectCountries.SelectCountryAppFragment
import com.quavozo.taxbird.ui.shared_parameters.LocationPickerPurpose
import com.quavozo.taxbird.util.Constants
import com.quavozo.taxbird.util.DateUtilities.getDateFormatFromMillis
import com.quavozo.taxbird.util.MiscellaneousUtils.changeStatusBarColor
import com.quavozo.taxbird.util.MiscellaneousUtils.equalNotesLists
import com.quavozo.taxbird.util.MiscellaneousUtils.getTimeAtStartOfDay
import com.quavozo.taxbird.util.MiscellaneousUtils.isNetworkConnected
import com.quavozo.taxbird.util.SpacingItemDecoration
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.onOfflineClick
import com.quavozo.taxbird.util.safelyPopTag
import com.quavozo.taxbird.util.snackbar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode.NONE

/**
 * Acts as the notes list's click listener, so tapping a note in the RecyclerView comes back
 * through onEditClick.
 */
class MissingPlannerFragment :
    FabControllingFragment<MissingPlannerVM, FragmentMissingPlannerBinding>(),
    NotesAndFilesRvAdapter.OnItemClickListener {

    override val viewModelClass = MissingPlannerVM::class.java

    /**
     * Defaults to STANDARD_USE and is replaced by ARG_PURPOSE in onViewCreated. With
     * UNRESTRICTED_DAYS the picked dates stay at 0, so the user has to choose both dates.
     */
    private var purpose = MissingPlannerPurpose.STANDARD_USE

    /**
     * model is the working copy that state picks and note messages change. initModel is the
     * argument instance, kept as the baseline that onBackEvent compares notes against.
     */
    private var model: MissingDaysModel? = null
    private var initModel: MissingDaysModel? = null
    /**
     * When non-null, goBackAfterSave pops the back stack to this tag instead of calling
     * onBackPressed.
     */
    private var poppingTag: String? = null

    /**
     * Picked dates are epoch milliseconds, and 0 means nothing picked yet. In that case
     * formatDateTextView shows a placeholder, updateNumberOfDays shows the no-range title and
     * openNotesScreen refuses to open.
     */
    private var pickedDateStart: Long = 0
    private var pickedDateEnd: Long = 0

    /**
     * These are the baseline that detectChanges compares against. They are reset to the picked
     * values after a successful timeline save, so a later back press no longer counts those edits
     * as unsaved.
     */
    private var initStartDate: Long? = null
    private var initEndDate: Long? = null
    private var initStateId: Int? = null

    /**
     * Assigned only in initToolbar. initViews sets its visibility when notes exist, so initToolbar
     * must run before that branch, or the lateinit access throws.
     */
    lateinit var mainFab: FloatingActionButton
    lateinit var rvAdapter: NotesAndFilesRvAdapter
    /**
     * Outer bounds for both date pickers, read from ARG_START_DATE and ARG_END_DATE.
     * Bundle.getLong yields 0 when a key is absent.
     */
    private var minDateStart = 0L
    private var maxDateEnd = 0L
    /**
     * Name from the most recent state pick. It is shown in preference to looking up model.stateID
     * in the database.
     */
    private var regionName: String? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMissingPlannerBinding.inflate(inflater, container, false)

    override val name get() = getString(R.string.missingListTvTitle)

    /**
     * Subviews that are dimmed and disabled while processing; looked up once and cached.
     */
    private val interactableItems by lazy(NONE) {
        // Built on first use by setProcessing. Any view not yet available at that moment is
        // dropped by filterNotNull, and the cached list never picks it up later. NONE skips
        // synchronisation, so this is meant to be read on the main thread only.
        listOf(
            activity?.findViewById<View>(R.id.mainToolbarIvAction),
            activity?.findViewById<View>(R.id.mainToolbarIvBack),
            view?.findViewById<View>(R.id.missingPlannerLlStartDate),
            view?.findViewById<View>(R.id.missingPlannerLlEndDate),
            view?.findViewById<View>(R.id.missingPlannerTvState),
            view?.findViewById<View>(R.id.missingPlannerClNotes),
            view?.findViewById<View>(R.id.missingPlannerTvDashes),
            view?.findViewById<View>(R.id.missingPlannerLlDeleteEntry),
            view?.findViewById<View>(R.id.missingPlannerLlAddException)
        ).filterNotNull()
    }

    /**
     * Runs with the view model as its receiver, so initReady, fieldsData and the other unqualified
     * LiveData names are view-model members. Every observer is bound to this fragment as its
     * lifecycle owner.
     */
    override val observeLiveData: (MissingPlannerVM.() -> Unit) = {
        initReady.observe(this@MissingPlannerFragment, Observer {
            initToolbar()
        })
        this.fieldsData.observe(
            this@MissingPlannerFragment,
            Observer {
                initViews()
            })

        exceptionDaysDeleted.observe(this@MissingPlannerFragment, Observer {
            // Re-enables the dimmed views only when the processing flag already reads false. While
            // it is true or null, the isProcessing observer further down handles the views.
            if (isProcessing.value == false) {
                setProcessing(false)
            }
            // Exception entries pop straight to the fixed "missing_planner" tag, and every other
            // type goes through goBackAfterSave. Both branches first post IsMissingDaysUpdated so
            // that subscribers can refresh.
            if (model?.type == "Exception") {
                EventBus.getDefault().post(IsMissingDaysUpdated())
                this@MissingPlannerFragment.safelyPopTag("missing_planner")
            } else {
                EventBus.getDefault().post(IsMissingDaysUpdated())
                goBackAfterSave()
            }
        })

        this.timelineData.observe(this@MissingPlannerFragment, Observer {
            // The update event is posted for every emission, true or false. Only true resets the
            // baseline and navigates back, and the baseline is reset first, so the saved values no
            // longer count as changes.
            EventBus.getDefault().post(IsMissingDaysUpdated())
            if (it) {
                if (isProcessing.value == false) {
                    setProcessing(false)
                }
                initStartDate = pickedDateStart
                initEndDate = pickedDateEnd
                initStateId = model?.stateID
                goBackAfterSave()
            }
        })

        this.progressLiveData.observe(this@MissingPlannerFragment, Observer {
            // Shows the header progress bar while loading and removes it from layout afterwards.
            binding.mainHeader.mainHeaderPv.visibility =
                if (it) View.VISIBLE else View.GONE
        })

        isProcessing.observe(this@MissingPlannerFragment, Observer {
            setProcessing(it)
        })
    }

    private fun initToolbar() {
        // Automatic entries hide the save action with INVISIBLE, so the toolbar keeps its spacing.
        activity?.findViewById<LinearLayout>(R.id.mainToolbarIvAction)?.let {
            it.visibility =
                if (model?.type == "Automatic") View.INVISIBLE else View.VISIBLE
        }

        // Saving depends on the type. Missing calls updateMissingDays. Exception does nothing. Any
        // other type, including null, calls deleteTimelineEntry with replaceTimelineAfterDelete =
        // true, whereas the delete-entry dialog passes false. Results come back through the
        // timelineData or exceptionDaysDeleted observers.
        activity?.findViewById<LinearLayout>(R.id.mainToolbarIvAction)?.onOfflineClick({
            when (model?.type) {
                "Missing" -> // save missing date to manual
                    viewModel.updateMissingDays(
                        requireContext(),
                        pickedDateStart,
                        pickedDateEnd,
                        model
                    )
                "Exception" -> Unit
                else -> // save manually added
                    viewModel.deleteTimelineEntry(
                        requireContext(), model,
                        pickedDateStart,
                        pickedDateEnd,
                        replaceTimelineAfterDelete = true
                    )
            }

        }, this@MissingPlannerFragment)

        // Recolours the toolbar and status bar for this screen; onDestroy restores the status bar
        // colour from ARG_DESTROY_COLOR.
        activity?.findViewById<Toolbar>(R.id.mainToolbar)
            ?.setBackgroundResource(R.color.colorBtnPressed)
        changeStatusBarColor(requireContext(), activity?.window, R.color.colorBtnPressed)
        // Forwards the vertical scroll offset to MainActivity on every scroll change of the nested
        // scroll view.
        binding.missingPlannerNsv.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            (activity as MainActivity?)?.onFragmentScrolled(scrollY)
        }

        // The `!!` throws when the fragment has no activity, and the cast assumes the FAB sits in
        // a ConstraintLayout. The FAB is anchored to the container's bottom-end corner, and its
        // start and top constraints are cleared so that it cannot stretch.
        mainFab = activity?.findViewById<FloatingActionButton>(R.id.mainFab)!!
        val lp = mainFab.layoutParams as ConstraintLayout.LayoutParams
        lp.bottomToBottom = R.id.container
        lp.endToEnd = R.id.container
        lp.startToStart = ConstraintLayout.LayoutParams.UNSET
        lp.topToTop = ConstraintLayout.LayoutParams.UNSET
        lp.marginEnd = resources.getDimensionPixelSize(R.dimen.margin_primary_2X)
        lp.bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_primary_2X)
        mainFab.layoutParams = lp
        mainFab.elevation = resources.getDimensionPixelSize(R.dimen.margin_half).toFloat()
        mainFab.requestLayout()
        // The FAB opens the notes screen for a new note, signalled by a null note and index -1. It
        // starts hidden, and initViews shows it only when notes exist; otherwise the empty-notes
        // card provides the same action.
        mainFab.onOfflineClick({ openNotesScreen(null, -1) }, this)
        mainFab.visibility = View.GONE
    }

    private fun initViews() {
        // Runs on each fieldsData emission, so the header count follows the latest picked dates.
        updateNumberOfDays(pickedDateStart, pickedDateEnd)

        // init notes
        if (model?.notes.isNullOrEmpty()) {
            binding.missingPlannerCvNotes.visibility = View.VISIBLE
            binding.missingPlannerRvNotes.visibility = View.GONE
        } else {
            // A new adapter is created on every call with notes, and its click listener is set
            // again each time.
            rvAdapter = NotesAndFilesRvAdapter()
            rvAdapter.onItemClickListener = this@MissingPlannerFragment
            binding.missingPlannerRvNotes.layoutManager = LinearLayoutManager(context)
            ViewCompat.setNestedScrollingEnabled(binding.missingPlannerRvNotes, false)
            binding.missingPlannerRvNotes.addItemDecoration(
                SpacingItemDecoration(
                    requireContext(),
                    R.dimen.margin_half
                )
            )
            binding.missingPlannerRvNotes.adapter = rvAdapter
            // The `!!` is safe here because the else branch is reached only when notes is non-null
            // and non-empty.
            rvAdapter.setItems(model?.notes!!)
            binding.missingPlannerRvNotes.visibility = View.VISIBLE
            binding.missingPlannerCvNotes.visibility = View.GONE
            mainFab.visibility = View.VISIBLE
        }

        // init indicators
        when (model?.type) {
            "Missing" -> {
                // Under UNRESTRICTED_DAYS a Missing entry is labelled as Manual, although saving
                // still follows the Missing path.
                if (purpose == MissingPlannerPurpose.UNRESTRICTED_DAYS) { //special case for unrestricted days
                    formatIndicator("Manual")
                } else {
                    formatIndicator("Missing")
                }
            }
            "Manual" -> {
                formatIndicator("Manual")

                // Only Manual and Exception entries show the delete button, and both route its
                // click to showDeleteEntryDialog.
                binding.missingPlannerLlDeleteEntry.visibility = View.VISIBLE

                binding.missingPlannerLlDeleteEntry.onOfflineClick({
                    showDeleteEntryDialog()
                }, this@MissingPlannerFragment)
            }

            "Automatic" -> {
                // Automatic entries are read-only here. The editable state and date frames are
                // hidden, the "actual" views show the recorded range, and the only action is
                // adding an exception.
                formatIndicator("Automatic")
                //hidden
                binding.missingPlannerFlState.visibility = View.GONE
                binding.missingPlannerFlStartDate.visibility = View.GONE
                binding.missingPlannerFlEndDate.visibility = View.GONE
                binding.missingPlannerTvDashes.visibility = View.GONE
                //visible
                binding.missingPlannerLlActualState.visibility = View.VISIBLE
                binding.missingPlannerLlActualStartDate.visibility = View.VISIBLE
                binding.missingPlannerLlActualEndDate.visibility = View.VISIBLE
                binding.missingPlannerTvActualDashes.visibility = View.VISIBLE

                binding.missingPlannerTvActualStartDate.text = getDateFormatFromMillis(
                    "MMM dd, yyyy",
                    pickedDateStart
                )
                binding.missingPlannerTvActualEndDate.text = getDateFormatFromMillis(
                    "MMM dd, yyyy",
                    pickedDateEnd
                )

                // visible
                binding.missingPlannerLlAddException.visibility = View.VISIBLE
                binding.missingPlannerLlAddException.onOfflineClick(
                    { showMissingDayDialog() },
                    this@MissingPlannerFragment
                )
                // Builds one label from every actual state. Each ID is looked up in the database,
                // and a missing record formats a null name. If each formatted item ends in " • ",
                // two states A and B give "A • B • ", which the cut at the last separator turns
                // into "A • B". Without that separator the whole string is kept.
                var states = ""
                if (!model?.actualStateIDs.isNullOrEmpty()) {
                    for (state in model?.actualStateIDs!!) {
                        states += requireContext().getString(
                            R.string.itemMissingDaysTvActualMultipleStates,
                            CountryStateModel().queryFirst<CountryStateModel> {
                                equalTo("stateID", state)
                            }?.name
                        )
                    }
                    binding.missingPlannerTvActualState.text = states.substringBeforeLast(" • ")
                } else {
                    // With no actual state IDs, the single stateID is used instead: -1 maps to the
                    // "Other" string, and any other value is looked up by name.
                    binding.missingPlannerTvActualState.text =
                            if (model?.stateID == -1) {
                                getString(R.string.selectStateTvOther)
                            } else {
                                CountryStateModel().queryFirst<CountryStateModel> {
                                    equalTo("stateID", model?.stateID)
                                }?.name
                            }
                }
            }

            "Exception" -> {
                // Exception entries can only be deleted. The state frame becomes INVISIBLE so that
                // the layout keeps its space, and the toolbar save action is hidden, matching the
                // empty Exception branch of its click handler.
                formatIndicator("Exception")
                //hidden

                binding.missingPlannerFlState.visibility = View.INVISIBLE

                activity?.findViewById<LinearLayout>(R.id.mainToolbarIvAction)?.visibility =
                    View.INVISIBLE

                binding.missingPlannerFlStartDate.visibility = View.GONE
                binding.missingPlannerFlEndDate.visibility = View.GONE
                binding.missingPlannerTvDashes.visibility = View.GONE
                //visible
                binding.missingPlannerLlActualStartDate.visibility = View.VISIBLE
                binding.missingPlannerLlActualEndDate.visibility = View.VISIBLE
                binding.missingPlannerTvActualDashes.visibility = View.VISIBLE

                binding.missingPlannerTvActualStartDate.text = getDateFormatFromMillis(
                    "MMM dd, yyyy",
                    pickedDateStart
                )
                binding.missingPlannerTvActualEndDate.text = getDateFormatFromMillis(
                    "MMM dd, yyyy",
                    pickedDateEnd
                )

                //delete button
                binding.missingPlannerTvDeleteEntry.text = getString(R.string.delete_exception)
                binding.missingPlannerLlDeleteEntry.visibility = View.VISIBLE
                binding.missingPlannerLlActualState.visibility = View.VISIBLE
                binding.missingPlannerLlDeleteEntry.onOfflineClick({
                    showDeleteEntryDialog()
                }, this@MissingPlannerFragment)
                // Same state-label building as the Automatic branch: separator trimming, -1 as
                // "Other", database lookup otherwise.
                var states = ""
                if (!model?.actualStateIDs.isNullOrEmpty()) {
                    for (state in model?.actualStateIDs!!) {
                        states += requireContext().getString(
                            R.string.itemMissingDaysTvActualMultipleStates,
                            CountryStateModel().queryFirst<CountryStateModel> {
                                equalTo("stateID", state)
                            }?.name
                        )
                    }
                    binding.missingPlannerTvActualState.text = states.substringBeforeLast(" • ")
                } else {
                    binding.missingPlannerTvActualState.text =
                            if (model?.stateID == -1) {
                                getString(R.string.selectStateTvOther)
                            } else {
                                CountryStateModel().queryFirst<CountryStateModel> {
                                    equalTo("stateID", model?.stateID)
                                }?.name
                            }
                }
            }
            else -> {
            }
        }

        // A null stateID leaves the editable state label as the layout defines it. -1 shows
        // "Other", and any other ID shows regionName or else the database name. Both set cases use
        // the accent colour.
        if (model?.stateID != null) {
            if (model?.stateID != -1) {
                binding.missingPlannerTvState.text =
                    regionName ?: CountryStateModel().queryFirst<CountryStateModel> {
                        equalTo(
                            "stateID",
                            model?.stateID
                        )
                    }?.name
                binding.missingPlannerTvState.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorAccent
                    )
                )
            } else {
                binding.missingPlannerTvState.text = getString(R.string.selectStateTvOther)
                binding.missingPlannerTvState.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorAccent
                    )
                )
            }
        }

        formatDateTextView(binding.missingPlannerTvStartDate, pickedDateStart)
        formatDateTextView(binding.missingPlannerTvEndDate, pickedDateEnd)

        // Opens the state picker without a back option. A CountryStateModel posted on the EventBus
        // is handled by onStatePicked.
        binding.missingPlannerTvState.onOfflineClick({

            this@MissingPlannerFragment.addFragmentSafely(
                SelectCountryAppFragment.newInstance(
                    LocationPickerPurpose.MANUAL_READING,
                    canGoBack = false,
                ),
                "select_state",
                false,
                true,
                R.id.container,
                enterAnimation = R.anim.slide_in_right,
                exitAnimation = R.anim.slide_out_left,
                popEnterAnimation = R.anim.slide_in_right,
                popExitAnimation = R.anim.slide_out_left
            )

        }, this@MissingPlannerFragment)

        // Both date rows open the shared picker, and the isStart flag decides which picked date is
        // set. The `!!` on the model dates throws if they are null.
        binding.missingPlannerLlStartDate.onOfflineClick({
            showDatePicker(
                model?.dateStart!!,
                pickedDateEnd,
                binding.missingPlannerTvStartDate,
                true
            )
        }, this@MissingPlannerFragment)

        binding.missingPlannerLlEndDate.onOfflineClick({
            showDatePicker(
                pickedDateStart,
                model?.dateEnd!!,
                binding.missingPlannerTvEndDate,
                false
            )
        }, this@MissingPlannerFragment)

        // The empty-notes card opens the notes screen for a new note, like the FAB.
        binding.missingPlannerClNotes.onOfflineClick(
            { openNotesScreen(null, -1) },
            this@MissingPlannerFragment
        )
    }

    /**
     * Sets the colour bar, label and text colour for a type. A value outside the four handled ones
     * leaves the indicator unchanged.
     */
    private fun formatIndicator(type: String) {
        when (type) {
            "Missing" -> {
                binding.missingPlannerVIndicator.setBackgroundResource(R.drawable.shape_missing_planner_red)
                binding.missingPlannerTvType.text = getString(R.string.missingPlannerTvTypeMissed)
                binding.missingPlannerTvType.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.mainTextColorRed
                    )
                )
            }
            "Manual" -> {
                binding.missingPlannerVIndicator.setBackgroundResource(R.drawable.shape_missing_planner_green)
                binding.missingPlannerTvType.text = getString(R.string.missingPlannerTvTypeManual)
                binding.missingPlannerTvType.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.mainTextColorGreen
                    )
                )
            }
            "Exception" -> {
                binding.missingPlannerVIndicator.setBackgroundResource(R.drawable.shape_missing_planner_orange)
                binding.missingPlannerTvType.text =
                    getString(R.string.missingPlannerTvTypeException)
                binding.missingPlannerTvType.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.mainTextColorWarning
                    )
                )
            }
            "Automatic" -> {
                binding.missingPlannerVIndicator.setBackgroundResource(R.drawable.shape_missing_planner_green)
                binding.missingPlannerTvType.text = getString(R.string.missingPlannerTvTypeActual)
                binding.missingPlannerTvType.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.mainTextColorGreen
                    )
                )
            }
        }
    }

    /**
     * A date of 0 is treated as not picked and shows a half-transparent placeholder. Any other
     * value is formatted as, for example, "Mar 05, 2021".
     */
    private fun formatDateTextView(textView: TextView, date: Long) {
        if (date == 0L) {
            textView.alpha = 0.5f
            textView.text = getString(R.string.missingPlannerNoDateSelected)
        } else {
            textView.alpha = 1f
            textView.text = getDateFormatFromMillis("MMM dd, yyyy", date)
        }
    }

    private fun showDialogSoManyDays(timeInSec: Int) {
        AlertDialog.Builder(requireActivity())
            .setMessage(getString(R.string.dialogMsgSoManyMissingDays, timeInSec))
            .setCancelable(true)
            .setPositiveButton(
                getString(R.string.gotIt)
            ) { dialog, _ ->
                initStartDate = pickedDateStart
                initEndDate = pickedDateEnd
                initStateId = model?.stateID
                dialog.dismiss()
            }.create()
            .show()
    }

    /**
     * Counts days inclusively between the start-of-day values. For Jan 1 to Jan 3 the gap is 48 h,
     * plus 12 h gives 60 h, which truncates to 2 days, plus 1 gives 3. The added 12 h keeps a 47 h
     * or 49 h gap across a daylight-saving change at 2 days. A single day gives 0 + 1 = 1. If
     * either date is 0, a no-range title is shown instead.
     */
    private fun updateNumberOfDays(dateStart: Long, dateEnd: Long) {
        if (dateStart != 0L && dateEnd != 0L) {
            val dayRange = TimeUnit.DAYS.convert(
                getTimeAtStartOfDay(dateEnd) - getTimeAtStartOfDay(
                    dateStart
                ) + TimeUnit.HOURS.toMillis(12), TimeUnit.MILLISECONDS
            ).toInt() + 1
            binding.mainHeader.mainHeaderTvTitle.text =
                resources.getQuantityString(R.plurals.daysPlurals, dayRange, dayRange)
        } else {
            binding.mainHeader.mainHeaderTvTitle.text =
                getString(R.string.missingPlannerDayRangeNoDateSelected)
        }
    }

    /**
     * Requires both dates before opening the screen. A null note with index -1 means a new note,
     * while an existing note passes its position in model.notes. The result returns as a
     * NoteUpdateBusMessage.
     */
    private fun openNotesScreen(
        model: NoteModel?,
        index: Int
    ) {
        if (pickedDateStart == 0L || pickedDateEnd == 0L) {
            showAlert(getString(R.string.missingPlannerPleaseSelectDate))
        } else {
            this@MissingPlannerFragment.addFragmentSafely(
                NotesAttachmentsFragment.newInstance(
                    pickedDateStart,
                    pickedDateEnd,
                    model,
                    isPlanned = false,
                    noteIndex = index
                ),
                "notes_and_files",
                false,
                true,
                R.id.container,
                enterAnimation = R.anim.anim_slide_in_top,
                exitAnimation = R.anim.anim_fade_out,
                popEnterAnimation = R.anim.anim_slide_in_top,
                popExitAnimation = R.anim.anim_fade_out
            )
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if ARG_MISSING_RANGE is missing. The working model gets its own
        // ArrayList of notes, so adding or removing notes leaves initModel.notes untouched until
        // onBackEvent. The `!!` throws if the argument has null notes.
        initModel = arguments?.getParcelable<MissingDaysModel>(ARG_MISSING_RANGE) as MissingDaysModel
        model = MissingDaysModel(
            initModel?.timelineIDs,
            initModel?.dateStart,
            initModel?.dateEnd,
            initModel?.type,
            initModel?.stateID,
            ArrayList(initModel?.notes!!),
            actualStateIDs = initModel?.actualStateIDs
        )
        (requireArguments().getSerializable(ARG_PURPOSE) as? MissingPlannerPurpose)?.let {
            // Purpose must be known before the date check below, because it decides whether the
            // argument dates are preloaded.
            purpose = it
        }

        poppingTag = requireArguments().getString(ARG_TAG_TO_POP_ON_SAVE)
        // UNRESTRICTED_DAYS leaves both picked dates at 0, and the baseline below is then 0 too.
        // The `!!` throws if the model dates are null.
        if (purpose != MissingPlannerPurpose.UNRESTRICTED_DAYS) {
            pickedDateStart = model?.dateStart!!
            pickedDateEnd = model?.dateEnd!!
        }
        // Captures the baseline after the optional preload, so an unchanged screen makes
        // detectChanges return false.
        initStartDate = pickedDateStart
        initEndDate = pickedDateEnd
        initStateId = model?.stateID

        minDateStart = requireArguments().getLong(ARG_START_DATE)
        maxDateEnd = requireArguments().getLong(ARG_END_DATE)

        (requireArguments().getSerializable(ARG_PURPOSE) as? MissingPlannerPurpose)?.let {
            purpose = it
        }

        // Starts the view model. The initReady and fieldsData observers then call initToolbar and
        // initViews.
        viewModel.initCheck()
    }

    /**
     * Re-applies the toolbar colours, save action, FAB layout and status bar colour when this
     * fragment is back on top.
     */
    override fun wasPutOnTopOfBackStack() {
        initToolbar()
    }

    private fun showDatePicker(
        dateStart: Long,
        dateEnd: Long,
        tvForResult: TextView,
        isStart: Boolean
    ) {
        // The dialog opens on the previously picked date, or on the current time if none.
        // calendar.set(year, month, day) keeps the calendar's time of day, so a new pick keeps the
        // hour of the previous pick or of the moment the dialog opened.
        val calendar = Calendar.getInstance()
        if (isStart) {
            if (pickedDateStart != 0L)
                calendar.timeInMillis = pickedDateStart
        } else {
            if (pickedDateEnd != 0L)
                calendar.timeInMillis = pickedDateEnd
        }
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                calendar.set(year, month, dayOfMonth)
                formatDateTextView(tvForResult, calendar.timeInMillis)
                if (isStart) {
                    pickedDateStart = calendar.timeInMillis
                } else {
                    pickedDateEnd = calendar.timeInMillis
                }
                updateNumberOfDays(pickedDateStart, pickedDateEnd)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Keeps start no later than end. The start picker spans minDateStart to the picked end, or
        // to maxDateEnd if the end is unpicked. The end picker spans the picked start, or
        // minDateStart if the start is unpicked, up to maxDateEnd.
        if (isStart) {
            datePickerDialog.datePicker.minDate = minDateStart

            if (pickedDateEnd != 0L) {
                datePickerDialog.datePicker.maxDate = pickedDateEnd
            } else {
                datePickerDialog.datePicker.maxDate = maxDateEnd

            }
        } else {
            datePickerDialog.datePicker.maxDate = maxDateEnd

            if (pickedDateStart != 0L) {
                datePickerDialog.datePicker.minDate = pickedDateStart
            } else {
                datePickerDialog.datePicker.minDate = minDateStart
            }
        }
        datePickerDialog.show()
    }

    private fun showDeleteEntryDialog() {
        showAlertDialog(
            "",
            getString(R.string.dialogTitleSure),
            true,
            getString(R.string.ok),
            { dialog, _ ->
                binding.missingPlannerNsv.scrollTo(0, 0)
                dialog.dismiss()
                // Exception entries go to deleteExceptionDays, and every other type deletes with
                // replaceTimelineAfterDelete = false. The observers of exceptionDaysDeleted and
                // timelineData then navigate back.
                if (model?.type == "Exception") {
                    viewModel.deleteExceptionDays(
                        requireContext(), pickedDateStart, pickedDateEnd, model
                    )
                } else {
                    viewModel.deleteTimelineEntry(
                        requireContext(), model,
                        pickedDateStart,
                        pickedDateEnd,
                        replaceTimelineAfterDelete = false
                    )
                }
            },
            getString(R.string.cancel),
            { dialog1, _ ->
                dialog1.dismiss()
            }
        )
    }

    @Subscribe
    fun onStatePicked(countryStateModel: CountryStateModel) {
        // A pick with a null stateID leaves the model and regionName unchanged, but updateData is
        // still called.
        countryStateModel.stateID?.let { stateId ->
            model?.stateID = stateId
            regionName = countryStateModel.name
        }
        viewModel.updateData()
    }

    @Subscribe
    fun onNotesAttached(noteUpdateMessage: NoteUpdateBusMessage) {

        // Indices refer to positions in model.notes. ADDED appends, DELETED removes at the index
        // and throws if it is out of range, and UPDATED replaces only when both note and index are
        // present. Any other action changes nothing, but updateData still runs.
        when (noteUpdateMessage.action) {
            NoteUpdateBusMessage.Action.ADDED -> {
                noteUpdateMessage.note?.let {
                    model?.notes?.add(it)
                }
            }
            NoteUpdateBusMessage.Action.DELETED -> {
                noteUpdateMessage.index?.let {
                    model?.notes!!.removeAt(it)
                }
            }
            NoteUpdateBusMessage.Action.UPDATED -> {
                if (noteUpdateMessage.note != null && noteUpdateMessage.index != null)
                    model?.notes!!.set(noteUpdateMessage.index!!, noteUpdateMessage.note!!)
            }
            else -> {}
        }
        viewModel.updateData()
    }

    // EDIT CLICKED
    override fun onEditClick(
        model: NoteModel?,
        pos: Int
    ) { //show file attachments fragment to edit note
        // Editing an existing note is refused offline with a snackbar, before the notes screen is
        // opened.
        if (!isNetworkConnected(requireContext())) {
            this@MissingPlannerFragment.snackbar(R.string.errorNetworkConnection)
            return
        }
        openNotesScreen(model, pos)
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so state and note messages posted while the fragment is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        //restore normal color
        if (model?.type != "Exception") changeStatusBarColor(
            requireContext(),
            activity?.window,
            arguments?.getInt(
                ARG_DESTROY_COLOR
            )!!
        )
        super.onDestroy()
    }

    /**
     * Returns true when this fragment takes over back navigation and false when the caller may
     * proceed. A running operation blocks back navigation with an information dialog. Otherwise,
     * changed dates or state open showChangesDialog: its first lambda saves by type, and its
     * second calls dismis. Notes are not compared here; onBackEvent handles them.
     */
    fun detectChanges(dismis: () -> Unit): Boolean {
        if (viewModel.isProcessing.value == true) {
            //blocked back press
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.missingPlannerBackBlocked_dialog_title))
                .setMessage(getString(R.string.missingPlannerBackBlocked_dialog_message))
                .setCancelable(true)
                .setNeutralButton(getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
            return true
        } else {
            if (pickedDateStart != initStartDate || pickedDateEnd != initEndDate || model?.stateID != initStateId) {
                showChangesDialog(
                    {
                        if (model?.type == "Missing") { //save missing date to manual
                            viewModel.updateMissingDays(
                                requireContext(), pickedDateStart, pickedDateEnd, model
                            )
                        } else { // save manually added
                            // Exception entries have nothing to save, so this choice just returns
                            // without calling the view model.
                            if (model?.type == "Exception") return@showChangesDialog
                            viewModel.deleteTimelineEntry(
                                requireContext(), model,
                                pickedDateStart,
                                pickedDateEnd,
                                replaceTimelineAfterDelete = true
                            )
                        }
                    }, { dismis() })
                return true
            }
        }
        return false
    }

    /**
     * Without a tag, plain onBackPressed is used.
     */
    private fun goBackAfterSave() {
        if (poppingTag != null) {
            this@MissingPlannerFragment.safelyPopTag(poppingTag!!)
        } else {
            onBackPressed()
        }
    }

    fun onBackEvent() {
        // If the notes differ from the baseline, initModel takes the working list, which makes the
        // two share one list, and an update event is posted so listeners reload.
        if (!equalNotesLists(initModel?.notes, model?.notes)) {
            initModel?.notes = model?.notes
            EventBus.getDefault().post(IsMissingDaysUpdated())
        }
    }

    private fun showMissingDayDialog() {
        // Opens the exception planner with the working model and the picked dates; nothing happens
        // if model is null.
        if (model != null) {
            this.addFragmentSafely(
                ExceptionDaysPlannerFragment.newInstance(model!!, pickedDateStart, pickedDateEnd),
                "exception_days_planner",
                false,
                true,
                R.id.container,
                enterAnimation = R.anim.slide_in_right,
                exitAnimation = R.anim.slide_out_left,
                popEnterAnimation = R.anim.slide_in_right,
                popExitAnimation = R.anim.slide_out_left
            )
        }

    }

    private fun setProcessing(processing: Boolean) {
        // While processing, every cached interactive view is dimmed to Constants.DISABLED_OPACITY
        // and disabled; otherwise they go back to full opacity and are enabled.
        val transparency = if (processing) Constants.DISABLED_OPACITY else 1f

        interactableItems.forEach { view ->
            view.alpha = transparency
            view.isEnabled = !processing
        }
    }

    /**
     * UNRESTRICTED_DAYS starts with no dates picked and labels Missing entries as Manual;
     * STANDARD_USE preloads the entry's own dates.
     */
    enum class MissingPlannerPurpose {
        STANDARD_USE,
        UNRESTRICTED_DAYS
    }

    /**
     * Argument keys are read in onViewCreated and onDestroy. newInstance takes the entry, the
     * status bar colour to restore on destroy, and the picker bounds. It also takes the purpose
     * and an optional back-stack tag; a null tag makes saves call onBackPressed.
     */
    companion object {
        const val ARG_MISSING_RANGE = "arg_missing_range"
        const val ARG_START_DATE = "arg_start_date"
        const val ARG_END_DATE = "arg_end_date"
        const val ARG_PURPOSE = "arg_purpose"
        const val ARG_TAG_TO_POP_ON_SAVE = "arg_tag_to_pop_on_save"
        const val ARG_DESTROY_COLOR = "arg_destroy_color"

        fun newInstance(
            missedRange: MissingDaysModel,
            destroyColor: Int,
            startDate: Long,
            endDate: Long,
            purpose: MissingPlannerPurpose,
            tagForPoppingOnSave: String? = null
        ) = MissingPlannerFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_MISSING_RANGE, missedRange)
                putInt(ARG_DESTROY_COLOR, destroyColor)
                putLong(ARG_START_DATE, startDate)
                putLong(ARG_END_DATE, endDate)
                putSerializable(ARG_PURPOSE, purpose)
                putString(ARG_TAG_TO_POP_ON_SAVE, tagForPoppingOnSave)
            }
        }
    }
}
