/*
 * Shows one year's plannings as a list that mixes planned periods with the unplanned gaps between
 * them. The year comes from the fragment arguments set by newInstance, and each load goes through
 * TimelinePlanningsVM.getPlannedDays. A load runs when the view is created, on swipe-to-refresh
 * and on each IsPlannedDaysUpdated event received while the fragment is started. The view model's
 * LiveData fills the adapter and toggles the empty text and the progress views, and tapping an
 * item opens PlannedPlannerFragment for that range.
 */
package com.quavozo.taxbird.ui.fragments.main.timeline.planning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentTimelineListBinding
import com.quavozo.taxbird.dataflow.models.IsPlannedDaysUpdated
import com.quavozo.taxbird.dataflow.models.responsemodel.PlanningModel
import com.quavozo.taxbird.ui.adapters.timeline.TimelinePlannedListRvAdapter
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.extensions.setIsVisible
import com.quavozo.taxbird.ui.fragments.main.planned.planned_planner.PlannedPlannerFragment
import com.quavozo.taxbird.util.addFragmentSafely
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TimelinePlanningsFragment : BoundBaseFragment<TimelinePlanningsVM, FragmentTimelineListBinding>(),
	TimelinePlannedListRvAdapter.OnItemClickListener
{
	lateinit var rvAdapter: TimelinePlannedListRvAdapter
	// Year string read from the arguments; it is reused for every reload and in the empty-state
	// text, and stays empty until onViewCreated assigns it.
	private var pickedYear = ""

	/*------------------------------------------------MAIN---------------------------------------------------------*/

	override val viewModelClass get() = TimelinePlanningsVM::class.java

	override val name get() = getString(R.string.missingListTvTitle)

	override val observeLiveData: (TimelinePlanningsVM.() -> Unit) get() = {
		planningsData.observe(this@TimelinePlanningsFragment) { list ->
			rvAdapter.setItems(list)
		}
		noPlanningForYear.observe(this@TimelinePlanningsFragment) {
			// The empty text embeds pickedYear, so it names the year this fragment was opened for.
			binding.plannedListTvEmpty.setIsVisible(it)
			binding.plannedListTvEmpty.text =
				getString(R.string.plannedListTvEmpty, getString(R.string.missingPlannerTvTypePlanned), pickedYear)
		}

		progressLiveData.observe(this@TimelinePlanningsFragment) { isProgressShown ->
			if (isProgressShown)
				binding.mainHeaderPv.visibility = View.VISIBLE
			else {
				// When progress ends, the swipe-refresh spinner is also stopped; otherwise it
				// would keep spinning after a pull-to-refresh load finishes.
				binding.mainHeaderPv.visibility = View.GONE
				binding.timelineListSrl.isRefreshing = false
			}
		}
	}

	override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
		FragmentTimelineListBinding.inflate(inflater, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The listener reads pickedYear only when a refresh fires, so registering it before the
		// assignment below still uses the argument year.
		binding.timelineListSrl.setOnRefreshListener {
			viewModel.getPlannedDays(pickedYear)
		}
		// Throws if the fragment was created without ARG_YEAR, so instances must come from
		// newInstance.
		pickedYear = arguments?.getString(ARG_YEAR)!!
		rvAdapter = TimelinePlannedListRvAdapter(requireContext())
		rvAdapter.onItemClickListener = this
		binding.plannedListRv.layoutManager = LinearLayoutManager(requireContext())
		binding.plannedListRv.adapter = rvAdapter

		// Initial load; results arrive through the observers in observeLiveData.
		viewModel.getPlannedDays(pickedYear)
	}

	// Reloads the current year whenever another screen posts IsPlannedDaysUpdated on the default
	// EventBus.
	@Subscribe
	fun onPlannedDaysUpdated(model: IsPlannedDaysUpdated){
		viewModel.getPlannedDays(pickedYear)
	}

	override fun onStart() {
		super.onStart()
		// Registration lasts only from onStart to onStop, so events posted while the fragment is
		// stopped are not received.
		EventBus.getDefault().register(this)
	}

	override fun onStop() {
		EventBus.getDefault().unregister(this)
		super.onStop()
	}
	/*------------------------------------------------ADAPTER CALLBACKS---------------------------------------------------------*/
	override fun onItemClick(
		model: PlanningModel,
		startDate: String?,
		endDate: String?,
		startStateId: Int?,
		endStateId: Int?
	) {
		// Opens the planner on R.id.container for the tapped entry, passing its model, date range
		// and start and end state ids.
		addFragmentSafely(
			PlannedPlannerFragment.newInstance(
				model,
				startDate,
				endDate,
				startStateId,
				endStateId
			),
			"planning_planner", false, true, R.id.container, R.anim.slide_in_right, R.anim.slide_out_left,
			R.anim.slide_in_right, R.anim.slide_out_left
		)
	}

	companion object {
		const val ARG_YEAR = "arg_year"

		/**
		 * The year is stored as a string and parsed with toInt by the view model, so it must be
		 * numeric.
		 */
		fun newInstance(year: String): TimelinePlanningsFragment {
			val arguments = Bundle()
			val fragment = TimelinePlanningsFragment()

			arguments.putString(ARG_YEAR, year)
			fragment.arguments = arguments
			return fragment
		}

	}

}
