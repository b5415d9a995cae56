/*
 * Lists MissingDaysModel items as rows showing a start–end date range, a type label and color, and
 * a notes marker, and forwards row taps to an optional listener. The Context passed in is used for
 * string formatting and for the display properties that MissingDaysModelUtilities derives from
 * each model.
 */
package com.quavozo.taxbird.ui.adapters.missing_days

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ItemMissingDaysBinding
import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.dataflow.models.utilities.MissingDaysModelUtilities
import com.quavozo.taxbird.ui.base.adapter.BaseRvAdapter
import com.quavozo.taxbird.ui.base.adapter.BaseVH
import com.quavozo.taxbird.util.DateUtilities
import com.quavozo.taxbird.util.onClick

class MissingDaysRvAdapter(
        var context: Context
) : BaseRvAdapter<MissingDaysModel, MissingDaysRvAdapter.ViewHolder>() {

    var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(model: MissingDaysModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent, ItemMissingDaysBinding
                .inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class ViewHolder(parent: ViewGroup, val binding: ItemMissingDaysBinding)
        : BaseVH<MissingDaysModel>(parent, binding.root, R.layout.item_missing_days) {

        override fun bind(item: MissingDaysModel) {
            // Both dates are millisecond values formatted with the "MMM dd" pattern, and the !!
            // operators throw if either dateStart or dateEnd is null.
            binding.itemMissingDaysTvGap.text = context.getString(R.string.itemMissingDaysTvGap,
                DateUtilities.getDateFormatFromMillis("MMM dd", (item.dateStart)!!),
                DateUtilities.getDateFormatFromMillis("MMM dd", (item.dateEnd)!!))

            // The returned object supplies a background resource for the color strip and the label
            // text, both taken from the same model.
            MissingDaysModelUtilities
                    .getDisplayPropertiesForModel(item,context = context).let {
                        binding.itemMissingDaysV.setBackgroundResource(it.color)
                        binding.itemMissingDaysTvType.text = it.text
                    }

            // The icon is hidden for both a null and an empty notes value and shown for any other
            // text.
            binding.itemMissingDaysIvHasNotes.visibility =
                    if (item.notes.isNullOrEmpty()) View.GONE else View.VISIBLE

            // The handler looks up the model at the holder's current adapter position when tapped
            // rather than using the item captured at bind time, and !! throws if that lookup
            // returns null.
            binding.root.onClick {
                onItemClickListener?.onItemClick(getItem(adapterPosition)!!)
            }
        } }
}
