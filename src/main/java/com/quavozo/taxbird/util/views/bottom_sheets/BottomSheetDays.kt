/*
 * A rounded bottom sheet that shows a vertical list of day counts and reports the tapped count to
 * a caller-set listener. Once the view exists, the RecyclerView gets its layout manager and
 * DaysAdapter, and then the list is built and handed to the adapter.
 */
package com.quavozo.taxbird.util.views.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavozo.taxbird.databinding.FragmentBottomSheetDaysBinding
import com.quavozo.taxbird.ui.fragments.residence.custom_threshold.bottom_sheet.adapter.DaysAdapter

class BottomSheetDays : RoundedBottomSheetFragment<FragmentBottomSheetDaysBinding>() {

    var onItemClickListener: OnItemClickListener? = null

    /**
     * A tap closes the sheet first and then passes the chosen count to the listener; if no
     * listener is set, the choice is dropped.
     */
    private val adapter = DaysAdapter { days ->
        dismiss()
        onItemClickListener?.onDaysChoosed(days)
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBottomSheetDaysBinding {
        return FragmentBottomSheetDaysBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRv()
        setData()
    }

    private fun initRv() {
        binding.rvDays.layoutManager = LinearLayoutManager(context)
        binding.rvDays.adapter = adapter
    }

    // Days 1..366, with a -1 entry at each end of the list
    private fun setData() {
        val list: ArrayList<Int> = arrayListOf()
        list.add(-1)
        for (i in 1..366) {
            list.add(i)
        }
        list.add(-1)
        // The adapter receives 368 entries: -1, then 1 through 366, then -1.
        adapter.setData(list)
    }


    interface OnItemClickListener {
        fun onDaysChoosed(days: Int)
    }

}
