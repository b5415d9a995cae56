package com.quavozo.taxbird.util

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves the given dimension of space below every item of a vertical list but the last.
 */
class SpacingItemDecoration(context: Context, @DimenRes spacingRes: Int) : RecyclerView.ItemDecoration() {
    /**
     * The dimension is read once, in pixels, when the decoration is made.
     */
    private val spacing = context.resources.getDimensionPixelSize(spacingRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // This compares against state.itemCount, not the child count, so only the last adapter
        // item has no gap. A view with no adapter position, which is -1, still gets the gap.
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) outRect.bottom = spacing
    }
}

/**
 * The dashboard list's spacing: the given dimension on both sides of every item and below it, and
 * above the first item.
 */
class SpacingItemDecorationMainList(context: Context, @DimenRes spacingRes: Int) : RecyclerView.ItemDecoration() {
    private val spacing = context.resources.getDimensionPixelSize(spacingRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Top spacing is added only at position 0, so adjacent items are one spacing apart, not
        // two. For example, 8 px gives 8 above the first item, 8 between items and 8 after the
        // last.
        outRect.set(spacing, if (parent.getChildAdapterPosition(view) == 0) spacing else 0, spacing, spacing)
    }
}
