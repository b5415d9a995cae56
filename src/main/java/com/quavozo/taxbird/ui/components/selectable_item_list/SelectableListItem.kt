/*
 * A row view with a title and a checked or unchecked icon, whose look is driven entirely by three
 * properties. Each setter of showSelectionOption, itemIsSelected and title stores its value and
 * redraws every part through updateAppearance, so the order in which they are assigned does not
 * matter. Property defaults do not run these setters, so the row shows the inflated layout until
 * one of them is assigned. A tap on the row only reports the title to ItemClickListener, and the
 * parent decides whether to change itemIsSelected.
 */
package com.quavozo.taxbird.ui.components.selectable_item_list

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.quavozo.taxbird.R
import com.quavozo.taxbird.util.onClick

class SelectableListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val locationTextview: AppCompatTextView
    private val locationImageHost: FrameLayout
    private val checkedImageView: AppCompatImageView
    private val uncheckedImageView: AppCompatImageView

    var itemClickListener: ItemClickListener? = null
    var showSelectionOption: Boolean = true
        set(value) {
            field = value
            updateAppearance()
        }

    /**
     * Starts true, so a new row appears selected once any setter triggers a redraw.
     */
    var itemIsSelected: Boolean = true
        set(value) {
            field = value
            updateAppearance()
        }

    var title: String = ""
        set(value) {
            field = value
            updateAppearance()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.component_selectable_list_item, this, true)
        locationTextview = findViewById(R.id.componentSelectableListItemTvTitle)!!
        locationImageHost = findViewById(R.id.componentSelectableListItemFlImageHost)!!
        checkedImageView = findViewById(R.id.componentSelectableListItemIvChecked)!!
        uncheckedImageView = findViewById(R.id.componentSelectableListItemIvUnchecked)!!


        this.onClick {
            itemClickListener?.onItemClicked(title)
        }
    }

    private fun updateAppearance() {
        // Update title text and alpha
        locationTextview.apply {
            text = title
            // Unselected rows keep their title but fade it to half opacity.
            alpha =  if (itemIsSelected) 1.0f else 0.5f
        }

        // Update image host visibility
        locationImageHost.visibility = if (showSelectionOption) View.VISIBLE else View.GONE

        // Update image icons based on selection state
        checkedImageView.visibility = if (itemIsSelected) View.VISIBLE else View.GONE
        // Exactly one of the two icons is visible, and hiding the host hides both of them
        // together.
        uncheckedImageView.visibility = if (itemIsSelected) View.GONE else View.VISIBLE
        Log.d("SelectableListItem", "Selection changed")
    }

    interface ItemClickListener {
        fun onItemClicked(title: String)
    }
}
