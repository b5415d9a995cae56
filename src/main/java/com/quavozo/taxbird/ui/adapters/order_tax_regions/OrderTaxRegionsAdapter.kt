/*
 * Lists tax regions in a RecyclerView, letting the user drag to reorder them, remove them, and
 * toggle each one's visibility flag. The theme picks one of two item layouts. onCreateViewHolder
 * inflates the matching generated binding and wraps it as an OrderTaxRegionsViewBinding, so the
 * ViewHolder reads the same views from either layout. Moves and removals change the items list
 * first and then notify the adapter, so the positions it reports match the list.
 */
package com.quavozo.taxbird.ui.adapters.order_tax_regions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ItemOrderTaxRegionsBinding
import com.quavozo.taxbird.databinding.ItemOrderTaxRegionsThemedBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.ui.PresentationThemes
import com.quavozo.taxbird.ui.base.adapter.BaseRvAdapter
import com.quavozo.taxbird.ui.base.adapter.BaseVH
import com.quavozo.taxbird.util.onClick
import java.util.Collections

class OrderTaxRegionsAdapter(
    private val presentationTheme: PresentationThemes,
    private val onVisibilityClick: (TaxRegionModel) -> Unit
) :
    BaseRvAdapter<TaxRegionModel, OrderTaxRegionsAdapter.ViewHolder>(),
    ItemTouchHelperAdapter {

    /**
     * Only ON_THEME_COLOR selects the themed layout; any other theme uses the plain one.
     */
    private val isThemed = presentationTheme == PresentationThemes.ON_THEME_COLOR

    private val itemLayoutRes get() = if (isThemed) R.layout.item_order_tax_regions_themed else R.layout.item_order_tax_regions

    // Moves the item one step at a time so the items in between shift accordingly
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Adjacent swaps walk the item to its target. For example, moving 1 to 3 swaps (1,2) then
        // (2,3), so the items that were at 2 and 3 end up at 1 and 2.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else if (toPosition + 1 <= fromPosition) {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onItemDismiss(position: Int) {
        items?.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = when (isThemed) {
            true -> {
                val viewBinding =
                    ItemOrderTaxRegionsThemedBinding.inflate(inflater, parent, false)
                OrderTaxRegionsThemedBinding(viewBinding)
            }
            false -> {
                val viewBinding = ItemOrderTaxRegionsBinding.inflate(inflater, parent, false)
                OrderTaxRegionsBinding(viewBinding)
            }
        }

        return ViewHolder(parent, binding)
    }

    inner class ViewHolder(
        parent: ViewGroup,
        val binding: OrderTaxRegionsViewBinding
    ) : BaseVH<TaxRegionModel>(parent, binding.root, itemLayoutRes) {

        private val visibleIcon = binding.ivVisible
        private val hiddenIcon = binding.ivHidden
        private val visibilityHost = binding.visibilityHost

        private val taxRegionNameTextView: TextView = binding.itemOrderTaxRegionsTv

        override fun bind(item: TaxRegionModel) {
            taxRegionNameTextView.text = item.dashboardDisplayName

            setVisibility(item)

            // The click flips the model's flag in place and redraws the icons; a null isVisible is
            // left as it is, so the click does nothing.
            visibilityHost.onClick {
                item.isVisible?.let {
                    item.isVisible = !it
                    setVisibility(item)
                }
            }
        }

        private fun setVisibility(item: TaxRegionModel) {
            // Null counts as hidden; INVISIBLE keeps each icon's space, so the row does not shift
            // when they toggle.
            val isVisibleState = item.isVisible == true
            visibleIcon.visibility = if (isVisibleState) View.VISIBLE else View.INVISIBLE
            hiddenIcon.visibility = if (isVisibleState) View.INVISIBLE else View.VISIBLE
        }
    }
}
