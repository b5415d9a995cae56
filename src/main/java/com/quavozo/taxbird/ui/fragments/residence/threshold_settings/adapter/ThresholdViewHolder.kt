/*
 * Fills one threshold row from a TaxRegionModel. It shows the region's dashboard name, either a
 * day count or a "no threshold" label, and an arrow for customizable regions, then wires a click
 * that reports the region to the adapter's callback.
 */
package com.quavozo.taxbird.ui.fragments.residence.threshold_settings.adapter

import android.view.View

import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ItemThresholdBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.ui.base.adapter.BaseViewHolder
import com.quavozo.taxbird.util.onClick

/**
 * Threshold view holder class
 */
class ThresholdViewHolder(private val binding: ItemThresholdBinding, private val onItemClick: (TaxRegionModel) -> Unit) :
    BaseViewHolder<TaxRegionModel>(binding.root) {
    override fun bindData(item: TaxRegionModel) {
        binding.tvName.text = item.dashboardDisplayName

        // A non-null custom value always wins over the default. For example, custom 0 with default
        // 183 shows the no-threshold text, while custom null with default 183 shows 183 days.
        binding.tvThreshold.text = if (item.customThresholdDays != null) {
            // Both 0 and -1 are treated as having no threshold.
            if (item.customThresholdDays == 0 || item.customThresholdDays == -1) {
                itemView.context.getString(R.string.no_threshold)
            } else {
                itemView.context.getString(R.string.f_days, item.customThresholdDays)
            }

        } else {
            if (item.defaultThresholdDays == 0 || item.defaultThresholdDays == -1) {
                itemView.context.getString(R.string.no_threshold)
            } else {
                itemView.context.getString(R.string.f_days, item.defaultThresholdDays)
            }
        }

        // A null flag counts as false. INVISIBLE hides the arrow but keeps its space in the
        // layout.
        binding.ivArrow.visibility = if (item.isCustomizableThreshold == true) View.VISIBLE else View.INVISIBLE

        binding.root.onClick {
            onItemClick.invoke(item)
        }
    }
}
