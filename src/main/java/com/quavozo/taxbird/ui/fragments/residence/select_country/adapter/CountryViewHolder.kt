/*
 * Binds one country row: it shows the name, and tapping anywhere on the row passes the bound
 * Country to the callback that CountryAdapter supplies.
 */
package com.quavozo.taxbird.ui.fragments.residence.select_country.adapter

import com.quavozo.taxbird.databinding.ItemCountryBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.Country
import com.quavozo.taxbird.ui.base.adapter.BaseViewHolder
import com.quavozo.taxbird.util.onClick

class CountryViewHolder(
    private val binding: ItemCountryBinding,
    private val onItemClick: (Country) -> Unit
) : BaseViewHolder<Country>(binding.root) {

    override fun bindData(item: Country) {
        binding.apply {
            tvName.text = item.name
            root.onClick {
                onItemClick.invoke(item)
            }
        }
    }
}
