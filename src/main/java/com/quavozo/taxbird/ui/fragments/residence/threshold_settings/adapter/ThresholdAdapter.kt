/*
 * Supplies the rows of the threshold settings list. Each TaxRegionModel is drawn by a
 * ThresholdViewHolder, and a tap on a row hands that region back through the onItemClick callback
 * given to the constructor.
 */
package com.quavozo.taxbird.ui.fragments.residence.threshold_settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.quavozo.taxbird.databinding.ItemThresholdBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.ui.base.adapter.BaseAdapter
import com.quavozo.taxbird.ui.base.adapter.BaseViewHolder

/**
 * Threshold adapter class
 */
class ThresholdAdapter(private val onItemClick: (TaxRegionModel) -> Unit) :
    BaseAdapter<TaxRegionModel>() {
    /**
     * Every row gets the same click callback, so the caller tells rows apart by the region passed
     * in.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TaxRegionModel> {
        return ThresholdViewHolder(ItemThresholdBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClick)
    }
}
