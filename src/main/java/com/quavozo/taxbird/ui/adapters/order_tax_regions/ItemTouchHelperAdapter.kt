/*
 * Callbacks an adapter implements to move or remove items by position.
 */
package com.quavozo.taxbird.ui.adapters.order_tax_regions

interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)
    fun onItemDismiss(position: Int)
}
