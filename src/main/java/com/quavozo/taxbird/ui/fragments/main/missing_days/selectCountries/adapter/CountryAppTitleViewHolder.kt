/*
 * Binds a title row with its name and a top spacer, and sends the row's Country to onItemClick on
 * click.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days.selectCountries.adapter

import android.view.View
import com.quavozo.taxbird.databinding.ItemCountriesTitleBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.Country
import com.quavozo.taxbird.ui.base.adapter.BaseViewHolder
import com.quavozo.taxbird.util.onClick

class CountryAppTitleViewHolder(
    private val binding: ItemCountriesTitleBinding,
    private val onItemClick: (Country) -> Unit
) :
    BaseViewHolder<Country>(binding.root) {

    override fun bindData(item: Country) {
        // The spacer is hidden only on the row at adapter position 0, so the first title sits
        // flush at the top.
        binding.vFakeMargin.visibility = if (adapterPosition != 0) View.VISIBLE else View.GONE
        binding.itemStateSelectionTvName.text = item.name
        binding.root.onClick {
            onItemClick(item)
        }
    }
}
