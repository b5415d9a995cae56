/*
 * Shows the user's alerts in a list with pull-to-refresh, mark-all-read and delete-all actions,
 * and opens an alert's detail screen on tap. The view model feeds two observed streams. The alerts
 * stream switches between the list and an empty-state label, then passes the items to the adapter.
 * The progress stream drives the header spinner and ends the swipe-refresh. The alerts observer
 * writes into rvAdapter, which is assigned in onViewCreated, so it relies on that assignment
 * happening before the first emission.
 */
package com.quavozo.taxbird.ui.fragments.main.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentAlertsListBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.AlertsModel
import com.quavozo.taxbird.ui.adapters.alerts.AlertsRvAdapter
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.main.alerts.alert_info.AlertInfoFragment
import com.quavozo.taxbird.util.replaceFragmentSafely
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.onClick

class AlertsListFragment : BoundBaseFragment<AlertsListVM, FragmentAlertsListBinding>(),
    AlertsRvAdapter.OnItemClickListener {

    /**
     * Assigned only in onViewCreated, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rvAdapter: AlertsRvAdapter

    /**
     * Resolved through getString on every read, so it needs an attached context; it also becomes
     * the header title.
     */
    override val name: String get() {
        return getString(R.string.menuMainAlerts)
    }

    override val viewModelClass: Class<AlertsListVM>
        get() = AlertsListVM::class.java
    /**
     * Both observers use the fragment itself as lifecycle owner.
     */
    override val observeLiveData: ((AlertsListVM) -> Unit)
        get() = {
            it.alertsData.observe(this) { alertsList ->
                if (alertsList.isEmpty()) {
                    // For an empty list the label replaces the list, and setItems still runs with
                    // the empty list.
                    binding.alertsTvEmpty.visibility = View.VISIBLE
                    binding.alertsListRv.visibility = View.GONE
                } else {
                    binding.alertsListRv.visibility = View.VISIBLE
                    binding.alertsTvEmpty.visibility = View.GONE
                }
                rvAdapter.setItems(alertsList)
            }
            it.progressLiveData.observe(this) { isActive ->
                if (isActive) {
                    binding.alertsMainHeader.mainHeaderPv.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the spinner's space in the header layout.
                    binding.alertsMainHeader.mainHeaderPv.visibility = View.INVISIBLE
                    // The swipe indicator is cleared only when progress reports false, so a
                    // refresh spinner stays up until the view model finishes.
                    binding.alertsSrl.isRefreshing = false
                }
            }
        }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAlertsListBinding {
        return FragmentAlertsListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A pull-down only triggers a reload; the indicator is switched off by the progress
        // observer.
        binding.alertsSrl.setOnRefreshListener {
            viewModel.updateUserAlerts()
        }
        MiscellaneousUtils.changeStatusBarColor(
            context = requireContext(),
            window = activity?.window,
            color = R.color.mainColorBackground
        )
        binding.alertsMainHeader.mainHeaderTvTitle.text = name

        rvAdapter = AlertsRvAdapter(requireContext())
        rvAdapter.onItemClickListener = this

        val llm = LinearLayoutManager(context)
        binding.alertsListRv.layoutManager = llm
        binding.alertsListRv.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        binding.alertsListRv.adapter = rvAdapter
        binding.alertsListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Header casts a shadow unless the list sits at its very top
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A positive dy always elevates the header by margin_half pixels. Otherwise the
                // shadow goes only when item 0 is fully visible. For example, scrolling up until
                // the first alert shows completely gives 0f, while a half-cut first alert keeps
                // the shadow.
                if (dy > 0) {
                    binding.mainHeader.elevation =
                        resources.getDimensionPixelSize(R.dimen.margin_half).toFloat()
                } else {
                    if (llm.findFirstCompletelyVisibleItemPosition() == 0) {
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

        binding.alertsBtnMarkAll.onClick {
            viewModel.markAllAsRead()
        }
        binding.alertsBtnDeleteAll.onClick {
            viewModel.deleteAll()
        }
    }

    override fun onDestroyView() {
        // Drops the scroll listener, which holds binding and llm, before the view is torn down.
        binding.alertsListRv.clearOnScrollListeners()
        super.onDestroyView()
    }


    override fun onItemClick(model: AlertsModel) {
        // Swaps the contents of R.id.container for the tapped alert's detail under the tag
        // "alert_info", with addToBackStack set to false and slide animations both ways.
        replaceFragmentSafely(
            AlertInfoFragment.newInstance(
                alertsModel = model
            ),
            "alert_info",
            addToBackStack = false,
            containerViewId = R.id.container,
            enterAnimation = R.anim.slide_in_right,
            exitAnimation = R.anim.slide_out_left,
            popEnterAnimation = R.anim.slide_in_right,
            popExitAnimation = R.anim.slide_out_left
        )
    }

    companion object {
        fun newInstance(): AlertsListFragment {
            return AlertsListFragment()
        }
    }
}
