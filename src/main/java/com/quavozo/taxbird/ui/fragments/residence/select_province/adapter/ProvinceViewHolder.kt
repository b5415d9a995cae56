/*
 * Binds one State to a row by showing its name, and forwards taps on the whole row to the click
 * callback.
 */
package com.quavozo.taxbird.ui.fragments.residence.select_province.adapter

import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ItemCountryBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.State
import com.quavozo.taxbird.ui.base.adapter.BaseViewHolder
import com.quavozo.taxbird.util.onClick

class ProvinceViewHolder(
    private val binding: ItemCountryBinding,
    private val onItemClick: (item: State) -> Unit
) : BaseViewHolder<State>(binding.root) {
    override fun bindData(item: State) {
        // A null or empty name is shown with the entire-country label instead of a blank row.
        if (item.name.isNullOrEmpty()) {
            binding.tvName.text = itemView.context.getString(R.string.entire_country)
        } else {
            binding.tvName.text = item.name
        }
        binding.root.onClick { onItemClick.invoke(item) }
    }

}
