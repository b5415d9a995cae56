/*
 * Backs a RecyclerView list of State rows that can be narrowed by a name search. setFullList
 * stores the master list and shows it, search filters that master list into the shown list, and
 * showFullList restores it. The theme flag decides which row layout and holder new rows get.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days.selectProvince.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavozo.taxbird.databinding.ItemCountryBinding
import com.quavozo.taxbird.databinding.ItemStateSelectionBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.State
import com.quavozo.taxbird.ui.base.adapter.BaseAdapter
import com.quavozo.taxbird.ui.base.adapter.BaseViewHolder

@SuppressLint("NotifyDataSetChanged")
class ProvinceAppAdapter(private val onItemClick: (State) -> Unit) : BaseAdapter<State>() {

    /**
     * Master copy kept apart from the inherited shown list, so search and showFullList always
     * rebuild from it.
     */
    private var fullList: List<State> = ArrayList()
    private var isLightTheme = true
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<State> {
        // The theme is read only when a holder is created, so setIsLightTheme must run before rows
        // are laid out; viewType plays no part.
        return if (isLightTheme) {
            ProvinceAppViewHolder(
                binding = ItemStateSelectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onItemClick = onItemClick
            )
        } else {
            val binding = ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ProvinceAppDarkViewHolder(binding, onItemClick)
        }
    }

    override fun setData(data: List<State>?) {
        if (data != null) {
            this.list = data
            notifyDataSetChanged()
        }
    }

    fun clearAll() {
        (fullList as MutableList<State>).clear()
        (list as MutableList<State>).clear()
        notifyDataSetChanged()
    }

    fun setFullList(data: List<State>?) {
        if (data != null) {
            fullList = data
        }
        setData(data)
    }

    fun search(text: String) {
        val list = ArrayList<State>()
        // Case-insensitive substring match: "on" keeps "Ontario" and "London". A null name never
        // matches, and empty text keeps every state that has a name.
        for (state in fullList) if (state.name?.contains(text, true) == true) list.add(state)
        setData(list)
    }

    fun showFullList() {
        setData(fullList)
    }

    fun setIsLightTheme(isLightTheme: Boolean) {
        this.isLightTheme = isLightTheme
    }
}
