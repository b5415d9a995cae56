/*
 * Binds a State into the ItemStateSelectionBinding row used in the light theme, showing its name
 * and passing row taps to onItemClick.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days.selectProvince.adapter

import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ItemStateSelectionBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.State
import com.quavozo.taxbird.ui.base.adapter.BaseViewHolder
import com.quavozo.taxbird.util.onClick

class ProvinceAppViewHolder(
    private val binding: ItemStateSelectionBinding,
    private val onItemClick: (State) -> Unit
) :
    BaseViewHolder<State>(binding.root) {
    override fun bindData(item: State) {
        // A null or empty name falls back to the entire_country string resource, the same rule as
        // the dark holder.
        if (item.name.isNullOrEmpty()) {
            binding.itemStateSelectionTvName.text = itemView.context.getString(R.string.entire_country)
        } else {
            binding.itemStateSelectionTvName.text = item.name
        }
        itemView.onClick { onItemClick(item) }
    }
}
