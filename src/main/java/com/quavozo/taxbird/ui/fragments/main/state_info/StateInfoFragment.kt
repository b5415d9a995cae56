/*
 * Shows one state's day count for a chosen year, either in actual mode (days already spent there)
 * or in planned mode (projected and planned days). The three arguments written by newInstance are
 * read in onViewCreated, which builds the lists and asks StateInfoVM to load data. The LiveData
 * observers then feed setStateInfo and the two StateInfoRvAdapter lists. Item clicks from the
 * adapters open planner or selection fragments in R.id.container. While the fragment is started,
 * EventBus update events trigger a reload.
 */
package com.quavozo.taxbird.ui.fragments.main.state_info

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentStateInfoBinding
import com.quavozo.taxbird.dataflow.models.IsActualNeedsToLoadModel
import com.quavozo.taxbird.dataflow.models.IsMissingDaysUpdated
import com.quavozo.taxbird.dataflow.models.IsPlannedDaysUpdated
import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.dataflow.models.StateModelInfo
import com.quavozo.taxbird.dataflow.models.getBackgroundColor
import com.quavozo.taxbird.dataflow.models.getDaysLeft
import com.quavozo.taxbird.dataflow.models.getDaysProjected
import com.quavozo.taxbird.dataflow.models.getThumbOvalColor
import com.quavozo.taxbird.dataflow.models.responsemodel.PlanningModel
import com.quavozo.taxbird.ui.adapters.actual.StateInfoRvAdapter
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.MissingListFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.missing_planner.MissingPlannerFragment
import com.quavozo.taxbird.ui.fragments.main.planned.planned_planner.PlannedPlannerFragment
import com.quavozo.taxbird.ui.fragments.main.timeline.entry_selection.EntrySelectionFragment
import com.quavozo.taxbird.util.DateUtilities
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.onClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Calendar

class StateInfoFragment :
    BoundBaseFragment<StateInfoVM, FragmentStateInfoBinding>(),
    StateInfoRvAdapter.OnItemClickListener {

    /**
     * лист для актуальных таймлайнов
     */
    lateinit var rvAdapter: StateInfoRvAdapter

    /**
     * лист для спланированных таймлайнов
     */
    lateinit var rvAdapterPlanned: StateInfoRvAdapter

    /**
     * State id from the arguments; passed to both adapters and to every loadStateInfo call.
     */
    private var stateId: Int? = null

    /**
     * true - актуальные данные [IsActualNeedsToLoadModel]
     * false - data for plans
     */
    private var isActual: Boolean = true

    /**
     * Year string from the arguments, used for loading, for the MissingListFragment it opens, and
     * for the planned-mode header label.
     */
    private var pickedYear = ""

    override val viewModelClass = StateInfoVM::class.java

    /**
     * Runs with StateInfoVM as receiver, so each LiveData is observed with this fragment as
     * lifecycle owner. The handlers use rvAdapter, which onViewCreated assigns before it calls
     * loadStateInfo.
     */
    override val observeLiveData: StateInfoVM.() -> Unit = {
        stateInfoData.observe(this@StateInfoFragment) { it -> setStateInfo(it) }
        fullMissingData.observe(this@StateInfoFragment) { rvAdapter.fullMissingModels.addAll(it) }
        fullPlanningsData.observe(this@StateInfoFragment) { rvAdapterPlanned.fullPlanningModels.addAll(it) }
        alertMissingData.observe(this@StateInfoFragment) { needsToShow: Boolean ->
            if (needsToShow) binding.stateInfoAlertMissing.root.visibility =
                View.VISIBLE else binding.stateInfoAlertMissing.root.visibility = View.GONE
        }
        isEntireCountry.observe(this@StateInfoFragment) { bool ->
            rvAdapter.isEntireCountry = bool
            // rvAdapterPlanned exists only in planned mode, so it is guarded here; in actual mode
            // only the main list receives the flag.
            if (::rvAdapterPlanned.isInitialized) rvAdapterPlanned.isEntireCountry = bool
        }
        progressLiveData.observe(this@StateInfoFragment) { showProgress ->
            if (showProgress) binding.stateInfoPv.visibility = View.VISIBLE
            else binding.stateInfoPv.visibility = View.GONE
        }
    }

    /**
     * Fixed name string returned to the base fragment's name property.
     */
    override val name: String get() {
        return "StateInfoFragment"
    }

    override fun getBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentStateInfoBinding = FragmentStateInfoBinding.inflate(inflater, container, false)

    /**
     * Reads the arguments, wires the clicks, creates the lists and starts loading, in that order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateId = arguments?.getInt(ARG_STATE_ID)
        // The `!!` on year and mode requires that the fragment was built through newInstance,
        // which always writes both keys.
        pickedYear = arguments?.getString(ARG_YEAR)!!
        isActual = arguments?.getBoolean(ARG_IS_ACTUAL)!!

        // Toggles the collapsible info text and swaps the label and arrow icon between the
        // expanded and collapsed states.
        binding.stateInfoTvShowMore.onClick {
            if (binding.stateInfoTvInfo.visibility == View.GONE) {
                binding.stateInfoTvInfo.visibility = View.VISIBLE
                binding.stateInfoTvShowMore.text = getString(R.string.stateInfoTvShowLess)
                setSortIconToTv(R.drawable.ic_arrow_up_sort)
            } else {
                binding.stateInfoTvInfo.visibility = View.GONE
                binding.stateInfoTvShowMore.text = getString(R.string.stateInfoTvShowMore)
                setSortIconToTv(R.drawable.ic_arrow_down_sort)
            }
        }

        binding.stateInfoAlertMissing.root.onClick {
            this.addFragmentSafely(
                MissingListFragment.newInstance(pickedYear),
                "missing_list",
                false,
                true,
                R.id.container,
                enterAnimation = R.anim.slide_in_right,
                exitAnimation = R.anim.slide_out_left,
                popEnterAnimation = R.anim.slide_in_right,
                popExitAnimation = R.anim.slide_out_left
            )
        }

        // The main list is always created and shows the timelines in both modes.
        rvAdapter = StateInfoRvAdapter(requireContext(), stateId)
        rvAdapter.onItemClickListener = this
        binding.stateInfoRvActual.layoutManager = LinearLayoutManager(context)
        binding.stateInfoRvActual.adapter = rvAdapter

        // The planned list is created only in planned mode. In actual mode rvAdapterPlanned stays
        // uninitialized, so later code reaches it only behind an isActual or isInitialized check.
        if (!isActual) {
            rvAdapterPlanned = StateInfoRvAdapter(requireContext(), stateId)
            rvAdapterPlanned.onItemClickListener = this
            binding.stateInfoRvPlanned.layoutManager = LinearLayoutManager(context)
            binding.stateInfoRvPlanned.adapter = rvAdapterPlanned
        }
        // Loading starts only after both adapters are attached, so the observers can populate
        // them.
        viewModel.loadStateInfo(stateId, pickedYear, isActual)
    }

    /**
     * Reloads after planned days change. In actual mode it first posts a sticky
     * IsActualNeedsToLoadModel, which EventBus keeps and delivers to subscribers that register
     * later.
     */
    @Subscribe()
    fun onPlannedDaysUpdated(model: IsPlannedDaysUpdated) {
        if (isActual) {
            EventBus.getDefault().postSticky(IsActualNeedsToLoadModel())
        }
        viewModel.loadStateInfo(stateId, pickedYear, isActual)
    }

    /**
     * Same reload path as onPlannedDaysUpdated, triggered by missing-day updates.
     */
    @Subscribe()
    fun onActualDaysUpdated(model: IsMissingDaysUpdated) {
        if (isActual) {
            EventBus.getDefault().postSticky(IsActualNeedsToLoadModel())
        }
        viewModel.loadStateInfo(stateId, pickedYear, isActual)
    }

    /**
     * Registration is paired with unregister in onStop, so update events reach this fragment only
     * while it is started.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Places the icon at the end side of the show-more text, following the layout direction.
     */
    private fun setSortIconToTv(icon: Int) {
        binding.stateInfoTvShowMore.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null, ContextCompat.getDrawable(requireContext(), icon), null
        )
    }


    /**
     * Fills the state card from one StateModelInfo.
     */
    private fun setStateInfo(modelInfo: StateModelInfo?) {
        // A null or zero threshold hides the counter and sets a non-null model's threshold to 0.
        // The later arc setup and the info-block check both read this 0.
        if (modelInfo?.threshold == null || (modelInfo != null && modelInfo.threshold == 0)) {
            binding.stateInfoState.itemPlannedClCounter.visibility = View.GONE
            modelInfo?.threshold = 0
        } else {
            binding.stateInfoState.itemPlannedClCounter.visibility = View.VISIBLE
        }

        // days left counter
        var daysLeft =
            modelInfo?.let { it.getDaysLeft() }
                ?: 0
        // A negative days-left value makes the arc full and shows 0 in the counter. Example: days
        // left -5 with a count of 190 gives an arc of 190/190. Otherwise the arc runs against the
        // threshold: threshold 120 and count 45 gives 45/120.
        if (daysLeft < 0) {
            binding.stateInfoState.itemPlannedArc.maxProgress = getCountOfDays(modelInfo)
            binding.stateInfoState.itemPlannedArc.progress = getCountOfDays(modelInfo)
            daysLeft = 0
        } else {
            binding.stateInfoState.itemPlannedArc.maxProgress = modelInfo?.threshold!!
            binding.stateInfoState.itemPlannedArc.progress = getCountOfDays(modelInfo)
        }
        // The model's extension functions return drawable resource ids for the card background and
        // the arc thumb.
        binding.stateInfoState.itemPlannedFlBg.background =
            context?.getDrawable(
                (if (modelInfo != null) modelInfo.getBackgroundColor() else null)!!
            )
        binding.stateInfoState.itemPlannedArc.setThumbFinish(
            context?.getDrawable(
                (if (modelInfo != null) modelInfo.getThumbOvalColor() else null)!!
            )!!
        )
        binding.stateInfoState.itemPlannedTvDaysLeftCounter.text = daysLeft.toString()
        // A null or empty state name falls back to the generic "others" string.
        binding.stateInfoState.itemPlannedTvStateName.text =
            modelInfo?.stateName.let { if (!it.isNullOrEmpty()) it else context?.getString(R.string.itemActualTvStateNameOthers) }

        // Actual mode hides the planned-days text and divider and shows days spent at 16sp.
        // Planned mode shows projected and planned days at 14sp and uses the "to go" plural for
        // the counter.
        if (isActual) {
            binding.stateInfoState.itemPlannedTvDaysPlanned.visibility = View.GONE
            binding.stateInfoState.itemPlannedVDiv.visibility = View.GONE

            binding.stateInfoState.itemPlannedTvStateDaysProjected.text =
                context?.resources?.let {
                    it.getQuantityString(
                        R.plurals.daysInPlurals,
                        modelInfo?.daysIn!!, modelInfo.daysIn
                    )
                }
            binding.stateInfoState.itemPlannedTvStateDaysProjected.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                16f
            )
            binding.stateInfoState.itemPlannedTvDaysLeft.text =
                context?.resources?.getQuantityString(
                    R.plurals.daysLeftPlurals,
                    daysLeft,
                    daysLeft
                )
        } else {
            binding.stateInfoState.itemPlannedTvStateDaysProjected.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                14f
            )
            binding.stateInfoState.itemPlannedTvDaysPlanned.visibility = View.VISIBLE
            binding.stateInfoState.itemPlannedVDiv.visibility = View.VISIBLE
            binding.stateInfoState.itemPlannedTvStateDaysProjected.text =
                context?.getString(
                    R.string.itemPlannedTvStateDaysProjected,
                    modelInfo?.let { it.getDaysProjected() }
                )

            binding.stateInfoState.itemPlannedTvDaysPlanned.text =
                context?.getString(R.string.itemActualTvDaysPlanned, modelInfo?.daysPlanned)

            binding.stateInfoState.itemPlannedTvDaysLeft.text =
                context?.resources?.getQuantityString(
                    R.plurals.daysToGoPlurals,
                    daysLeft,
                    daysLeft
                )
        }

        // This replaces the click listener set in onViewCreated with the same action.
        binding.stateInfoAlertMissing.root.onClick { onAlertMissingDaysClicked() }

        binding.stateInfoState.root.visibility = View.VISIBLE

        // The info block is shown only when the threshold is nonzero and there is info text. This
        // method sets it visible and never hides it.
        if (modelInfo?.threshold != null && (modelInfo != null && modelInfo.threshold != 0)) {
            if (!modelInfo?.stateInfo.isNullOrEmpty()) {
                binding.stateInfoClInfo.visibility = View.VISIBLE
                binding.stateInfoTvInfo.text = modelInfo?.stateInfo
            }
        }

        // Timelines go to the main list in both modes. Plannings go to the second list only in
        // planned mode.
        rvAdapter.setItems(modelInfo?.timelines!!)
        if (!isActual) {
            // If the picked year is numeric and later than the current calendar year, the header
            // shows that year. A non-numeric year or the current or an earlier year shows today's
            // date formatted as "MMM dd, yyyy".
            if (pickedYear.toIntOrNull() != null && pickedYear.toInt() > Calendar.getInstance()
                    .get(Calendar.YEAR)
            ) {
                binding.stateInfoTvToday.text = getString(R.string.stateInfoTvYear, pickedYear)
            } else {
                binding.stateInfoTvToday.text = getString(
                    R.string.stateInfoTvToday,
                    DateUtilities.getDateFormatFromMillis(
                        "MMM dd, yyyy",
                        System.currentTimeMillis()
                    )
                )
            }
            binding.stateInfoTvToday.visibility = View.VISIBLE
            binding.stateInfoRvPlanned.visibility = View.VISIBLE
            rvAdapterPlanned.setItems(modelInfo!!.plannings)
        }

        // The residence and reversed icons are shown only when their flag is exactly true; null
        // hides them.
        binding.stateInfoState.ivResidencePlanned.visibility =
            if (modelInfo!!.isResidence == true) View.VISIBLE else View.GONE
        binding.stateInfoState.ivReversePlanned.visibility =
            if (modelInfo.isReversed == true) View.VISIBLE else View.GONE
    }


    /**
     * Opens the missing-days list for the picked year, sliding in from the right.
     */
    private fun onAlertMissingDaysClicked() {
        this.addFragmentSafely(
            MissingListFragment.newInstance(
                pickedYear
            ),
            "missing_list",
            false,
            true,
            R.id.container,
            enterAnimation = R.anim.slide_in_right,
            exitAnimation = R.anim.slide_out_left,
            popEnterAnimation = R.anim.slide_in_right,
            popExitAnimation = R.anim.slide_out_left
        )
    }

    /**
     * Клик по элементу с не запланированными днями
     */
    override fun onItemClick(model: MissingDaysModel) {
        // The view model supplies the date bounds that the opened editor allows for this item.
        val lesserDate = viewModel.getEarliestSelectableDate(model)
        val greaterDate = viewModel.getLatestSelectableDate(model)

        // several states in one manual entry: let the user choose which one to edit
        if ((model.actualStateIDs?.size ?: 0) > 1 && model.type == "Manual") {
            this.addFragmentSafely(
                EntrySelectionFragment.newInstance(model, lesserDate, greaterDate),
                "entry_selection",
                false,
                true,
                R.id.container,
                enterAnimation = R.anim.slide_in_right,
                exitAnimation = R.anim.slide_out_left,
                popEnterAnimation = R.anim.slide_in_right,
                popExitAnimation = R.anim.slide_out_left
            )
        } else this.addFragmentSafely(
            MissingPlannerFragment.newInstance(
                model,
                R.color.colorPrimary,
                startDate = lesserDate,
                endDate = greaterDate,
                purpose = MissingPlannerFragment.MissingPlannerPurpose.STANDARD_USE
            ),
            "missing_planner",
            false,
            true,
            R.id.container,
            enterAnimation = R.anim.slide_in_right,
            exitAnimation = R.anim.slide_out_left,
            popEnterAnimation = R.anim.slide_in_right,
            popExitAnimation = R.anim.slide_out_left
        )
    }

    /**
     * Клик по спланированному запланированному дню
     */
    override fun onPlanningItemClick(
        model: MissingDaysModel,
        startDate: String?,
        endDate: String?,
        startStateId: Int?,
        endStateId: Int?
    ) {
        // Builds the PlanningModel from the first timeline id, the start and end millis strings
        // converted to server time, the first note (or null), and the type. The timeline ids and
        // both dates must be non-null and the dates must parse as Long.
        val planningModel =
            PlanningModel(
                model.timelineIDs!![0], DateUtilities.getServerTimeFromMillis(
                    model.dateStart!!.toLong()
                ), DateUtilities.getServerTimeFromMillis(
                    model.dateEnd!!.toLong()
                ), model.stateID,
                (if (model.notes?.isNotEmpty() == true) model.notes?.get(0) else null),
                model.type
            )

        // The adapter's date range and neighbouring state ids are passed through to the planner
        // unchanged.
        this.addFragmentSafely(
            PlannedPlannerFragment.newInstance(
                planningModel,
                startDate,
                endDate,
                startStateId,
                endStateId
            ),
            "planning_planner",
            false,
            true,
            R.id.container,
            enterAnimation = R.anim.slide_in_right,
            exitAnimation = R.anim.slide_out_left,
            popEnterAnimation = R.anim.slide_in_right,
            popExitAnimation = R.anim.slide_out_left
        )
    }

    /**
     * Returns days spent in actual mode or projected days in planned mode. The arc in setStateInfo
     * uses it for both max and progress. A null model or a null count throws.
     */
    private fun getCountOfDays(modelInfo: StateModelInfo?): Int {
        val count = if (isActual) {
            modelInfo?.daysIn
        } else {
            modelInfo?.let { it.getDaysProjected() }
        }
        return count!!
    }

    companion object {
        const val ARG_STATE_ID = "arg_state_id"
        const val ARG_YEAR = "arg_year"
        const val ARG_IS_ACTUAL = "arg_is_actual"

        /**
         * Writes the year, mode and state id under the keys that onViewCreated reads back.
         */
        fun newInstance(year: String, isActual: Boolean, stateId: Int): StateInfoFragment {
            val fragment = StateInfoFragment()
            val args = Bundle()
            args.putString(ARG_YEAR, year)
            args.putInt(ARG_STATE_ID, stateId)
            args.putBoolean(ARG_IS_ACTUAL, isActual)
            fragment.arguments = args
            return fragment
        }
    }
}
