/*
 * RecyclerView adapter base that binds each list item through a BaseViewHolder and forwards item
 * clicks to constructor callbacks, which default to no-ops.
 */
package com.quavozo.taxbird.ui.base.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T>(
    private val onClick: (T) -> Unit = {},
    private val onLongClick: (T) -> Unit = {}
) :
    RecyclerView.Adapter<BaseViewHolder<in T>>() {

    var list: List<T> = arrayListOf()

    // Null is ignored, keeping the current items; otherwise the list is held as is and everything
    // is redrawn.
    open fun setData(data: List<T>?) {
        if (data != null) {
            list = data
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<in T>, position: Int) {
        holder.bindData(list[position])
    }

    fun isEmpty(): Boolean {
        return list.isEmpty()
    }

    open fun onClick(item: T) {
        onClick.invoke(item)
    }

    open fun onLongClick(item: T) {
        onLongClick.invoke(item)
    }
}
