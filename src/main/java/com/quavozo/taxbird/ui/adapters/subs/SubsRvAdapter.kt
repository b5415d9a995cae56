/*
 * Lists billing SKU details, showing each one's title and description in the item_missing_days row
 * layout. Item storage and lookup come from BaseRvAdapter. Each row's click handler fetches the
 * item at the holder's current position and passes it to the optional listener.
 */
package com.quavozo.taxbird.ui.adapters.subs

import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.billingclient.api.SkuDetails
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ItemMissingDaysBinding
import com.quavozo.taxbird.ui.base.adapter.BaseRvAdapter
import com.quavozo.taxbird.ui.base.adapter.BaseVH
import com.quavozo.taxbird.util.onClick

class SubsRvAdapter : BaseRvAdapter<SkuDetails, SubsRvAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(details: SkuDetails)
    }

    /**
     * While this is null, taps on rows do nothing.
     */
    var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemMissingDaysBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(parent, binding)
    }

    inner class ViewHolder(parent: ViewGroup, val binding: ItemMissingDaysBinding) :
        BaseVH<SkuDetails>(parent, binding.root, R.layout.item_missing_days) {

        override fun bind(item: SkuDetails) {
            binding.itemMissingDaysTvGap.text = item.title
            binding.itemMissingDaysTvType.text = item.description
            binding.root.onClick {
                // getItem from the base adapter is resolved when the tap happens, using
                // adapterPosition rather than the item passed to bind.
                onItemClickListener?.onItemClick(getItem(adapterPosition)!!)
            }
        }
    }
}
