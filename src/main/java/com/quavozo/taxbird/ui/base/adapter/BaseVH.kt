/*
 * View holder base that binds items through bind and registers itself as the click listener of its
 * item view, passing the adapter position to onItemClicked.
 */
package com.quavozo.taxbird.ui.base.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class BaseVH<T>(
    parent: ViewGroup,
    itemView: View,
    @LayoutRes layRes: Int
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    init {
        itemView.setOnClickListener(this)
    }

    protected fun ctx(): Context = itemView.context

    abstract fun bind(item: T)

    override fun onClick(v: View) {
        onItemClicked(adapterPosition)
    }

    fun onItemClicked(position: Int) {}
}
