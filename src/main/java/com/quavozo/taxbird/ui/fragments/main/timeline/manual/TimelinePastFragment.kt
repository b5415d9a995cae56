/*
 * Shows one year's past timeline entries of a single type in a list and lets the user open an
 * entry for editing. newInstance stores the year and type in the arguments. onViewCreated reads
 * them back, wires the adapter and asks TimelinePastVM for data. The observers in observeLiveData
 * then switch between the list and an empty message and clear the progress indicators. Data is
 * fetched again on swipe-to-refresh and on IsMissingDaysUpdated events received between onStart
 * and onStop. A tap opens either EntrySelectionFragment or MissingPlannerFragment, bounded by
 * dates taken from the view model.
 */
package com.quavozo.taxbird.ui.fragments.main.timeline.manual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentTimelineListBinding
import com.quavozo.taxbird.dataflow.models.IsMissingDaysUpdated
import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.ui.adapters.missing_days.MissingDaysRvAdapter
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.missing_planner.MissingPlannerFragment
import com.quavozo.taxbird.ui.fragments.main.timeline.entry_selection.EntrySelectionFragment
import com.quavozo.taxbird.util.PastTimelineType
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.putEnum
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TimelinePastFragment : BoundBaseFragment<TimelinePastVM, FragmentTimelineListBinding>(),
    MissingDaysRvAdapter.OnItemClickListener {
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?):
        FragmentTimelineListBinding = FragmentTimelineListBinding.inflate(inflater, container, false)

    override val viewModelClass = TimelinePastVM::class.java

    override val name: String get() = getString(R.string.missingListTvTitle)

    /**
     * A non-empty list shows the RecyclerView and feeds the adapter. A null or empty list hides it
     * and shows a message built from the type label and the picked year.
     */
    protected override val observeLiveData: TimelinePastVM.() -> Unit = {
        manualData.observe(this@TimelinePastFragment) { manualData ->
            if (manualData?.isNotEmpty() == true) {
                binding.plannedListRv.visibility = View.VISIBLE
                binding.plannedListTvEmpty.visibility = View.GONE
                rvAdapter.setItems(manualData)
            } else {
                binding.plannedListTvEmpty.visibility = View.VISIBLE
                binding.plannedListTvEmpty.text = getString(R.string.plannedListTvEmpty,
                    if (timelineType == PastTimelineType.MANUAL) getString(R.string.missingPlannerTvTypeManual) else getString(R.string.missingPlannerTvTypeActual), pickedYear)
                binding.plannedListRv.visibility = View.GONE
            }
        }

        progressLiveData.observe(this@TimelinePastFragment) { isLoading ->
            if (isLoading) {
                binding.mainHeaderPv.visibility = View.VISIBLE
            } else {
                binding.mainHeaderPv.visibility = View.GONE
                // The swipe spinner is only cleared when loading ends, so a pull-to-refresh stays
                // visible until the fetch started by it completes.
                binding.timelineListSrl.isRefreshing = false
            }
        }
    }

    companion object {
        const val ARG_YEAR = "arg_year"
        const val ARG_TIMELINE_TYPE = "arg_timeline_type"

        fun newInstance(year: String, timelineType: PastTimelineType): TimelinePastFragment =
            TimelinePastFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_YEAR, year)
                    // The type is read back in onViewCreated with getInt, as an index into
                    // PastTimelineType.values().
                    putEnum(ARG_TIMELINE_TYPE, timelineType)
                }
            }
    }

    private var pickedYear: String = ""
    private var timelineType: PastTimelineType = PastTimelineType.MANUAL
    lateinit var rvAdapter: MissingDaysRvAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener only fires on a later user swipe, by which time pickedYear and timelineType
        // below have been set.
        binding.timelineListSrl.setOnRefreshListener {
            viewModel.getManualDays(pickedYear, timelineType)
        }

        // The year is required: a missing argument throws here, and the view model later parses it
        // with toInt, so it must be numeric.
        pickedYear = arguments?.getString(ARG_YEAR)!!
        // A negative index such as -1 falls back to MANUAL, while a missing key makes
        // Bundle.getInt return 0, the first constant.
        timelineType = arguments?.getInt(ARG_TIMELINE_TYPE)?.let {
            if (it >= 0) PastTimelineType.values()[it] else PastTimelineType.MANUAL
        }!!

        rvAdapter = MissingDaysRvAdapter(requireContext())
        rvAdapter.onItemClickListener = this

        binding.plannedListRv.layoutManager = LinearLayoutManager(context)
        binding.plannedListRv.adapter = rvAdapter
        viewModel.getManualDays(pickedYear, timelineType)
    }

    /**
     * EventBus calls this for every posted IsMissingDaysUpdated while the fragment is registered,
     * and it reloads the same year and type.
     */
    @Subscribe
    fun onManualDaysUpdated(model: IsMissingDaysUpdated) {
        viewModel.getManualDays(pickedYear, timelineType)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistering before super.onStop pairs with the registration in onStart, so no events
        // arrive while the fragment is stopped.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onItemClick(model: MissingDaysModel) {
        // The bounds come from the view model's unfiltered timeline, so they reflect neighbouring
        // entries of both types, not only those in the list.
        val earliestDateTimestamp = viewModel.getEarliestSelectableDate(model)
        val latestDateTimestamp = viewModel.getLatestSelectableDate(model)

        // Elvis binds tighter than ">", so null IDs count as 0. A "Manual" entry with 2 state IDs
        // opens entry selection; one with 1 ID, or any non-manual entry, opens the planner.
        if (model.actualStateIDs?.size ?: 0 > 1 && model.type == "Manual") {
            addFragmentSafely(
                EntrySelectionFragment.newInstance(model, earliestDateTimestamp, latestDateTimestamp), "entry_selection", false, true, R.id.container,
                R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left
            )
        } else {
            addFragmentSafely(
                    MissingPlannerFragment.newInstance(model, R.color.colorPrimary, earliestDateTimestamp, latestDateTimestamp, MissingPlannerFragment.MissingPlannerPurpose.STANDARD_USE), "missing_planner", false, true, R.id.container,
                R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }
}
