/*
 * Shows the user's tax regions as a list and loads them through the view model when the view is
 * created, and again on every ThresholdUpdate event received while the fragment is started.
 * Tapping a row marked customizable opens EditThresholdFragment with that region's id, name, day
 * count and reversed flag. Tapping any other row does nothing. The limitsData observer switches
 * between the list and an empty-state text, and progressLiveData shows or hides the header
 * progress view.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.threshold.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentThresholdListBinding
import com.quavozo.taxbird.dataflow.models.ThresholdUpdate
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.main.profile.threshold.edit.EditThresholdFragment
import com.quavozo.taxbird.ui.fragments.main.profile.threshold.list.adapter.ThresholdSettingsAdapter
import com.quavozo.taxbird.util.addFragmentSafely
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ThresholdListFragment :
    BoundBaseFragment<ThresholdListVM, FragmentThresholdListBinding>() {
    private val adapter =
        ThresholdSettingsAdapter { if(it.isCustomizableThreshold==true){ addFragmentSafely(EditThresholdFragment.newInstance(it.taxRegionID!!, it.dashboardDisplayName!!,it.customThresholdDays ?: it.defaultThresholdDays ?: 0,it.isReversedCount!!), "change_threshold", false, true, R.id.container, R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left) }
        }

    companion object {
        fun newInstance(): ThresholdListFragment {
            val args = Bundle()
            val fragment = ThresholdListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentThresholdListBinding {
        return FragmentThresholdListBinding.inflate(inflater, container, false)
    }

    override val viewModelClass = ThresholdListVM::class.java
    override val name get() = getString(R.string.custom_threshold)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mainHeader.mainHeaderTvTitle.text = name
        initListeners()
        initRv()
        // Passing false makes the view model post only customizable regions.
        viewModel.getThreshold(false)
    }

    private fun initRv() {
        binding.rvThreshold.layoutManager = LinearLayoutManager(context)
        binding.rvThreshold.adapter = adapter
    }

    private fun initListeners() {

    }

    override val observeLiveData: ThresholdListVM.() -> Unit = {
        limitsData.observe(this@ThresholdListFragment) {
            // On an empty list the adapter is not given new data, so any earlier rows stay in it
            // but are hidden.
            if (it.isEmpty()) {
                binding.orderTaxRegionsTvEmpty.visibility = View.VISIBLE
                binding.rvThreshold.visibility = View.INVISIBLE
            } else {
                binding.rvThreshold.visibility = View.VISIBLE
                binding.orderTaxRegionsTvEmpty.visibility = View.INVISIBLE
                adapter.setData(it.toMutableList())
            }
        }
        progressLiveData.observe(this@ThresholdListFragment) {
            if (it) binding.mainHeader.mainHeaderPv.visibility = View.VISIBLE else binding.mainHeader.mainHeaderPv.visibility = View.GONE
        }
    }

    /**
     * Event delivery is tied to onStart and onStop, so events are received only while the fragment
     * is started.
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
     * The event's contents are not read. Any ThresholdUpdate triggers a full reload with the same
     * filter as the first load.
     */
    @Subscribe
    fun onThresholdUpdated(model: ThresholdUpdate) {
        viewModel.getThreshold(false)
    }
}
