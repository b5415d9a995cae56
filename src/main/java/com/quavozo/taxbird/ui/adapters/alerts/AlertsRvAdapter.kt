/*
 * Binds alert records to list rows. Each row shows the subject and a date converted from server
 * time to a month-day-year pattern, and unread alerts get a visible marker and a heavier font.
 * onCreateViewHolder inflates the row through view binding and passes the binding to the inner
 * ViewHolder, whose bind fills the views. Taps go to onItemClickListener, which callers set after
 * construction; while it is null, taps do nothing.
 */
package com.quavozo.taxbird.ui.adapters.alerts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ItemNotificationAlertsBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.AlertsModel
import com.quavozo.taxbird.ui.base.adapter.BaseRvAdapter
import com.quavozo.taxbird.ui.base.adapter.BaseVH
import com.quavozo.taxbird.util.DateUtilities
import com.quavozo.taxbird.util.onClick

class AlertsRvAdapter constructor(var context: Context) :
    BaseRvAdapter<AlertsModel, AlertsRvAdapter.ViewHolder>() {

    inner class ViewHolder(parent: ViewGroup, val binding: ItemNotificationAlertsBinding) :
        BaseVH<AlertsModel>(
            parent,
            binding.root,
            R.layout.item_notification_alerts) {

        override fun bind(item: AlertsModel) {
            binding.itemAlertsTvSubject.text = item.getSubject()
            // The date must be non-null. The server string is converted to milliseconds and then
            // printed with an abbreviated month, a two-digit day and a four-digit year.
            binding.itemAlertsTvDate.text = DateUtilities.getDateFormatFromMillis("MMM dd, yyyy",
                DateUtilities.getMillisFromServerTime(item.getDate()!!))
            // Both branches set the marker and the typeface because a recycled row may still hold
            // the state of an alert bound earlier. INVISIBLE keeps the marker's space, so read and
            // unread rows keep the same layout.
            if (!item.getHasBeenRead()) {
                binding.itemAlertsVNotRead.visibility = View.VISIBLE
                binding.itemAlertsTvSubject.typeface = ResourcesCompat.getFont (context,R.font.avenir_heavy)
            } else {
                binding.itemAlertsVNotRead.visibility = View.INVISIBLE
                binding.itemAlertsTvSubject.typeface = ResourcesCompat.getFont (context,R.font.avenir_roman)
            }
            // The item is looked up by adapterPosition at tap time instead of using the bound
            // item, so the listener receives whatever item sits at that position when the row is
            // clicked.
            itemView.onClick { onItemClickListener?.onItemClick(getItem(adapterPosition)!!) }
        }
    }


    var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(model: AlertsModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNotificationAlertsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(parent, binding)
    }

}
