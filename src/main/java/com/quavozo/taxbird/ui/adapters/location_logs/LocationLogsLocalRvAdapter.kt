/*
 * Binds stored location records to list rows. Each row shows the place, coordinates, speed,
 * altitude and accuracy, the capture time, and whether the record has a batch. For each row, bind
 * runs a Realm query on the calling thread for the CountryStateModel whose stateID matches the
 * record, and uses its code as the state part of the place text. onCreateViewHolder inflates the
 * row through view binding, and the inner ViewHolder keeps that binding for bind.
 */
package com.quavozo.taxbird.ui.adapters.location_logs

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.vicpin.krealmextensions.queryFirst
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ItemLocationLogBinding
import com.quavozo.taxbird.dataflow.models.LocationDBModel
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.ui.base.adapter.BaseRvAdapter
import com.quavozo.taxbird.ui.base.adapter.BaseVH
import com.quavozo.taxbird.util.DateUtilities

class LocationLogsLocalRvAdapter constructor(var context: Context) : BaseRvAdapter<LocationDBModel, LocationLogsLocalRvAdapter.ViewHolder>(){

    inner class ViewHolder(parent: ViewGroup, val binding: ItemLocationLogBinding) : BaseVH<LocationDBModel>(
        parent,
        binding.root,
        R.layout.item_location_log
    ) {

        override fun bind(item: LocationDBModel) {
            // queryFirst yields null when no state matches. In that case stateCode is null and is
            // passed to the format string unchanged.
            val dbModel = CountryStateModel().queryFirst { equalTo(CountryStateModel::stateID.name, item.stateID) }
            val stateCode = dbModel?.code

            // The first three branches produce the same formatted place. The unknown-place text
            // appears only when city, state code and country are all null or empty, for example a
            // record with no city, no matching state and an empty country.
            binding.itemLocLogsTvPlace.text = when {
                !item.city.isNullOrEmpty() -> context.getString(R.string.itemLocLogsTvPlace, item.city, stateCode, item.country)
                !stateCode.isNullOrEmpty() -> context.getString(R.string.itemLocLogsTvPlace, item.city, stateCode, item.country)
                !item.country.isNullOrEmpty() -> context.getString(R.string.itemLocLogsTvPlace, item.city, stateCode, item.country)
                else -> context.getString(R.string.itemLocLogsTvPlaceUnknown)
            }
            binding.itemLocLogsTvLocation.text = context.getString(R.string.itemLocLogsTvLocation,item.latitude, item.longitude)
            // A missing speed, altitude or accuracy is shown as zero instead of being passed to
            // the format as null.
            binding.itemLocLogsTvSpeed.text = context.getString(R.string.itemLocLogsTvSpeed,
                item.speed ?: 0.0, item.altitude ?: 0.0, item.accuracy ?: 0f)
            // locationDate must be non-null. It is parsed as server time into milliseconds and
            // printed day-first, down to seconds.
            binding.itemLocLogsTvTime.text = DateUtilities.getDateFormatFromMillis(
                "dd/MM/yyyy HH:mm:ss", DateUtilities.getMillisFromServerTime(item.locationDate!!))
            // A non-null batchID is shown with the sent text. Without one, the row gets the
            // local-only text.
            binding.itemLocLogsTvId.text = if(item.batchID != null) context.getString(R.string.itemLocLogsTvSidSent, item.batchID)
            else context.getString(R.string.itemLocLogsTvSidLocal)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLocationLogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(parent, binding)
    }
}
