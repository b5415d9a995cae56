/*
 * Binds a State into the ItemCountryBinding row used in the dark theme, showing its name and
 * passing row taps to onItemClick.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days.selectProvince.adapter

import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ItemCountryBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.State
import com.quavozo.taxbird.ui.base.adapter.BaseViewHolder
import com.quavozo.taxbird.util.onClick

class ProvinceAppDarkViewHolder(
    private val binding: ItemCountryBinding,
    private val onItemClick: (State) -> Unit
) :
    BaseViewHolder<State>(binding.root) {
    override fun bindData(item: State) {
        // A null or empty name is labelled with the entire_country string resource instead.
        if (item.name.isNullOrEmpty()) {
            binding.tvName.text = itemView.context.getString(R.string.entire_country)
        } else {
            binding.tvName.text = item.name
        }
        itemView.onClick { onItemClick(item) }
    }
}
