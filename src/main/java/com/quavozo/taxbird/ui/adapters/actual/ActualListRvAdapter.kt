/*
 * Drives a RecyclerView list that mixes per-state day-count cards, a yearly progress card and
 * several alert banners, all backed by StateModel items. getItemViewType reads each item's type,
 * onCreateViewHolder maps that integer to one of eight inner view holders with its own binding,
 * and each holder's bind fills text, arc progress and visibility from the model. The holders are
 * inner classes, so they share the adapter's context, year and onItemClickListener. Taps are
 * forwarded to that listener, and the device alert's hide icon also posts an ItemActualModel on
 * the default EventBus.
 */
package com.quavozo.taxbird.ui.adapters.actual

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ItemActualStateBinding
import com.quavozo.taxbird.databinding.ItemAlertDeviceBinding
import com.quavozo.taxbird.databinding.ItemAlertLocationBinding
import com.quavozo.taxbird.databinding.ItemAlertMissingDaysBinding
import com.quavozo.taxbird.databinding.ItemAlertNotificationBinding
import com.quavozo.taxbird.databinding.ItemAlertSubscriptionBinding
import com.quavozo.taxbird.databinding.ItemPlannedStateBinding
import com.quavozo.taxbird.databinding.ItemYearlyTotalBinding
import com.quavozo.taxbird.dataflow.models.ItemActualModel
import com.quavozo.taxbird.dataflow.models.StateModel
import com.quavozo.taxbird.dataflow.models.getBackgroundColor
import com.quavozo.taxbird.dataflow.models.getDaysLeft
import com.quavozo.taxbird.dataflow.models.getDaysProjected
import com.quavozo.taxbird.dataflow.models.getThumbOvalColor
import com.quavozo.taxbird.ui.base.adapter.BaseRvAdapter
import com.quavozo.taxbird.ui.base.adapter.BaseVH
import com.quavozo.taxbird.util.onClick
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

/**
 * The year is read by the yearly card each time it binds, so a changed year only shows on cards
 * bound after the change.
 */
class ActualListRvAdapter(var context: Context, var year: Int) : BaseRvAdapter<StateModel, BaseVH<StateModel>>() {

    inner class PlannedViewHolder(parent: ViewGroup, val binding: ItemPlannedStateBinding) : BaseVH<StateModel>(parent, binding.root, R.layout.item_planned_state) {

        /**
         * Fills a planned-state card from projected days rather than days already spent. A null
         * threshold is handled like 0: the counter is hidden and the model's threshold is written
         * back as 0, so the threshold!! used for the arc cannot throw. This changes the item held
         * in the adapter's list.
         */
        override fun bind(item: StateModel) {

            when {
                item.threshold == null -> {
                    binding.itemPlannedClCounter.isVisible = false
                    item.threshold = 0
                }
                item.threshold == 0 -> {
                    binding.itemPlannedClCounter.isVisible = false
                    item.threshold = 0
                }
                else -> {
                    binding.itemPlannedClCounter.isVisible = true
                }
            }

            // getDaysLeft must return non-null here. A negative result is clamped to 0 below, so
            // the counter and the plural lookup never receive a negative number.
            var daysLeftInThreshold = item.getDaysLeft()!!

            // When days left is negative, max and progress are both set to the projected days, so
            // the arc draws full. For example, -5 days left shows a full arc and the counter reads
            // 0. Otherwise the arc spans the threshold: a threshold of 183 with 120 projected days
            // draws 120/183.
            if (daysLeftInThreshold < 0) {
                binding.itemPlannedArc.maxProgress = item.getDaysProjected()
                binding.itemPlannedArc.progress = item.getDaysProjected()
                daysLeftInThreshold = 0

            } else {
                binding.itemPlannedArc.maxProgress = item.threshold!!
                binding.itemPlannedArc.progress = item.getDaysProjected()
            }

            binding.itemPlannedFlBg.background = context.getDrawable(item.getBackgroundColor())
            binding.itemPlannedArc.thumbFinish = context.getDrawable(item.getThumbOvalColor())!!

            binding.itemPlannedTvDaysLeftCounter.text = "$daysLeftInThreshold"

            binding.itemPlannedTvDaysLeft.text = context.resources.getQuantityString(
                R.plurals.daysToGoPlurals,
                daysLeftInThreshold,
                daysLeftInThreshold
            )
            binding.itemPlannedTvStateName.text = if (item.stateName.isNullOrEmpty()) context.getString(R.string.itemActualTvStateNameOthers) else item.stateName
            binding.itemPlannedTvStateDaysProjected.text = context.getString(R.string.itemPlannedTvStateDaysProjected, item.getDaysProjected())
            binding.itemPlannedTvDaysPlanned.text = context.getString(R.string.itemActualTvDaysPlanned, item.daysPlanned)

             // The see-all label is shown only for items whose stateID is null.
             if(item.stateID!=null){
                 binding.itemPlannedTvSeeAll.isVisible = false
             }else{
                 binding.itemPlannedTvSeeAll.isVisible = true
             }

            // The listener receives the item looked up by adapterPosition at click time, not the
            // item captured at bind. getItem must return non-null for that position or the
            // assertion throws.
            binding.itemPlannedFlClickHolder.onClick { onItemClickListener?.onStatePlannedClicked(item = getItem(adapterPosition)!!) }
            // Null residence or reversed flags are treated as false, so the icons stay hidden.
            binding.ivResidencePlanned.isVisible = item.isResidence ?: false
            binding.ivReversePlanned.isVisible = item.isReversed ?: false
            binding.itemPlannedTvSeeAll.onClick {  }
        }

    }

    inner class ActualViewHolder(parent: ViewGroup, val binding: ItemActualStateBinding) : BaseVH<StateModel>(parent, binding.root, R.layout.item_actual_state) {

        /**
         * Fills an actual-state card in the same way as the planned card, but with days already
         * spent (daysIn), which must be non-null. Unlike the planned card, it also hides the arc
         * when the threshold is null or 0.
         */
        override fun bind(item: StateModel) {
            // hide the arc and counter when threshold is null or 0
            when {
                item.threshold == null -> {
                    binding.itemActualArc.isVisible = false
                    binding.itemActualClCounter.isVisible = false
                    item.threshold = 0
                }
                item.threshold == 0 -> {
                    binding.itemActualArc.isVisible = false
                    binding.itemActualClCounter.isVisible = false
                    item.threshold = 0
                }
                else -> {
                    binding.itemActualArc.isVisible = true
                    binding.itemActualClCounter.isVisible = true
                }
            }

            var daysLeftInThreshold = item.getDaysLeft()!!
            // get days left for threshold, and initiate arc
            if (daysLeftInThreshold < 0) {
                binding.itemActualArc.maxProgress = item.daysIn!!
                binding.itemActualArc.progress = item.daysIn!!
                daysLeftInThreshold = 0

            } else {
                binding.itemActualArc.maxProgress = item.threshold!!
                binding.itemActualArc.progress = item.daysIn!!
            }

            binding.itemActualFlBg.background = context.getDrawable(item.getBackgroundColor())
            binding.itemActualArc.thumbFinish = context.getDrawable(item.getThumbOvalColor())!!
            binding.itemActualTvDaysLeftCounter.text = "$daysLeftInThreshold"

            binding.itemActualTvDaysLeft.text = context.resources.getQuantityString(
                R.plurals.daysLeftPlurals,
                daysLeftInThreshold,
                daysLeftInThreshold
            )
            binding.itemActualTvStateName.text = if (item.stateName.isNullOrEmpty()) context.getString(R.string.itemActualTvStateNameOthers) else item.stateName

            // daysIn is passed both as the plural quantity and as the format argument, so the
            // wording and the number agree.
            binding.itemActualTvStateDaysIn.text = context.resources.getQuantityString(
                R.plurals.daysInPlurals,
                item.daysIn!!,
                item.daysIn!!
            )
            binding.itemActualFlClickHolder.onClick { onItemClickListener?.onStateActualClicked(item = getItem(adapterPosition)!!) }
            binding.ivResidence.isVisible = item.isResidence ?: false
            binding.ivReverse.isVisible = item.isReversed ?: false


        }

    }

    inner class YearlyTotalViewHolder(parent: ViewGroup, val binding: ItemYearlyTotalBinding) : BaseVH<StateModel>(parent, binding.root, R.layout.item_yearly_total) {

        /**
         * Ignores the item and shows how far the adapter's year has progressed relative to today.
         * For a past year, the calendar is moved to 31 December, so the elapsed days equal the
         * year's full length. For a future year, it is moved to 1 January and 0 days count as
         * elapsed. For the current year, today's day-of-year is used.
         */
        override fun bind(item: StateModel) {
            val calendar = Calendar.getInstance()
            val currentDays = if (calendar.get(Calendar.YEAR) > year) {
                calendar.set(year, Calendar.DECEMBER, 31)
                calendar[Calendar.DAY_OF_YEAR]
            } else if (calendar.get(Calendar.YEAR) < year) {
                calendar.set(year, 0, 1)
                0
            } else {
                calendar[Calendar.DAY_OF_YEAR]
            }
            // totalDays is read after the calendar has been moved into the target year, so a leap
            // year gives 366. For example, on day 100 of a 365-day current year, the arc shows
            // 100/365 and the counter reads 265.
            val totalDays = calendar.getActualMaximum(Calendar.DAY_OF_YEAR)
            binding.itemYearlyTvDaysIn.text =
                context.resources.getQuantityString(R.plurals.daysInPlurals, currentDays, currentDays)
            binding.itemYearlyArc.maxProgress = totalDays
            binding.itemYearlyArc.progress = currentDays
            binding.itemYearlyTvDaysLeftCounter.text = "${totalDays - currentDays}"

            binding.itemYearlyTvDaysLeft.text =
                context.resources.getQuantityString(R.plurals.daysLeftPlurals, totalDays - currentDays, totalDays - currentDays)

        }

    }

    inner class AlertSubsViewHolder(parent: ViewGroup, val binding: ItemAlertSubscriptionBinding) : BaseVH<StateModel>(parent, binding.root, R.layout.item_alert_subscription) {

        /**
         * The item carries the alert's data: a non-null stateID marks a trial, and daysIn holds
         * the remaining days. A negative daysIn selects the expired text, and any other value is
         * formatted into the status text. daysIn must be non-null.
         */
        override fun bind(item: StateModel) {
            val isTrial = item.stateID != null
            binding.itemAlertSubTvDaysLeft.text = if (item.daysIn!! < 0) {

                context.getString(if (isTrial) R.string.profileTvTrialSubscriptionExpired else R.string.profileTvSubscriptionExpired)
            } else {
                context.getString(
                    if (isTrial) R.string.profileTvSubscriptionStatusTrialPlaceholder else R.string.profileTvSubscriptionStatusSubsPlaceholder,
                    item.daysIn
                )
            }

            // The whole row is the click target; the listener gets no arguments for this alert.
            itemView.onClick { onItemClickListener?.onAlertSubscriptionClicked() }

        }

    }

    inner class AlertMissingDaysViewHolder(parent: ViewGroup, val binding: ItemAlertMissingDaysBinding) : BaseVH<StateModel>(parent, binding.root, R.layout.item_alert_missing_days) {

        override fun bind(item: StateModel) {
            // The missing-days alert binds no data from the item and only wires the row click.
            itemView.onClick { onItemClickListener?.onAlertMissingDaysClicked() }

        }

    }

    inner class AlertDeviceViewHolder(parent: ViewGroup, val binding: ItemAlertDeviceBinding) : BaseVH<StateModel>(parent, binding.root, R.layout.item_alert_device) {

        override fun bind(item: StateModel) {
            // The hide icon first notifies the listener, then posts an ItemActualModel carrying
            // the current adapterPosition to the default EventBus for any registered subscriber.
            binding.itemAlertDeviceIvHide.onClick {
                onItemClickListener?.onAlertActiveDeviceHideClicked()
                EventBus.getDefault().post(ItemActualModel(adapterPosition))
            }
            // adapterPosition is read at click time and can be RecyclerView.NO_POSITION (-1) if
            // the holder is no longer bound to a position.
            itemView.onClick { onItemClickListener?.onAlertActiveDeviceClicked(adapterPosition) }
        }

    }

    inner class AlertNotificationViewHolder(parent: ViewGroup, val binding: ItemAlertNotificationBinding) : BaseVH<StateModel>(parent, binding.root, R.layout.item_alert_notification) {

        override fun bind(item: StateModel) {
            // Like the device alert, this passes the click-time adapterPosition to the listener.
            itemView.onClick { onItemClickListener?.onAlertNotificationClicked(adapterPosition) }
        }

    }

    inner class AlertLocationViewHolder(parent: ViewGroup, val binding: ItemAlertLocationBinding) : BaseVH<StateModel>(parent, binding.root, R.layout.item_alert_location) {

        override fun bind(item: StateModel) {
            // Passes the click-time adapterPosition to the listener, as the notification alert
            // does.
            itemView.onClick { onItemClickListener?.onAlertLocationClicked(adapterPosition) }
        }

    }


    /**
     * While this is null, every click handler above does nothing, because each call goes through a
     * safe call.
     */
    var onItemClickListener: OnItemClickListener? = null

    /**
     * Callbacks for every clickable row. The state callbacks receive the model, and three of the
     * alert callbacks receive the row's adapter position.
     */
    interface OnItemClickListener {
        fun onStateActualClicked(item: StateModel)
        fun onStatePlannedClicked(item: StateModel)
        fun onAlertSubscriptionClicked()
        fun onAlertMissingDaysClicked()
        fun onAlertActiveDeviceHideClicked()
        fun onAlertActiveDeviceClicked(pos: Int)
        fun onAlertNotificationClicked(pos: Int)
        fun onAlertLocationClicked(pos: Int)

    }

    /**
     * Each item and its type must be non-null, or this throws. The value is matched against the
     * companion constants in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.type!!
    }

    /**
     * Bindings are inflated from the parent's context with attachToRoot false, because
     * RecyclerView attaches the views itself. Any view type without a matching constant falls back
     * to the subscription alert layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<StateModel> =
        when (viewType) {
            ALERT_SUBS_VIEW_TYPE -> AlertSubsViewHolder(
                parent,
                ItemAlertSubscriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            ALERT_MISSING_DAYS_TYPE -> AlertMissingDaysViewHolder(
                parent,
                ItemAlertMissingDaysBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            ALERT_DEVICE_TYPE -> AlertDeviceViewHolder(
                parent,
                ItemAlertDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            ALERT_LOCATION_TYPE -> AlertLocationViewHolder(
                parent,
                ItemAlertLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            ALERT_NOTIFICATION_TYPE -> AlertNotificationViewHolder(
                parent,
                ItemAlertNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            YEARLY_TOTAL_TYPE -> YearlyTotalViewHolder(
                parent,
                ItemYearlyTotalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            STATE_ACTUAL_CARD_TYPE -> ActualViewHolder(
                parent,
                ItemActualStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            STATE_PLANNED_CARD_TYPE -> PlannedViewHolder(
                parent,
                ItemPlannedStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> AlertSubsViewHolder(
                parent,
                ItemAlertSubscriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

        }

    /**
     * The view type values stored in StateModel.type: 0 to 4 are alerts, 5 is the yearly card, and
     * 6 and 7 are the actual and planned state cards.
     */
    companion object {
        const val STATE_ACTUAL_CARD_TYPE = 6
        const val STATE_PLANNED_CARD_TYPE = 7
        const val YEARLY_TOTAL_TYPE = 5
        const val ALERT_SUBS_VIEW_TYPE = 0
        const val ALERT_NOTIFICATION_TYPE = 4
        const val ALERT_DEVICE_TYPE = 2
        const val ALERT_LOCATION_TYPE = 3
        const val ALERT_MISSING_DAYS_TYPE = 1


    }

}
