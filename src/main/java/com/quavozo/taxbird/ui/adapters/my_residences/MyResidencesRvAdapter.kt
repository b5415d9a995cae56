/*
 * Shows the user's residences in a RecyclerView. Each row displays the name, an icon when
 * isResidence is true, and a trash icon. Taps on the row or on the trash icon go to
 * onItemClickListener with the item the adapter holds at that position.
 */
package com.quavozo.taxbird.ui.adapters.my_residences

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ItemMyResidenceBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import com.quavozo.taxbird.ui.base.adapter.BaseRvAdapter
import com.quavozo.taxbird.ui.base.adapter.BaseVH
import com.quavozo.taxbird.util.onClick

class MyResidencesRvAdapter : BaseRvAdapter<ResidenceModel, MyResidencesRvAdapter.ViewHolder>() {
    var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMyResidenceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(parent, binding)
    }

    inner class ViewHolder(
        parent: ViewGroup,
        val binding: ItemMyResidenceBinding
    ) : BaseVH<ResidenceModel>(parent, binding.root, R.layout.item_my_residence) {

        override fun bind(item: ResidenceModel) {
            binding.itemMyResidenceTvName.text = item.displayName
            // A null isResidence is treated as false, so the icon is hidden.
            binding.ivResidence.isVisible = item.isResidence ?: false
            binding.root.onClick {
                // The item is looked up from adapterPosition at tap time rather than captured from
                // bind. If getItem returns null there, the !! throws.
                onItemClickListener?.onTitleItemClick(getItem(adapterPosition)!!)
            }
            binding.apply {
                // Set visible on every bind, so a recycled view never keeps it hidden.
                itemMyResidenceIvTrash.isVisible = true
                itemMyResidenceIvTrash.onClick {
                    onItemClickListener?.onDeleteItemClick(getItem(adapterPosition)!!)
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onTitleItemClick(model: ResidenceModel)
        fun onDeleteItemClick(model: ResidenceModel)
    }
}
