/*
 * Views that both tax region item layouts must expose so the adapter's ViewHolder can bind a row.
 */
package com.quavozo.taxbird.ui.adapters.order_tax_regions

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

interface OrderTaxRegionsViewBinding {

    val root: View

    val ivVisible: ImageView

    val ivHidden: ImageView

    val visibilityHost: FrameLayout

    val itemOrderTaxRegionsTv: TextView
}
