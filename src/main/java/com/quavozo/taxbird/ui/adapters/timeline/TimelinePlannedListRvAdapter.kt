/*
 * Shows a planning timeline in a list, with year header rows and date-range rows built from
 * PlanningModel items. getItemViewType picks a row kind from each item's type, onCreateViewHolder
 * inflates the matching binding, and each holder's bind fills its views. Tapping a range row works
 * out start and end bounds from the neighbouring items and hands them to onItemClickListener
 * together with the tapped item.
 */
package com.quavozo.taxbird.ui.adapters.timeline

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vicpin.krealmextensions.queryFirst
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ItemMissingDaysBinding
import com.quavozo.taxbird.databinding.ItemPlannedHeaderYearBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.PlanningModel
import com.quavozo.taxbird.ui.base.adapter.BaseRvAdapter
import com.quavozo.taxbird.ui.base.adapter.BaseVH
import com.quavozo.taxbird.util.Constants
import com.quavozo.taxbird.util.DateUtilities
import com.quavozo.taxbird.util.onClick

/**
 * The context is kept only to format the gap text in ViewHolder.bind.
 */
class TimelinePlannedListRvAdapter(var context: Context) : BaseRvAdapter<PlanningModel, BaseVH<PlanningModel>>() {
    companion object {
        const val HEADER_ITEM = 0
        const val PLANNED_ITEM_RANGE = 1
    }

    interface OnItemClickListener {
        fun onItemClick(
            model: PlanningModel,
            startDate: String?,
            endDate: String?,
            startStateId: Int?,
            endStateId: Int?
        )
    }

    /**
     * While this is null, tapping a row does nothing, because run is skipped on null.
     */
    var onItemClickListener: OnItemClickListener? = null

    inner class HeaderViewHolder(parent: ViewGroup, val binding: ItemPlannedHeaderYearBinding) : BaseVH<PlanningModel>(parent, binding.root, R.layout.item_planned_header_year){
        override fun bind(item: PlanningModel) {
            // Header items carry their label in startDate, which is shown without any formatting.
            binding.itemPlannedHeaderYearTv.text = item.startDate
        }
    }

    inner class ViewHolder(parent: ViewGroup, val binding: ItemMissingDaysBinding) :
        BaseVH<PlanningModel>(parent, binding.root, R.layout.item_missing_days) {

        override fun bind(item: PlanningModel) {

            // Both dates must be non-null server-time strings, or the !! throws; each is shown as
            // "MMM dd" inside the gap string.
            binding.itemMissingDaysTvGap.text = context.getString(R.string.itemMissingDaysTvGap,
                DateUtilities.getDateFormatFromMillis("MMM dd", DateUtilities.getMillisFromServerTime(item.startDate!!)),
                DateUtilities.getDateFormatFromMillis("MMM dd", DateUtilities.getMillisFromServerTime(item.endDate!!)))

            // Unplanned gaps show their own type text, while other ranges show the name of the
            // state whose stateID matches.
            if (item.type == "Unplanned") {
                binding.itemMissingDaysV.setBackgroundResource(R.color.colorBtnPressed)
                binding.itemMissingDaysTvType.text = item.type
            } else {
                binding.itemMissingDaysV.setBackgroundResource(R.color.colorAccent)

                // If no stored state matches stateID, the label is set to null.
                binding.itemMissingDaysTvType.text = CountryStateModel().queryFirst {
                    equalTo("stateID", item.stateID)
                }?.name


            }
            // The notes icon appears for any non-null note, including an empty one.
            if (item.note != null) {
                binding.itemMissingDaysIvHasNotes.visibility = View.VISIBLE
            } else {
                binding.itemMissingDaysIvHasNotes.visibility = View.GONE
            }

            // Bounds of the clicked range are taken from the neighbouring items
            binding.root.onClick {
                onItemClickListener?.run {
                   val startDate: String?
                   val startStateId : Int?
                    val endDate: String?
                    val endStateId: Int?

                    if (adapterPosition == 0) {
                        // The first row has no earlier neighbour, so it uses its own start and
                        // passes no start state.
                        startDate = this@TimelinePlannedListRvAdapter.getItem(adapterPosition)?.startDate
                        startStateId = null
                    } else {
                        val prev = this@TimelinePlannedListRvAdapter.getItem(adapterPosition -1)
                        startStateId = prev?.stateID
                        // After an Unplanned gap, the start is the gap's start, or one day later
                        // if the item two back has the same stateID as this one. For example, a
                        // gap starting Mar 3 gives Mar 4. After any other item, the start is that
                        // item's endDate.
                        if (prev?.type == "Unplanned")
                            startDate = if (adapterPosition > 1) {
                                val prevPrev = this@TimelinePlannedListRvAdapter
                                    .getItem(adapterPosition -2)
                                if (prevPrev?.stateID == item.stateID) {
                                    DateUtilities.getServerTimeFromMillis(DateUtilities.getMillisFromServerTime(prev.startDate!!) + (Constants.MILLIS_FOR_24_HOURS))
                                } else prev.startDate
                            } else prev.startDate
                        else
                            startDate = prev?.endDate
                    }

                    // The last row has no later neighbour, so it uses its own end and passes no
                    // end state.
                    if (adapterPosition == this@TimelinePlannedListRvAdapter.itemCount - 1) {
                        endDate = this@TimelinePlannedListRvAdapter.getItem(adapterPosition)?.endDate
                        endStateId = null
                    } else {
                        val next = this@TimelinePlannedListRvAdapter.getItem(adapterPosition +1)
                        endStateId = next?.stateID
                        // This mirrors the start rule: before an Unplanned gap, the end is the
                        // gap's end, or one day earlier if the item two ahead shares this stateID.
                        if (next?.type == "Unplanned")
                            // This bound keeps position + 2 inside the list before that item is
                            // read.
                            endDate = if (adapterPosition < this@TimelinePlannedListRvAdapter.itemCount - 2) {
                                val nextNext = this@TimelinePlannedListRvAdapter
                                    .getItem(adapterPosition + 2)
                                if (nextNext?.stateID == item.stateID) {
                                    DateUtilities.getServerTimeFromMillis(DateUtilities.getMillisFromServerTime(next.endDate!!) - (Constants.MILLIS_FOR_24_HOURS))
                                } else next.endDate
                            } else next.endDate
                        else
                            endDate = next?.startDate
                    }

                    // The item at the tapped position must exist, or the !! throws.
                    onItemClick(this@TimelinePlannedListRvAdapter.getItem(adapterPosition)!!, startDate, endDate, startStateId, endStateId)
                }
            }
        }
    }

    /**
     * Each item's type must be non-null; "HeaderYear" gives a header row and every other value
     * gives a range row.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)?.type!!) {
        "HeaderYear" -> HEADER_ITEM
        else -> PLANNED_ITEM_RANGE
    }

    /**
     * The binding is inflated without attaching it to the parent, which the view holder expects.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<PlanningModel>  = when (viewType) {
        HEADER_ITEM -> {

            val binding = ItemPlannedHeaderYearBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            HeaderViewHolder(parent, binding)
        }

        else -> {
            val binding = ItemMissingDaysBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewHolder(parent, binding)
        }
    }
}
