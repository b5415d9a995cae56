/*
 * Binds a plain country row by showing its name, and passes the bound Country to onItemClick when
 * the root is clicked. The listener is set again on each bind, so a recycled row reports its
 * current item.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days.selectCountries.adapter

import com.quavozo.taxbird.databinding.ItemStateSelectionBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.Country
import com.quavozo.taxbird.ui.base.adapter.BaseViewHolder
import com.quavozo.taxbird.util.onClick

class CountryAppViewHolder(
    private val binding: ItemStateSelectionBinding,
    private val onItemClick: (Country) -> Unit
) :
    BaseViewHolder<Country>(binding.root) {

    override fun bindData(item: Country) {
        binding.itemStateSelectionTvName.text = item.name
        binding.root.onClick {
            onItemClick(item)
        }
    }
}
