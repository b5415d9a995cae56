/*
 * Adapts the generated binding of the themed tax region item layout to OrderTaxRegionsViewBinding,
 * so the adapter's ViewHolder can use it like the plain one. Each property reads its view from the
 * wrapped binding on every access.
 */
package com.quavozo.taxbird.ui.adapters.order_tax_regions

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quavozo.taxbird.databinding.ItemOrderTaxRegionsThemedBinding

class OrderTaxRegionsThemedBinding(val binding: ItemOrderTaxRegionsThemedBinding) :
    OrderTaxRegionsViewBinding {

    override val root: View get() = binding.root

    override val ivVisible: ImageView
        get() = binding.ivVisible

    override val ivHidden: ImageView
        get() = binding.ivHidden

    override val visibilityHost: FrameLayout
        get() = binding.visibilityHost

    override val itemOrderTaxRegionsTv: TextView get() = binding.itemOrderTaxRegionsTv
}
