/*
 * Backs a searchable country list: setFullList keeps a master list and shows it, search filters
 * that master list by name into a fresh list, and showFullList brings the master list back. Every
 * path ends in setData, which swaps the displayed list and redraws all rows.
 */
package com.quavozo.taxbird.ui.fragments.residence.select_country.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.quavozo.taxbird.databinding.ItemCountryBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.Country
import com.quavozo.taxbird.ui.base.adapter.BaseAdapter
import com.quavozo.taxbird.ui.base.adapter.BaseViewHolder

class CountryAdapter(
    private val onItemClick: (Country) -> Unit
) : BaseAdapter<Country>() {

    private var fullList: MutableList<Country> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<Country> {
        return CountryViewHolder(
            binding = ItemCountryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), onItemClick = onItemClick
        )
    }

    override fun setData(data: List<Country>?) {
        data?.let {
            list = it
            notifyDataSetChanged()
        }
    }

    /**
     * Keeps the caller's list by reference; a null argument leaves the previous master list and
     * the display as they were.
     */
    fun setFullList(data: MutableList<Country>?) {
        data?.let {
            this.fullList = it
        }
        setData(data)
    }

    fun search(text: String) {
        val list: MutableList<Country> = mutableListOf()
        // Matching ignores case, so "can" picks both "Canada" and "American Samoa", and an empty
        // text matches every name.
        fullList.forEach {
            // search results leave out entries with countryID -1
            if (it.name.contains(text, true) && it.countryID != -1) {
                list.add(it)
            }
        }
        setData(list)
    }

    fun showFullList() = setData(fullList)
}
