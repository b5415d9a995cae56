/*
 * Shows each MissingDaysModel as a row with its date span, type label and colour, a notes marker
 * and a day count, and reports taps to an OnItemClickListener. For a planning row with no stored
 * count, the day count depends on the item just before it in the adapter's list. Tapping a
 * planning row finds its entry in fullPlanningModels by its first timeline ID. The entries on
 * either side of that entry then set the editable start and end bounds and the neighbouring state
 * IDs passed to the listener. For that reason, fullPlanningModels must be filled and ordered
 * before a planning row is tapped.
 */
package com.quavozo.taxbird.ui.adapters.actual

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ItemStateInfoRangeBinding
import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.dataflow.models.responsemodel.PlanningModel
import com.quavozo.taxbird.dataflow.models.utilities.MissingDaysModelUtilities
import com.quavozo.taxbird.ui.base.adapter.BaseRvAdapter
import com.quavozo.taxbird.ui.base.adapter.BaseVH
import com.quavozo.taxbird.util.Constants
import com.quavozo.taxbird.util.DateUtilities
import com.quavozo.taxbird.util.onClick

import java.util.ArrayList

import org.joda.time.DateTime
import org.joda.time.Days

/**
 * Lists the date ranges of one state and reports taps, passing editable bounds for planning rows.
 * The per-row day counts of planning rows look at the row before them in the list.
 */
class StateInfoRvAdapter(var context: Context, stateId: Int?) :
    BaseRvAdapter<MissingDaysModel, StateInfoRvAdapter.ViewHolder>() {

    /**
     * The planning branch overwrites both values from the previous item before reading them, so
     * what one bind leaves here never changes another row's count.
     */
    private var lastDateEnd: Long = 0
    private var lastStateID: Int? = null
    var stateId: Int? = stateId
    var onItemClickListener: OnItemClickListener? = null
    /**
     * The click handler treats this list as an ordered sequence and reads the entries at index ±1
     * and ±2 around the tapped entry.
     */
    var fullPlanningModels: ArrayList<PlanningModel> = arrayListOf()
    var fullMissingModels: ArrayList<MissingDaysModel> = arrayListOf()
    var isEntireCountry: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemStateInfoRangeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(parent, itemBinding)
    }

    inner class ViewHolder(parent: ViewGroup, val binding: ItemStateInfoRangeBinding) :
        BaseVH<MissingDaysModel>(parent, binding.root, R.layout.item_state_info_range) {

        /**
         * dateEnd must be non-null, and dateStart must be non-null whenever displayStartDate is
         * null, or the non-null assertions throw.
         */
        override fun bind(item: MissingDaysModel) {
            binding.itemStateInfoRangeTvGap.text =
                context.getString(
                    R.string.itemMissingDaysTvGap,
                    DateUtilities.getDateFormatFromMillis(
                        "MMM dd",
                        item.displayStartDate ?: item.dateStart!!
                    ),
                    DateUtilities.getDateFormatFromMillis("MMM dd", item.dateEnd!!)
                )

            val displayProperties =
                MissingDaysModelUtilities.getDisplayPropertiesForModel(item, context)
            binding.itemStateInfoRangeV.setBackgroundResource(displayProperties.color)
            binding.itemStateInfoRangeTvType.text = displayProperties.text

            // Both ends are cut to midnight, so the count excludes the end day. For example, Mar 3
            // to Mar 5 gives 2, and non-planning rows then add 1 to make it inclusive (3).
            var daysCount = Days.daysBetween(
                DateTime(item.displayStartDate ?: item.dateStart!!).withTimeAtStartOfDay(),
                DateTime(item.dateEnd!!).withTimeAtStartOfDay()
            ).days

            if (item.notes.isNullOrEmpty())
                binding.itemStateInfoRangeIvHasNotes.visibility = View.GONE
            else
                binding.itemStateInfoRangeIvHasNotes.visibility = View.VISIBLE

            if (item.type == "Planning") {
                // A stored plannedDayCount replaces the computed span outright, with no
                // inclusive-day adjustment.
                val knownValue = item.plannedDayCount
                if (knownValue != null) {
                    daysCount = knownValue
                } else {
                    // Without a stored count, a planning range gets the extra inclusive day only
                    // if it does not start on the day the previous row in the list ended and it
                    // belongs to a different state than that row.
                    val previousItem = if (adapterPosition > 0) getItem(adapterPosition - 1) else null
                    // With no previous row, lastDateEnd becomes 0 and lastStateID becomes null, so
                    // the outcome then turns on the state ID check.
                    lastDateEnd = previousItem?.let { DateTime(it.dateEnd!!).withTimeAtStartOfDay().millis } ?: 0
                    lastStateID = previousItem?.stateID
                    // Example: the previous row ends Mar 5 and this one starts Mar 5, so the count
                    // stays 2, because the shared day is not added again. If this row starts Mar 6
                    // and the previous row's state differs, the count becomes 3. If the state is
                    // the same, it stays 2.
                    if (DateTime(lastDateEnd).compareTo(
                            DateTime(
                                item.displayStartDate ?: item.dateStart!!
                            ).withTimeAtStartOfDay()
                        ) != 0) {
                        if (lastStateID != item.stateID)
                            daysCount += 1
                    }
                }
            } else
                daysCount += 1

            // The plural form is picked from daysCount, and the same value fills the format
            // argument.
            binding.itemStateInfoRangeTvCountDays.text =
                context.resources.getQuantityString(R.plurals.daysPlurals, daysCount, daysCount)

            // These record this row's end day and state after its count is set.
            lastDateEnd = DateTime(item.dateEnd!!).withTimeAtStartOfDay().millis
            lastStateID = item.stateID
            // adapterPosition is read when the tap happens, so getItem returns the row's current
            // item even if the list has shifted since bind.
            binding.itemStateInfoRange.onClick {
                onItemClickListener?.let {
                    if (item.type == "Planning") {
                        // The editable range is derived from the neighbouring planning entries
                        var neighboringPlanningModel: PlanningModel? =
                            fullPlanningModels.firstOrNull { it.planningID == item.timelineIDs!![0] }
                        // The rest of the handler relies on this entry having been found, because
                        // every neighbour lookup is relative to this index.
                        val index = fullPlanningModels.indexOf(neighboringPlanningModel)
                        val startDate: String?
                        val endDate: String?
                        val startStateId: Int?
                        val endStateId: Int?

                        if (index == 0) {
                            // The first entry has nothing before it, so its own start is the lower
                            // bound and there is no left-hand state.
                            startDate = fullPlanningModels[index].startDate
                            startStateId = null
                        } else {
                            neighboringPlanningModel = fullPlanningModels[index - 1]
                            startStateId = neighboringPlanningModel.stateID
                            // If an Unplanned gap comes before the entry and the entry beyond that
                            // gap is the same state, the bound moves to one day after the gap's
                            // start (start + MILLIS_FOR_24_HOURS). Otherwise the bound is the
                            // gap's start.
                            if (neighboringPlanningModel.type == "Unplanned") {
                                if (index > 1)
                                    if (fullPlanningModels[index - 2].stateID == item.stateID)
                                        startDate = DateUtilities.getServerTimeFromMillis(
                                            DateUtilities.getMillisFromServerTime(
                                                neighboringPlanningModel.startDate!!
                                            ) + Constants.MILLIS_FOR_24_HOURS
                                        )
                                    else
                                        startDate = neighboringPlanningModel.startDate
                                else
                                    startDate = neighboringPlanningModel.startDate
                            } else {
                                // A planned neighbour on the left limits the range to where that
                                // neighbour ends.
                                startDate = neighboringPlanningModel.endDate
                            }
                        }

                        // This mirrors the start logic. The last entry uses its own end. An
                        // Unplanned gap followed by the same state ends one day before the gap's
                        // end. Any other gap ends at the gap's end, and a planned neighbour on the
                        // right gives its start.
                        if (index == fullPlanningModels.size - 1) {
                            endDate = fullPlanningModels[index].endDate
                            endStateId = null
                        } else {
                            neighboringPlanningModel = fullPlanningModels[index + 1]
                            endStateId = neighboringPlanningModel.stateID
                            if (neighboringPlanningModel.type == "Unplanned") {
                                if (index < fullPlanningModels.size - 2)
                                    if (fullPlanningModels[index + 2].stateID == item.stateID)
                                        endDate = DateUtilities.getServerTimeFromMillis(
                                            DateUtilities.getMillisFromServerTime(
                                                neighboringPlanningModel.endDate!!
                                            ) - Constants.MILLIS_FOR_24_HOURS
                                        )
                                    else
                                        endDate = neighboringPlanningModel.endDate
                                else
                                    endDate = neighboringPlanningModel.endDate
                            } else {
                                endDate = neighboringPlanningModel.startDate
                            }
                        }

                        // startStateId and endStateId are the states of the adjacent entries. Each
                        // is null at its end of the list.
                        onItemClickListener!!.onPlanningItemClick(
                            getItem(adapterPosition)!!,
                            startDate,
                            endDate,
                            startStateId,
                            endStateId
                        )
                    } else
                        onItemClickListener!!.onItemClick(getItem(adapterPosition)!!)
                }
            }
        }
    }

    /**
     * onItemClick receives non-planning rows. onPlanningItemClick also receives the bounds, given
     * as server-time strings, and the neighbouring state IDs.
     */
    interface OnItemClickListener {
        fun onItemClick(model: MissingDaysModel)
        fun onPlanningItemClick(
            model: MissingDaysModel,
            startDate: String?,
            endDate: String?,
            startStateId: Int?,
            endStateId: Int?
        )
    }
}
