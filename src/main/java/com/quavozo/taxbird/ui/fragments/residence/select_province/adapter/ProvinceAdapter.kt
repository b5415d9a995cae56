/*
 * Feeds a searchable province list. setFullList stores the unfiltered list and shows it, search
 * filters that stored copy by name, and showFullList restores it. Call setFullList first, because
 * search and showFullList read only fullList.
 */
package com.quavozo.taxbird.ui.fragments.residence.select_province.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.quavozo.taxbird.databinding.ItemCountryBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.State
import com.quavozo.taxbird.ui.base.adapter.BaseAdapter
import com.quavozo.taxbird.ui.base.adapter.BaseViewHolder

class ProvinceAdapter(private val onItemClick: (item: State) -> Unit) : BaseAdapter<State>() {
    /**
     * Unfiltered source for search and showFullList, while list holds only the rows on screen.
     */
    private var fullList: List<State> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<State> {
        val binding = ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProvinceViewHolder(binding, onItemClick)
    }

    /**
     * Null input is ignored and the current rows stay in place.
     */
    override fun setData(data: List<State>?) {
        data?.let {
            list = it
            notifyDataSetChanged()
        }
    }

    fun setFullList(data: List<State>?) {
        // Null leaves fullList unchanged.
        data?.let { fullList = it }
        setData(data)
    }

    fun search(text: String) {
        val list = ArrayList<State>()
        for (state in fullList) {
            // Case-insensitive substring match, so "on" matches both "Ontario" and "London".
            // States with a null name never match.
            if (state.name?.contains(text, true) == true) {
                list.add(state)
            }
        }
        setData(list)
    }

    fun showFullList() {
        setData(fullList)
    }
}
