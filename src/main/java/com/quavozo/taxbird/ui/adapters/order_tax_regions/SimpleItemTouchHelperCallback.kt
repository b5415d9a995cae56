package com.quavozo.taxbird.ui.adapters.order_tax_regions

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drags rows up and down (long press when longPressDrag is set) and, when swipe is set, dismisses
 * them by a swipe to either side; every move and dismissal goes through the adapter.
 */
class SimpleItemTouchHelperCallback(
    private val adapter: ItemTouchHelperAdapter,
    private val longPressDrag: Boolean,
    private val swipe: Boolean
) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = longPressDrag

    override fun isItemViewSwipeEnabled(): Boolean = swipe

    /**
     * Drags go up and down, swipes to the start or end; swipes only take effect when
     * isItemViewSwipeEnabled answers true.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // The adapter moves the row itself; returning true tells ItemTouchHelper the move
        // happened.
        adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The dismissed row's position; the adapter must remove or restore it.
        adapter.onItemDismiss(viewHolder.adapterPosition)
    }
}
