/*
 * Shows year strings in a RecyclerView, one per row, and reports a tapped row's year through an
 * optional listener. The base adapter holds the items, onCreateViewHolder inflates the row
 * binding, and each holder's bind fills in the text and the click handler.
 */
package com.quavozo.taxbird.ui.adapters.main

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ItemMainYearsBinding
import com.quavozo.taxbird.ui.base.adapter.BaseRvAdapter
import com.quavozo.taxbird.ui.base.adapter.BaseVH

class MainRvYearsAdapter  : BaseRvAdapter<String, MainRvYearsAdapter.ViewHolder>(){

    var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onYearPicked(year: String?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainRvYearsAdapter.ViewHolder {
        return ViewHolder(parent, ItemMainYearsBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false))
    }

    inner class ViewHolder(parent: ViewGroup, val binding: ItemMainYearsBinding) :
        BaseVH<String>(parent, binding.root, R.layout.item_main_years) {
        override fun bind(item: String) {
            binding.itemMainYearsTvYear.text = item
            // The lambda captures the string bound now, so rebinding a recycled holder replaces it
            // with a handler for the new year; with no listener set, taps do nothing.
            binding.root.setOnClickListener { onItemClickListener?.onYearPicked(item) }
        } }
}
