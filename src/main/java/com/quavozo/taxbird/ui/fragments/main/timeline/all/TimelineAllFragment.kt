/*
 * Shows one year's timeline as two lists, actual (missing-day) ranges and planned ranges, and
 * opens a planner screen when a row is tapped. The year comes from the arguments set by
 * newInstance. onViewCreated reads it, wires both adapters and asks the view model for that year's
 * timelines. Pull-to-refresh and the two EventBus update events repeat the same request. The
 * LiveData observers then push each new list into the adapter created in onViewCreated.
 */
package com.quavozo.taxbird.ui.fragments.main.timeline.all

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentTimelineAllBinding
import com.quavozo.taxbird.dataflow.models.IsMissingDaysUpdated
import com.quavozo.taxbird.dataflow.models.IsPlannedDaysUpdated
import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.dataflow.models.responsemodel.PlanningModel
import com.quavozo.taxbird.ui.adapters.missing_days.MissingDaysRvAdapter
import com.quavozo.taxbird.ui.adapters.timeline.TimelinePlannedListRvAdapter
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.missing_planner.MissingPlannerFragment
import com.quavozo.taxbird.ui.fragments.main.planned.planned_planner.PlannedPlannerFragment
import com.quavozo.taxbird.ui.fragments.main.timeline.entry_selection.EntrySelectionFragment
import com.quavozo.taxbird.util.DateUtilities
import com.quavozo.taxbird.util.addFragmentSafely
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TimelineAllFragment : BoundBaseFragment<TimelineAllVM, FragmentTimelineAllBinding>(), MissingDaysRvAdapter.OnItemClickListener, TimelinePlannedListRvAdapter.OnItemClickListener {

    /**
     * Year string passed to every getUserTimelines call; it is replaced from the arguments in
     * onViewCreated before the first request.
     */
    private var pickedYear: String = ""

    companion object {
        const val ARG_YEAR = "arg_year"

        /**
         * The year is stored under ARG_YEAR; onViewCreated reads it with a non-null assertion, so
         * a fragment built without this factory throws there.
         */
        fun newInstance(year: String): TimelineAllFragment {
            val fragment = TimelineAllFragment()
            val bundle = Bundle()
            bundle.putString(ARG_YEAR, year)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var rvAdapter: MissingDaysRvAdapter
    lateinit var rvAdapterPlanned: TimelinePlannedListRvAdapter
    
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTimelineAllBinding {
        return FragmentTimelineAllBinding.inflate(inflater, container, false)
    }

    override val viewModelClass: Class<TimelineAllVM> = TimelineAllVM::class.java
    /**
     * Each source feeds one view: actual ranges go to rvAdapter, planned ranges go to
     * rvAdapterPlanned, and the progress flag toggles the progress view.
     */
    override val observeLiveData: (TimelineAllVM) -> Unit = { timelineViewModel ->
        timelineViewModel.allActualData.observe(this)
        { list ->
            rvAdapter.setItems(list)
        }

        timelineViewModel.fullPlanningsData.observe(this)
        { list ->
            rvAdapterPlanned.setItems(list)
        }

        timelineViewModel.progressLiveData.observe(this) { show ->
            if (show) binding.timelineAllPv.visibility = View.VISIBLE
            else {
                // Hiding progress also ends the swipe-refresh spinner, so a pull-to-refresh stops
                // animating when the reload it triggered finishes loading.
                binding.timelineAllPv.visibility = View.INVISIBLE
                binding.timelineAllSrl.isRefreshing = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is set before pickedYear is read, but it only runs on a later user gesture,
        // when the year has already been assigned.
        binding.timelineAllSrl.setOnRefreshListener {
            viewModel.getUserTimelines(pickedYear)
        }

        // Throws NullPointerException if the arguments or the ARG_YEAR entry are missing.
        pickedYear = arguments?.getString(ARG_YEAR)!!

        binding.timelineAllTvToday.text = getString(R.string.stateInfoTvToday, DateUtilities.getDateFormatFromMillis("MMM dd, yyyy", System.currentTimeMillis()))

        //Actual Planning User
        rvAdapter = MissingDaysRvAdapter(requireContext())
        rvAdapter.onItemClickListener = this
        binding.timelineAllRvActual.layoutManager = LinearLayoutManager(context)
        binding.timelineAllRvActual.adapter = rvAdapter

        //Planned Planning
        rvAdapterPlanned = TimelinePlannedListRvAdapter(requireContext())
        rvAdapterPlanned.onItemClickListener = this
        binding.timelineAllRvPlanned.layoutManager = LinearLayoutManager(context)
        binding.timelineAllRvPlanned.adapter = rvAdapterPlanned

        viewModel.getUserTimelines(pickedYear)

        // When the picked year is earlier than the current calendar year, the future section is
        // hidden and the past label shows the year. When it is later, the past section is hidden
        // and the today label shows the year instead of today's date. When the years are equal, or
        // the year is not numeric, both sections stay and the date label is kept.
        val pickedYearInt: Int? = pickedYear.toIntOrNull()
        if (pickedYearInt != null) {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            when {
                pickedYearInt < currentYear -> {
                    binding.futureContainerCl.visibility = View.GONE
                    binding.timelineAllTvPast.text = getString(R.string.stateInfoTvYear, pickedYear)
                }
                pickedYearInt > currentYear -> {
                    binding.pastContainerCl.visibility = View.GONE
                    binding.timelineAllTvToday.text = getString(R.string.stateInfoTvYear, pickedYear)
                }
            }
        }
    }

    /**
     * Both subscribers reload the whole year, whatever the event's contents, so edits made in the
     * planner screens show up here.
     */
    @Subscribe
    fun onManualDaysUpdated(model: IsMissingDaysUpdated){
        viewModel.getUserTimelines(pickedYear)
    }

    @Subscribe
    fun onPlannedDaysUpdated(model: IsPlannedDaysUpdated){
        viewModel.getUserTimelines(pickedYear)
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts only from onStart to onStop, so update events posted while the
        // fragment is stopped trigger no reload.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override val name: String
        get() = "TimelineAllFragment"

    /**
     * The view model supplies the bounds of the selectable dates for the tapped range. A "Manual"
     * range with two or more state ids opens entry selection first. A null list, a single id or
     * any other type goes straight to the missing planner.
     */
    override fun onItemClick(model: MissingDaysModel) {
        val startDate = viewModel.getEarliestSelectableDate(model)
        val endDate = viewModel.getLatestSelectableDate(model)
        val stateIDsList = model.actualStateIDs
        if(stateIDsList!=null && stateIDsList.size > 1 && model.type == "Manual"){
            addFragmentSafely(EntrySelectionFragment.newInstance(model, startDate, endDate),
                "entry_selection", false, true, R.id.container
                , R.anim.slide_in_right, R.anim.slide_out_left
                , R.anim.slide_in_right, R.anim.slide_out_left)
        }else{
            addFragmentSafely(MissingPlannerFragment.newInstance(missedRange = model, destroyColor = R.color.colorPrimary, startDate, endDate, MissingPlannerFragment.MissingPlannerPurpose.STANDARD_USE)
                , "missing_planner", false, true, R.id.container
                , R.anim.slide_in_right, R.anim.slide_out_left
                , R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * Range dates and state ids arrive from the planned-list adapter and are passed to the planner
     * unchanged.
     */
    override fun onItemClick(model: PlanningModel, startDate: String?, endDate: String?, startStateId: Int?, endStateId: Int?) {
        // Stacked over the timeline on the back stack, as from the other tabs, so back returns here.
        addFragmentSafely(PlannedPlannerFragment.newInstance(model, startDate, endDate, startStateId, endStateId),
            "planning_planner", false, true, R.id.container
            , R.anim.slide_in_right, R.anim.slide_out_left
            , R.anim.slide_in_right, R.anim.slide_out_left)
    }

}
