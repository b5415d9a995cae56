/*
 * Fills one row with a tax region's name, its threshold text and a reverse-count icon, and wires
 * taps on the row to the callback passed in by the adapter.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.threshold.list.adapter

import androidx.core.view.isVisible
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ItemThresholdProfileBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.ui.base.adapter.BaseViewHolder
import com.quavozo.taxbird.util.onClick

class ThresholdSettingsViewHolder(
    val binding: ItemThresholdProfileBinding,
    private val onItemClick: (TaxRegionModel) -> Unit
) : BaseViewHolder<TaxRegionModel>(binding.root) {

    override fun bindData(item: TaxRegionModel) = with(binding) {
        tvName.text = item.dashboardDisplayName
        // A custom threshold takes precedence; 0 and -1 both mean "no threshold"
        when {
            // Once a custom value exists, the default is never consulted, so a custom -1 with a
            // default of 30 still shows no threshold.
            item.customThresholdDays != null -> {
                when {
                    item.customThresholdDays == 0 -> {
                        tvThreshold.text = itemView.context.getString(R.string.no_threshold)
                    }
                    item.customThresholdDays != -1 -> {
                        tvThreshold.text =
                            itemView.context.getString(R.string.f_days, item.customThresholdDays)
                    }
                    else -> {
                        tvThreshold.text = itemView.context.getString(R.string.no_threshold)
                    }
                }
            }
            // Without a custom value, a default of 30 is formatted through f_days as 30 days,
            // while a default of 0 or -1 shows the no-threshold text.
            item.defaultThresholdDays == 0 || item.defaultThresholdDays == -1 -> {
                tvThreshold.text = itemView.context.getString(R.string.no_threshold)
            }
            else -> {
                tvThreshold.text =
                    itemView.context.getString(R.string.f_days, item.defaultThresholdDays)
            }
        }
        // A null isReversedCount hides the icon, the same as false.
        ivReverse.isVisible = item.isReversedCount ?: false
        // The listener is set again on every bind, so a recycled row reports the item it currently
        // shows.
        root.onClick {
            onItemClick.invoke(item)
        }
        root.onClick {
            onItemClick.invoke(item)
        }
    }
}
