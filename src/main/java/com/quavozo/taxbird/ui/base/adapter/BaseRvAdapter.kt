/*
 * RecyclerView adapter base over a nullable ArrayList of items, with edits by position that send
 * the matching notification so rows animate. A null list counts as zero items.
 */
package com.quavozo.taxbird.ui.base.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRvAdapter<T, VH : BaseVH<T>>: RecyclerView.Adapter<VH>() {

    var items: ArrayList<T>? = null

    /**
     * A shallow copy, or null when no list is set.
     */
    val itemsCopy get() = items?.let{ArrayList(it)}
    override fun getItemCount(): Int = items?.size ?: 0

    fun setItems(items: ArrayList<T>, copyList: Boolean = true) {
        if (copyList) {
            // Clears the old list in place, which also empties any list a caller passed earlier
            // with copyList false, unless that same list is passed again.
            if (this.items !== items) this.items?.clear()
            this.items = ArrayList(items)
        } else this.items = items
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        // Positions at or past the end are ignored.
        if (items != null) if (position < getItemCount()) {
            items?.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun addItem(position: Int, item: T) {
        // Creates the list on first insert, so adding works before setItems.
        if (items == null)
            items = ArrayList()

        items!!.add(position, item)
        notifyItemInserted(position)
    }

    fun updateItem(position: Int, item: T) {
        if (items != null) if (position < getItemCount()) {
            items!![position] = item
            notifyItemChanged(position)
        }
    }

    /**
     * Returns null outside 0 until size, so position 3 with 3 items gives null.
     */
    fun getItem(position: Int): T? =
        if (position in 0..getItemCount() - 1) items!![position] else null

    override fun onBindViewHolder(holder: VH, position: Int) {
        items?.get(position)?.let { holder.bind(it) }
    }
}
