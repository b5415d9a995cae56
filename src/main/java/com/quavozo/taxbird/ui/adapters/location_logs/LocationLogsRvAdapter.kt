/*
 * Binds timeline entries to the same location-log row layout used for stored records, filling in
 * the place, coordinates, speed, altitude and accuracy, capture time and timelineID. The state
 * code comes from a Realm query, run inside bind for every row, for the CountryStateModel that
 * matches the entry's stateID. Rows are inflated through view binding in onCreateViewHolder and
 * bound by the inner ViewHolder.
 */
package com.quavozo.taxbird.ui.adapters.location_logs

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.vicpin.krealmextensions.queryFirst
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ItemLocationLogBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TimelineModel
import com.quavozo.taxbird.ui.base.adapter.BaseRvAdapter
import com.quavozo.taxbird.ui.base.adapter.BaseVH
import com.quavozo.taxbird.util.DateUtilities

class LocationLogsRvAdapter constructor(var context: Context) : BaseRvAdapter<TimelineModel, LocationLogsRvAdapter.ViewHolder>(){

    inner class ViewHolder(parent: ViewGroup, val binding: ItemLocationLogBinding) : BaseVH<TimelineModel>(parent, binding.root, R.layout.item_location_log
    ) {

        override fun bind(item: TimelineModel) {
            val dbModel = CountryStateModel().queryFirst { equalTo(CountryStateModel::stateID.name, item.stateID) }
            val stateCode = dbModel?.code

            // A non-empty city, state code or country gives the formatted place. The unknown text
            // appears only when all three are null or empty, and a state code is null whenever no
            // state matched.
            binding.itemLocLogsTvPlace.text = when {
                !item.city.isNullOrEmpty() -> context.getString(R.string.itemLocLogsTvPlace, item.city, stateCode, item.country)
                !stateCode.isNullOrEmpty() -> context.getString(R.string.itemLocLogsTvPlace, item.city, stateCode, item.country)
                !item.country.isNullOrEmpty() -> context.getString(R.string.itemLocLogsTvPlace, item.city, stateCode, item.country)
                else -> context.getString(R.string.itemLocLogsTvPlaceUnknown)
            }
            binding.itemLocLogsTvLocation.text = context.getString(R.string.itemLocLogsTvLocation,item.latitude, item.longitude)
            // A missing speed, altitude or accuracy shows as zero.
            binding.itemLocLogsTvSpeed.text = context.getString(R.string.itemLocLogsTvSpeed,
                item.speed ?: 0.0, item.altitude ?: 0.0, item.accuracy ?: 0f)
            // captureTime must be non-null. It is parsed from server time and printed day-first
            // with seconds.
            binding.itemLocLogsTvTime.text = DateUtilities.getDateFormatFromMillis(
                "dd/MM/yyyy HH:mm:ss", DateUtilities.getMillisFromServerTime(item.captureTime!!))
            // Every timeline row shows its timelineID through a single format string; there is no
            // batch or local distinction here.
            binding.itemLocLogsTvId.text = context.getString(R.string.itemLocLogsTvSid, item.timelineID)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLocationLogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(parent, binding)
    }
}
