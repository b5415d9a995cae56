/*
 * Shows the user's plannings for the current and next year in a pull-to-refresh list, and opens a
 * planner screen for a tapped row. Loading is handed to PlannedListVM: the first view creation, a
 * pull-to-refresh and each IsPlannedDaysUpdated event all call getPlannedDays for the current
 * year, and the adapter is refilled whenever planningsData emits. The progress LiveData drives
 * both the header progress view and the refresh spinner. A scroll listener raises the header while
 * rows sit beneath it. The EventBus subscription lasts only from onStart to onStop.
 */
package com.quavozo.taxbird.ui.fragments.main.planned

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentPlannedListBinding
import com.quavozo.taxbird.dataflow.models.IsPlannedDaysUpdated
import com.quavozo.taxbird.dataflow.models.responsemodel.PlanningModel
import com.quavozo.taxbird.ui.adapters.planned.PlannedListRvAdapter
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.main.planned.planned_planner.PlannedPlannerFragment
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.MiscellaneousUtils
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PlannedListFragment : BoundBaseFragment<PlannedListVM, FragmentPlannedListBinding>(), PlannedListRvAdapter.OnItemClickListener {
    companion object {
        fun newInstance(): PlannedListFragment {
            return PlannedListFragment()
        }
    }

    /**
     * Must be assigned before planningsData delivers a value, because the observer below calls
     * setItems on it directly and an unassigned lateinit throws.
     */
    lateinit var rvAdapter: PlannedListRvAdapter

    override val viewModelClass: Class<PlannedListVM>
        get() = PlannedListVM::class.java

    override val observeLiveData: PlannedListVM.() -> Unit = {
        planningsData.observe(this@PlannedListFragment) {
            rvAdapter.setItems(it)
        }

        progressLiveData.observe(this@PlannedListFragment) {
            if (it) {
                binding.plannedListMainHeader.mainHeaderPv.visibility = View.VISIBLE
            } else {
                // Refreshing is switched off only on this branch, so the pull-to-refresh spinner
                // keeps turning until loading reports false.
                binding.plannedListMainHeader.mainHeaderPv.visibility = View.GONE
                binding.plannedListSrl.isRefreshing = false
            }
        }
    }


    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPlannedListBinding {
        return FragmentPlannedListBinding.inflate(inflater, container, false)
    }

    override val name: String get() {
        return getString(R.string.missingListTvTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.plannedListSrl.setOnRefreshListener {
            // Always reloads the current year; the view model then chains the following year
            // itself, so one refresh rebuilds both years.
            viewModel.getPlannedDays(year = Calendar.getInstance().get(Calendar.YEAR), isCurrent = true)
        }

        MiscellaneousUtils.changeStatusBarColor(requireContext(), activity?.window, R.color.mainColorBackground)
        binding.plannedListMainHeader.mainHeaderTvTitle.text = name


        rvAdapter = PlannedListRvAdapter(requireContext())
        rvAdapter.onItemClickListener = this@PlannedListFragment
        val layoutManager: LinearLayoutManager = LinearLayoutManager(context)

        binding.plannedListRv.layoutManager = layoutManager
        binding.plannedListRv.adapter = rvAdapter

        binding.plannedListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A positive dy means the content moved up, so rows now pass under the header and
                // it gets an elevation of margin_half.
                if (dy > 0) {
                    binding.mainHeader.elevation =
                        resources.getDimensionPixelSize(R.dimen.margin_half).toFloat()
                } else {
                    // Header is flat only while the list is scrolled to its very top
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        binding.mainHeader.elevation = 0f
                    } else {
                        binding.mainHeader.elevation =
                            resources.getDimensionPixelSize(R.dimen.margin_half).toFloat()
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        // The result arrives through planningsData only once both the current and the next year
        // have been built.
        viewModel.getPlannedDays(year = Calendar.getInstance().get(Calendar.YEAR), isCurrent = true)
    }

    override fun onDestroyView() {
        // Removes the scroll listener, which holds binding and layoutManager, before the view is
        // torn down.
        binding.plannedListRv.clearOnScrollListeners()
        super.onDestroyView()
    }

    /**
     * Any IsPlannedDaysUpdated post triggers a full reload of both years, and the payload itself
     * is never read. Because registration lasts only from onStart to onStop, posts made while the
     * fragment is stopped are not received here.
     */
    @Subscribe
    fun onPlannedDaysUpdated(model: IsPlannedDaysUpdated) {
        viewModel.getPlannedDays(year = Calendar.getInstance().get(Calendar.YEAR), isCurrent = true)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Forwards the tapped model to the planner, together with the start and end dates and state
     * ids the adapter supplied, unchanged and possibly null.
     */
    override fun onItemClick(
        model: PlanningModel,
        startDate: String?,
        endDate: String?,
        startStateId: Int?,
        endStateId: Int?
    ) {
        // The planner is stacked over this list on the back stack, so Back returns here.
        addFragmentSafely(
            fragment = PlannedPlannerFragment.newInstance(
                model,
                startDate,
                endDate,
                startStateId,
                endStateId
            ),
            tag = "planning_planner",
            addToBackStack = true,
            containerViewId = R.id.container,
            enterAnimation = R.anim.slide_in_right,
            exitAnimation = R.anim.slide_out_left,
            popEnterAnimation = R.anim.slide_in_right,
            popExitAnimation = R.anim.slide_out_left
        )
    }

}
