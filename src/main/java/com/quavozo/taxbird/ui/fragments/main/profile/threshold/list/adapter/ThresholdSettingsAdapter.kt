/*
 * Turns tax regions into list rows: each row's view is inflated from the threshold item layout and
 * paired with a ThresholdSettingsViewHolder, which is given the shared click callback.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.threshold.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavozo.taxbird.databinding.ItemThresholdProfileBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.ui.base.adapter.BaseAdapter
import com.quavozo.taxbird.ui.base.adapter.BaseViewHolder

class ThresholdSettingsAdapter(private val onItemClick: (TaxRegionModel) -> Unit) :
    BaseAdapter<TaxRegionModel>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<TaxRegionModel> {
        // attachToRoot is false because the list attaches the row itself once the holder is
        // returned.
        val binding = ItemThresholdProfileBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ThresholdSettingsViewHolder(binding, onItemClick)
    }
}
