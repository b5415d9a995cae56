/*
 * Feeds a RecyclerView of countries: rows whose countryID is -1 become title rows, and all others
 * become selectable rows in one of two layouts. setFullList stores the master copy, and search and
 * showFullList build the shown list from it through setData. Every row click goes to onItemClick.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days.selectCountries.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.quavozo.taxbird.databinding.ItemCountriesTitleBinding
import com.quavozo.taxbird.databinding.ItemCountryBinding
import com.quavozo.taxbird.databinding.ItemStateSelectionBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.Country
import com.quavozo.taxbird.ui.base.adapter.BaseAdapter
import com.quavozo.taxbird.ui.base.adapter.BaseViewHolder
import com.quavozo.taxbird.ui.fragments.residence.select_country.adapter.CountryViewHolder

class CountryAppAdapter(private val onItemClick: (Country) -> Unit) :
    BaseAdapter<Country>() {
    /**
     * The master list is kept apart from the shown list, so search always filters the complete set
     * and never an earlier result.
     */
    private var fullList = mutableListOf<Country>()
    private var isLightTheme = true


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<Country> {
        // The view type is the row's countryID (see getItemViewType), so -1 picks the title
        // layout.
        return when (viewType) {
            -1 -> CountryAppTitleViewHolder(
                ItemCountriesTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onItemClick
            )
            else -> {
                // The flag is read only when a holder is created, so setIsLightTheme must be
                // called before rows are inflated.
                if (isLightTheme) {
                    CountryAppViewHolder(
                        ItemStateSelectionBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ),
                        onItemClick
                    )
                } else {
                    CountryViewHolder(
                        ItemCountryBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ),
                        onItemClick
                    )
                }
            }
        }
    }

    override fun setData(data: List<Country>?) {
        // Null input is ignored and the current rows stay.
        data?.let {
            list = it
            notifyDataSetChanged()
        }
    }

    fun clearAll() {
        fullList.clear()
        (list as MutableList<Country>).clear()
        notifyDataSetChanged()
    }

    fun setFullList(data: List<Country>?) {
        data?.let {
            // A fresh copy, so later changes to the caller's list don't reach fullList.
            fullList = mutableListOf()
            fullList.addAll(it)
            setData(fullList)
        }
    }

    fun search(text: String) {
        val list = mutableListOf<Country>()
        for (state in fullList) {
            // Case-insensitive and drops title rows, so an empty text returns every country
            // without its titles; for example, "ger" keeps "Germany".
            if (state.name.contains(text, true) && state.countryID != -1) {
                list.add(state)
            }
        }
        setData(list)
    }


    fun showFullList() {
        setData(fullList)
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].countryID
    }

    fun setIsLightTheme(isLightTheme: Boolean) {
        this.isLightTheme = isLightTheme
    }
}
