/*
 * Produces purchase rows for a list of ProductModel items, while list storage and binding come
 * from BaseRvAdapter. Every view type gets the same PurchaseViewHolder. Each holder receives the
 * click callback given to this adapter.
 */
package com.quavozo.taxbird.ui.activities.subs.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavozo.taxbird.databinding.ItemPurchaseBinding
import com.quavozo.taxbird.dataflow.models.ProductModel
import com.quavozo.taxbird.ui.base.adapter.BaseRvAdapter
import com.quavozo.taxbird.ui.base.adapter.BaseVH

class PurchasesAdapter(
    val onClick: (ProductModel) -> Unit
) : BaseRvAdapter<ProductModel, BaseVH<ProductModel>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<ProductModel> {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding =
            ItemPurchaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PurchaseViewHolder(parent, binding, onClick)
    }
}
