/*
 * Shows the user's tax regions in a list they can reorder by dragging, and saves the new order
 * through the view model. When the view is created the regions are loaded, and each list that
 * arrives is stored as a snapshot in initMap holding every region's position and visibility. The
 * toolbar action button works as the save button and sends the adapter's current items. After a
 * successful update the snapshot is refreshed, the progress bar is hidden and the screen navigates
 * back. areChangesDetected compares the snapshot with the adapter so a caller can offer to save
 * before leaving.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.order_tax_regions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentOrderTaxRegionsBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.ui.PresentationThemes
import com.quavozo.taxbird.ui.adapters.order_tax_regions.OrderTaxRegionsAdapter
import com.quavozo.taxbird.ui.adapters.order_tax_regions.SimpleItemTouchHelperCallback
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.util.Constants
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.gone
import com.quavozo.taxbird.util.onClick
import com.quavozo.taxbird.util.visible

class OrderTaxRegionsFragment : BoundBaseFragment<OrderTaxRegionsVM, FragmentOrderTaxRegionsBinding>() {
    companion object {
        fun newInstance() = OrderTaxRegionsFragment()
    }

    override val observeLiveData: (OrderTaxRegionsVM).() -> Unit = {
        checkData.observe(this@OrderTaxRegionsFragment){
            // Every checkData emission shows the toolbar action, attaches the save click and
            // starts it disabled.
            initializeSaveButton()
        }

        taxRegionData.observe(this@OrderTaxRegionsFragment) { listTaxRegions ->
            binding.orderTaxRegionsSrl.isRefreshing = false
            // For a null or empty list, initMap and the adapter are left unchanged and the save
            // button is not enabled.
            if (listTaxRegions.isNullOrEmpty()) {
                binding.orderTaxRegionsTvEmpty.visible()
                binding.orderTaxRegionsRv.gone()
            } else {
                binding.orderTaxRegionsRv.visible()
                binding.orderTaxRegionsTvEmpty.gone()
                // The snapshot is taken from the same list the adapter receives, so right after
                // loading areChangesDetected finds no changes.
                initMap = createMap(listTaxRegions)
                rvAdapter.setItems(listTaxRegions)
                setSaveButtonEnabled(true)
            }
        }

        updatedData.observe(this@OrderTaxRegionsFragment) { listTaxRegions ->
            binding.orderTaxRegionsSrl.isRefreshing = false
            // Resetting the snapshot to the saved order makes later change checks compare against
            // what was just saved.
            initMap = createMap(listTaxRegions)
            activity?.findViewById<ProgressBar>(R.id.mainProgress)?.gone()
            activity?.onBackPressed()
        }

        progressLiveData.observe(this@OrderTaxRegionsFragment) { progress ->
            activity?.findViewById<ProgressBar>(R.id.mainProgress)?.let {
                // Shows or hides the progress bar that belongs to the hosting activity, not to
                // this fragment's layout.
                if (progress) it.visible() else it.gone()
            }
        }
    }

    override val viewModelClass: Class<OrderTaxRegionsVM> = OrderTaxRegionsVM::class.java

    private val rvAdapter = OrderTaxRegionsAdapter(PresentationThemes.ON_SYSTEM_COLOR) { }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentOrderTaxRegionsBinding.inflate(inflater, container, false)

    override val name: String
        get() = (getString(R.string.mainTvTitleOrderOfTaxRegions))

    private fun initializeSaveButton() {
        activity?.findViewById<LinearLayout>(R.id.mainToolbarIvAction)?.visible()?.onClick {
            // If the adapter has no items, nothing is sent.
            rvAdapter.items?.run { viewModel.updateUserOrderOfTaxRegions(this) }
        }
        setSaveButtonEnabled(false)
    }

    private fun setSaveButtonEnabled(isEnabled: Boolean) {
        activity?.findViewById<LinearLayout>(R.id.mainToolbarIvAction)?.let {
            it.isEnabled = isEnabled
            // A disabled button stays visible but is drawn at Constants.DISABLED_OPACITY.
            it.alpha = if (isEnabled) 1f else Constants.DISABLED_OPACITY
        }
    }

    /**
     * Maps taxRegionID to a pair of list index and visibility flag.
     */
    private var initMap: Map<Int, Pair<Int, Boolean>> = emptyMap()

    private fun createMap(list: ArrayList<TaxRegionModel>?) : Map<Int, Pair<Int, Boolean>> {
        val map = HashMap<Int, Pair<Int, Boolean>>()
        if (!list.isNullOrEmpty()) {
            for (i in list.indices) {
                // For [id 7 visible, id 3 with isVisible null] this gives {7:(0,true),
                // 3:(1,false)}. A null ID throws here, and a duplicate ID keeps the later index.
                map[list[i].taxRegionID!!] = Pair(i, list[i].isVisible == true)
            }
        }
        return map
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disables pull-to-refresh, so the refresh indicator changes only when the observers set
        // it.
        binding.orderTaxRegionsSrl.isEnabled = false
        MiscellaneousUtils.changeStatusBarColor(
            requireContext(),
            activity?.window,
            R.color.mainColorBackground
        )
        binding.mainHeader.mainHeaderTvHint.visible()
        binding.orderTaxRegionsRv.layoutManager = LinearLayoutManager(context)
        with(binding) {
            orderTaxRegionsRv.adapter = rvAdapter
        }
        with(ItemTouchHelper(SimpleItemTouchHelperCallback(rvAdapter, true, false))) {
            attachToRecyclerView(binding.orderTaxRegionsRv)
        }
        // The result arrives through the taxRegionData observer.
        viewModel.getUserTaxRegions()
    }

    /**
     * Determine whether the changes detected or not. If changes detected -
     * alert user to decide what to do - Save changes or discard it.
     *
     * @return false - if not changes detected. true - if any changes detected
     */
    fun areChangesDetected(dismiss: () -> Unit) : Boolean {
        // The dialog's first callback saves the current items and the second runs dismiss; true
        // means the dialog was shown.
        return if (!areMapsEqual(initMap, createMap(rvAdapter.items))) {
            showChangesDialog({
                rvAdapter.items?.run {
                    viewModel.updateUserOrderOfTaxRegions(this)
                }
            }, { dismiss() })
            true
        } else false
    }

    private fun areMapsEqual(map1: Map<Int, Pair<Int, Boolean>>, map2: Map<Int, Pair<Int, Boolean>>): Boolean {
        // If the regions at ids 7 and 3 swap places, the snapshot has 7 at (0,true) and the
        // adapter has 7 at (1,true). The first values differ, so this returns false. A key missing
        // from map2 reads as null, which also counts as unequal.
        if (map1.size != map2.size) return false
        for (key in map1.keys) {
            if (!(map1[key]?.first == map2[key]?.first && map1[key]?.second == map2[key]?.second)) return false
        }
        return true
    }
}
