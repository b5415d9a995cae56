/*
 * A vertical list built from plain strings, with one SelectableListItem per string, that relays
 * item taps to a SelectionChangedListener. setupList rebuilds every row and sets the mode: with
 * canDeselect each tap toggles the tapped row, and without it rows never toggle and every tap
 * reports as selected.
 */
package com.quavozo.taxbird.ui.components.selectable_item_list

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SelectableList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), SelectableListItem.ItemClickListener {

    private val itemViews: MutableList<SelectableListItem> = mutableListOf()
    var selectionChangedListener: SelectionChangedListener? = null
    private var isAutoSelected = false

    init {
        orientation = VERTICAL
    }

    fun setupList(items: List<String>, canDeselect: Boolean) {
        removeAllViews() // Clear existing views
        itemViews.clear() // Clear existing references
        // When deselection is off, taps only notify, and rows keep the selected state they were
        // created with.
        isAutoSelected = !canDeselect // If can deselect, then not auto selected

        items.forEach { item ->
            val itemView = SelectableListItem(context).apply {
                showSelectionOption = canDeselect
                title = item
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            }
            addView(itemView)
            itemViews.add(itemView)
            itemView.itemClickListener = this
        }
    }

    /**
     * Rows are matched by title, so with duplicate titles only the first match toggles, and if no
     * row matches, the callback still reports true.
     */
    override fun onItemClicked(title: String) {
        var isSelected = true
        if(!isAutoSelected) {
            // Toggle selection
            itemViews.find { it.title == title }?.let { item ->
                val newSelection = !item.itemIsSelected
                item.itemIsSelected = newSelection
                isSelected = newSelection
            }
        }
        selectionChangedListener?.selectionChanged(title, isSelected)
    }

    interface SelectionChangedListener {
        fun selectionChanged(title: String, isSelected: Boolean)
    }
}
