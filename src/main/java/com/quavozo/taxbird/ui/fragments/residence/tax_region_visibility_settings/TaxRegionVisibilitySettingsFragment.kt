/*
 * Lets the user reorder their tax regions by dragging rows, then saves the order and opens the
 * threshold hint screen. On view creation it asks the view model for the regions, and when they
 * arrive the adapter is filled and Next is enabled. Next sends the adapter's current order back,
 * and the updatedData signal replaces this screen with the hint, added to the back stack.
 * isProcessing shows the progress bar and disables Next while a call runs.
 */
package com.quavozo.taxbird.ui.fragments.residence.tax_region_visibility_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentTaxRegionVisibilitySettingsBinding
import com.quavozo.taxbird.ui.PresentationThemes
import com.quavozo.taxbird.ui.adapters.order_tax_regions.OrderTaxRegionsAdapter
import com.quavozo.taxbird.ui.adapters.order_tax_regions.SimpleItemTouchHelperCallback
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.residence.threshold_settings_hint.CustomThresholdHintFragment
import com.quavozo.taxbird.util.replaceFragmentSafely
import com.quavozo.taxbird.util.onClick

class TaxRegionVisibilitySettingsFragment : BoundBaseFragment<TaxRegionVisibilityVM, FragmentTaxRegionVisibilitySettingsBinding>() {

    companion object {
        fun newInstance(): TaxRegionVisibilitySettingsFragment =
            TaxRegionVisibilitySettingsFragment().apply {
                arguments = Bundle()
            }
    }

    /**
     * The row click callback does nothing, so rows respond only to dragging.
     */
    private val rvAdapter = OrderTaxRegionsAdapter(PresentationThemes.ON_THEME_COLOR) { }
    override val viewModelClass: Class<TaxRegionVisibilityVM> = TaxRegionVisibilityVM::class.java
    override val observeLiveData: TaxRegionVisibilityVM.() -> Unit = {
        taxRegionData.observe(this@TaxRegionVisibilitySettingsFragment) {
            // Next stays disabled from onViewCreated until the first region list arrives, even an
            // empty one, since null becomes an empty list.
            enableNextButton()
            rvAdapter.setItems(it ?: ArrayList())
        }
        isProcessing.observe(this@TaxRegionVisibilitySettingsFragment) {
            binding.headerProgress.visibility = if (it) View.VISIBLE else View.GONE
            // When processing ends, Next is re-enabled even if no region list has arrived yet.
            binding.btnNext.isEnabled = !it
        }
        updatedData.observe(this@TaxRegionVisibilitySettingsFragment) {
            replaceFragmentSafely(
                CustomThresholdHintFragment.newInstance(),
                "threshold_hint",
                addToBackStack = true,
                containerViewId = activityContainerId
            )
        }
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTaxRegionVisibilitySettingsBinding {
        return FragmentTaxRegionVisibilitySettingsBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override val name: String get() = getString(R.string.profileTvOrderDashboard)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnNext.isEnabled = false
        viewModel.getUserTaxRegions()
        binding.rvTaxRegions.layoutManager = LinearLayoutManager(context)
        binding.rvTaxRegions.adapter = rvAdapter
        val callback: ItemTouchHelper.Callback =
            SimpleItemTouchHelperCallback(rvAdapter, true, false)
        val itemTouchHelper = ItemTouchHelper(callback)
        // Attaching the helper enables the drag gestures that the callback handles on rvAdapter.
        itemTouchHelper.attachToRecyclerView(binding.rvTaxRegions)

        binding.btnNext.onClick {
            // Nothing is sent while the adapter has no items (null).
            rvAdapter.items?.let { viewModel.updateUserOrderOfTaxRegions(it) }
        }
    }

    private fun enableNextButton() {
        binding.btnNext.isEnabled = true
    }

}
