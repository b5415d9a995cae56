/*
 * Lists day counts for a threshold picker. setData replaces the whole list, and each bound row
 * formats its value and reports taps with that value.
 */
package com.quavozo.taxbird.ui.fragments.residence.custom_threshold.bottom_sheet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ItemDayBinding

/**
 * Rows of day counts to pick a threshold from; -1 stands for no threshold. A tap passes the row's
 * value to [onDayClick].
 */
class DaysAdapter(private val onDayClick: (Int) -> Unit) : RecyclerView.Adapter<DaysAdapter.ViewHolder>() {

    private val days = ArrayList<Int>()

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show until setData runs again. Every row is redrawn.
     */
    fun setData(days: List<Int>) {
        this.days.clear()
        this.days.addAll(days)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = days.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemDayBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(days[position])

    inner class ViewHolder(private val binding: ItemDayBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(day: Int) {
            val context = binding.root.context
            binding.tvDay.text = when (day) {
                -1 -> context.getString(R.string.no_threshold)
                // Only 1 uses the singular string: 1 gives f_day, while 5 gives f_days.
                1 -> context.getString(R.string.f_day, day)
                else -> context.getString(R.string.f_days, day)
            }
            // The listener is replaced on each bind, so a recycled row reports its current value.
            binding.root.setOnClickListener { onDayClick(day) }
        }
    }
}
