/*
 * Holder base; in D lets a supertype holder bind subtype items.
 */
package com.quavozo.taxbird.ui.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<in D>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindData(item: D)
}
