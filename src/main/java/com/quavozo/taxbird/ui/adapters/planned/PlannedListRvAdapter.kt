/*
 * Shows planning entries as a scrollable list split by year. Entries whose type is "HeaderYear"
 * become a header row, and every other entry becomes a date-range row whose colour and label
 * depend on whether it is "Unplanned". Tapping a range row checks the entries directly before and
 * after it to find the dates and state IDs around it, then passes them to the OnItemClickListener.
 * The tap logic depends on list order: each year's header sits directly before that year's rows.
 */
package com.quavozo.taxbird.ui.adapters.planned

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
import com.quavozo.taxbird.util.DateUtilities
import com.quavozo.taxbird.util.onClick
import java.util.concurrent.TimeUnit

class PlannedListRvAdapter(var context: Context) :
    BaseRvAdapter<PlanningModel, BaseVH<PlanningModel>>() {

    companion object {
        /**
         * View-type codes returned by getItemViewType and checked in onCreateViewHolder to pick
         * the header or range layout.
         */
        const val HEADER_ITEM = 0
        const val PLANNED_ITEM_RANGE = 1
    }

    /**
     * Optional callback; while it is null, tapping a range row does nothing.
     */
    var onItemClickListener: OnItemClickListener? = null

    override fun getItemViewType(position: Int): Int {
        // Every item must have a non-null type because the !! throws otherwise. Only the exact
        // string "HeaderYear" gives a header, and any other type, including "Unplanned", gives a
        // range row.
        return if (getItem(position)?.type!! == "HeaderYear") HEADER_ITEM else PLANNED_ITEM_RANGE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<PlanningModel> {
        val viewHolder: BaseVH<PlanningModel>
        if (viewType == HEADER_ITEM) {
            val mBinding = ItemPlannedHeaderYearBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            viewHolder = HeaderViewHolder(parent, mBinding)
        } else {
            val mBinding = ItemMissingDaysBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            viewHolder = ViewHolder(parent, mBinding)
        }
        return viewHolder
    }

    inner class HeaderViewHolder(parent: ViewGroup, val binding: ItemPlannedHeaderYearBinding) :
        BaseVH<PlanningModel>(parent, binding.root, R.layout.item_planned_header_year) {
        override fun bind(item: PlanningModel) {
            // The header shows startDate exactly as stored, without date formatting.
            binding.itemPlannedHeaderYearTv.text = item.startDate
        }
    }

    inner class ViewHolder(parent: ViewGroup, val binding: ItemMissingDaysBinding) :
        BaseVH<PlanningModel>(parent, binding.root, R.layout.item_missing_days) {
        override fun bind(item: PlanningModel) {
            // Both bounds go from server time to millis and are shown as "MMM dd" inside the
            // string resource. Range rows therefore need non-null startDate and endDate.
            binding.itemMissingDaysTvGap.text =
                context.getString(
                    R.string.itemMissingDaysTvGap, DateUtilities.getDateFormatFromMillis(
                        "MMM dd",
                        DateUtilities.getMillisFromServerTime(item.startDate!!)
                    ), DateUtilities.getDateFormatFromMillis(
                        "MMM dd", DateUtilities.getMillisFromServerTime(item.endDate!!)
                    )
                )

            // An "Unplanned" row shows its type text. Any other row shows the name of the
            // CountryStateModel whose stateID matches, and the label is empty when no such record
            // exists.
            if (item.type == "Unplanned") {
                binding.itemMissingDaysV.setBackgroundResource(R.color.colorBtnPressed)
                binding.itemMissingDaysTvType.text = item.type
            } else {
                binding.itemMissingDaysV.setBackgroundResource(R.color.colorAccent)
                binding.itemMissingDaysTvType.text = CountryStateModel()
                    .queryFirst { equalTo("stateID", item.stateID) }
                    ?.name
            }

            // The notes icon depends only on whether note is non-null, so an empty note still
            // shows it.
            if (item.note != null) {
                binding.itemMissingDaysIvHasNotes.visibility = View.VISIBLE
            } else {
                binding.itemMissingDaysIvHasNotes.visibility = View.GONE
            }

            // Derive the gap's bounding dates and states from the neighbouring list entries
            binding.root.onClick {
                onItemClickListener?.let {
                    // Any bound that cannot be worked out stays null when passed to the listener.
                    var startDate: String? = null
                    var endDate: String? = null
                    var startState: Int? = null
                    var endState: Int? = null
                    // When the row above is the year header, this is the year's first row, so the
                    // gap starts at this row's own startDate and startState stays null.
                    if (items!![adapterPosition - 1].type == "HeaderYear") {
                        startDate = getItem(adapterPosition)?.startDate
                    } else {
                        // startState takes the previous row's stateID, even when that is null.
                        getItem(adapterPosition - 1)?.stateID
                            .let { prevState ->
                                startState = prevState
                            }

                        // When the previous row is an Unplanned gap and the row before that has
                        // the same state as this row, the start moves one day past the gap's
                        // start. For example, a gap starting on day 10 gives day 11.
                        if (getItem(adapterPosition - 1)?.type == "Unplanned") {
                            // Index 1 has no row two above, so the code falls back to the gap's
                            // own start.
                            if (adapterPosition > 1) {
                                getItem(adapterPosition - 2)?.stateID.let { prevState ->
                                    if (prevState == item.stateID) {
                                        DateUtilities.getServerTimeFromMillis(
                                            DateUtilities.getMillisFromServerTime(
                                                getItem(adapterPosition - 1)?.startDate!!
                                            ) + TimeUnit.DAYS.toMillis(1)
                                        )
                                            .let { startDate = it }
                                    } else {
                                        getItem(adapterPosition - 1)?.startDate.let { missingDate ->
                                            startDate = missingDate
                                        }
                                    }
                                }
                            } else {
                                getItem(adapterPosition - 1)?.startDate.let { missingDate ->
                                    startDate = missingDate
                                }
                            }
                        } else {
                            // A planned row just above means the range starts where that row ends.
                            getItem(adapterPosition - 1)?.endDate.let { missingDate ->
                                startDate = missingDate
                            }
                        }
                    }

                    // On the last row, or the last row before the next year's header, the range
                    // ends at this row's own endDate and endState stays null.
                    if (adapterPosition != this@PlannedListRvAdapter.itemCount - 1 && items!![adapterPosition + 1].type != "HeaderYear") {
                        getItem(adapterPosition + 1)?.stateID.let { nextState ->
                            endState = nextState
                        }
                        // This mirrors the start logic. When the next row is an Unplanned gap
                        // followed by a row with the same state, the end moves one day before the
                        // gap's end, so a gap ending on day 20 gives day 19.
                        if (getItem(adapterPosition + 1)?.type == "Unplanned") {
                            // This guard keeps the lookup of position + 2 inside the list.
                            // Otherwise the end falls back to the gap's own endDate.
                            if (adapterPosition < this@PlannedListRvAdapter.itemCount - 2) {
                                getItem(adapterPosition + 2)?.stateID.let { nextState ->
                                    if (nextState == item.stateID) {
                                        DateUtilities.getServerTimeFromMillis(
                                            DateUtilities.getMillisFromServerTime(
                                                getItem(adapterPosition + 1)?.endDate!!
                                            ) - TimeUnit.DAYS.toMillis(1)
                                        )
                                            .let { endDate = it }
                                    } else {
                                        getItem(adapterPosition + 1)?.endDate.let { missingDate ->
                                            endDate = missingDate
                                        }
                                    }
                                }
                            } else {
                                getItem(adapterPosition + 1)?.endDate.let { missingDate ->
                                    endDate = missingDate
                                }
                            }

                        } else {
                            // A planned row just below means the range ends at that row's
                            // startDate.
                            getItem(adapterPosition + 1)?.startDate.let { missingDate ->
                                endDate = missingDate
                            }
                        }
                    } else {
                        getItem(adapterPosition)?.endDate.let { missingDate ->
                            endDate = missingDate
                        }
                    }

                    // The listener gets the tapped item plus the four bounds worked out above, and
                    // any of them may be null.
                    it.onItemClick(getItem(adapterPosition)!!, startDate, endDate, startState, endState)
                }
            }
        }
    }

    /**
     * Callback for range-row taps. The bounds are ISO-style server strings and state IDs taken
     * from neighbouring rows, and any of them can be null.
     */
    interface OnItemClickListener {
        fun onItemClick(
            model: PlanningModel,
            startDate: String?,
            endDate: String?,
            startState: Int?,
            endState: Int?
        )
    }
}
