/*
 * Shows the missing-day records for one picked year, lets the user switch the year from a popup,
 * and opens an editing screen for a tapped record. onViewCreated reads the year from the
 * arguments, wires the swipe-to-refresh and the RecyclerView, and asks the view model to load that
 * year. The observers in observeLiveData then fill the adapter, toggle the empty message, and show
 * or hide the progress indicators. pickedYear is the shared state: the popup changes it, and
 * refresh gestures and IsMissingDaysUpdated events reload whatever it currently holds. The
 * EventBus subscription only lasts between onStart and onStop.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentMissingListBinding
import com.quavozo.taxbird.dataflow.models.IsMissingDaysUpdated
import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.ui.adapters.missing_days.MissingDaysRvAdapter
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.missing_planner.MissingPlannerFragment
import com.quavozo.taxbird.ui.fragments.main.timeline.entry_selection.EntrySelectionFragment
import com.quavozo.taxbird.util.DateUtilities
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.onClick

import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MissingListFragment : BoundBaseFragment<MissingListVM, FragmentMissingListBinding>(),
    MissingDaysRvAdapter.OnItemClickListener {

    companion object {
        const val ARG_PICKED_YEAR: String = "arg_picked_year"

        /**
         * The year goes into the arguments bundle because onViewCreated reads it back with a
         * non-null assertion, so a fragment built without this argument throws there.
         */
        fun newInstance(pickedYear: String) = MissingListFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PICKED_YEAR, pickedYear)
            }
        }
    }

    override val viewModelClass: Class<MissingListVM>
        get() = MissingListVM::class.java

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMissingListBinding =
        FragmentMissingListBinding.inflate(inflater, container, false)

    override val name: String get() = getString(R.string.missingListTvTitle)

    override val observeLiveData: MissingListVM.() -> Unit = {

        missingDaysData.observe(this@MissingListFragment) {

            // The adapter still receives the list after this branch, so an empty result also
            // clears rows left from a previously loaded year.
            if (it.isEmpty()) {

                binding.missingListTvEmpty.visibility = View.VISIBLE
                // The message is formatted with the current pickedYear, so it names the year that
                // was just requested.
                binding.missingListTvEmpty.text = getString(R.string.missingListTvEmpty, pickedYear)
                binding.missingListRv.visibility = View.GONE

            } else {

                binding.missingListRv.visibility = View.VISIBLE
                binding.missingListTvEmpty.visibility = View.GONE

            }

            rvAdapter.setItems(it)

        }

        progressLiveData.observe(this@MissingListFragment) {

            // Only the false branch ends the swipe-refresh spinner, so a pull-to-refresh stays
            // spinning until the view model reports that progress has finished.
            if (it) {
                binding.missingListMainHeader.mainHeaderPv.visibility = View.VISIBLE
            } else {
                binding.missingListMainHeader.mainHeaderPv.visibility = View.GONE
                binding.missingListSrl.isRefreshing = false
            }

        }

    }

    lateinit var rvAdapter: MissingDaysRvAdapter
    /**
     * The year stays empty until onViewCreated fills it from the arguments, and every reload path
     * uses its current value.
     */
    private var pickedYear: String = ""

    /**
     * Any update event reloads the year currently shown, not the year the event might concern.
     */
    @Subscribe
    fun onMissingsDaysUpdated(model: IsMissingDaysUpdated) {
        viewModel.getMissingDays(pickedYear)
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means update events posted while the
        // fragment is stopped never reach this subscriber.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {

            missingListSrl.setOnRefreshListener {
                viewModel.getMissingDays(pickedYear)
            }

            MiscellaneousUtils.changeStatusBarColor(requireContext(), activity?.window, R.color.mainColorBackground)

            // The arguments are read before the adapter is set up and the first load runs, because
            // both the year label and that load depend on the year.
            pickedYear = arguments?.getString(ARG_PICKED_YEAR)!!
            missingListMainHeader.mainHeaderTvTitle.text = name
            missingListTvYear.text = pickedYear

            missingListTvYear.onClick { showPopupYears() }

            rvAdapter = MissingDaysRvAdapter(requireContext())
            rvAdapter.onItemClickListener = this@MissingListFragment
            val lm = LinearLayoutManager(context)
            missingListRv.layoutManager = lm
            missingListRv.adapter = rvAdapter

            missingListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                    // Scrolling down lifts the header to margin_half. Scrolling up flattens it
                    // only once item 0 is fully visible, and otherwise keeps it lifted.
                    if (dy > 0)
                        mainHeader.elevation = resources.getDimensionPixelSize(R.dimen.margin_half).toFloat()
                    else if (lm.findFirstCompletelyVisibleItemPosition() == 0)
                        mainHeader.elevation = 0.toFloat()
                    else mainHeader.elevation = resources.getDimensionPixelSize(R.dimen.margin_half).toFloat()
                    super.onScrolled(recyclerView, dx, dy)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })

            viewModel.getMissingDays(pickedYear)

        }

    }

    override fun onDestroyView() {
        // The scroll listener captures the layout manager and the header, so it is removed before
        // the view is torn down.
        binding.missingListRv.clearOnScrollListeners()
        super.onDestroyView()
    }

    private fun showPopupYears() {

        val popup = PopupMenu(requireContext(), binding.missingListTvYear)

        val calFrom = Calendar.getInstance()
        // The assertion throws if there is no user model or it has no created date.
        calFrom.timeInMillis = DateUtilities.getMillisFromServerTime(viewModel.dataManager.userModel?.createdDate!!)

        // Offer years from next year back to the year the account was created
        var lastYearOffered = Calendar.getInstance().get(Calendar.YEAR)
        lastYearOffered += 1
        val yearFrom = calFrom.get(Calendar.YEAR)
        // Without this guard, the do-while would still add one year when the account year is later
        // than next year. Example: with current year Y and account year Y-2, the items are Y+1, Y,
        // Y-1 and Y-2, newest first.
        if (yearFrom <= lastYearOffered) {
            var year = lastYearOffered
            do {
                popup.menu.add("${year--}")
            } while (year >= yearFrom)
        }

        popup.setOnMenuItemClickListener {

            // The chosen title becomes pickedYear, so later refreshes and update events load this
            // year too. Returning true marks the click as handled.
            pickedYear = it.title.toString()
            viewModel.getMissingDays(it.title.toString())
            binding.missingListTvYear.text = it.title

            true
        }

        popup.show()

    }

    override fun onItemClick(model: MissingDaysModel) {

        // Both screens get the same date bounds from the view model, computed from the tapped
        // record.
        val earliestSelectableDate = viewModel.getEarliestSelectableDate(model)
        val latestSelectableDate = viewModel.getLatestSelectableDate(model)

        // A null actualStateIDs counts as zero. Only a "Manual" record with more than one state ID
        // opens entry selection. Every other record goes straight to the planner.
        if ((model.actualStateIDs?.size ?: 0) > 1 && model.type == "Manual") {
            addFragmentSafely(
                EntrySelectionFragment.newInstance(
                    model,
                    earliestSelectableDate,
                    latestSelectableDate
                ),
                "entry_selection",
                false,
                true,
                R.id.container,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
        } else {
            addFragmentSafely(
                MissingPlannerFragment.newInstance(
                    model,
                    R.color.mainColorBackground,
                    earliestSelectableDate,
                    latestSelectableDate,
                    MissingPlannerFragment.MissingPlannerPurpose.STANDARD_USE
                ),
                "missing_planner",
                false,
                true,
                R.id.container,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
        }

    }

    /**
     * This reapplies the status bar color that onViewCreated sets, whenever this fragment is back
     * on top of the back stack.
     */
    override fun wasPutOnTopOfBackStack() {
        MiscellaneousUtils.changeStatusBarColor(requireContext(), activity?.window, R.color.mainColorBackground)
    }
}
