/*
 * A rounded bottom sheet offering three view choices (countries, states and mixed), one per text
 * view. Clicking any of them closes the sheet and passes the matching ViewType to onTypeSelected.
 */
package com.quavozo.taxbird.util.views.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavozo.taxbird.databinding.FragmentBottomSheetViewPrefBinding
import com.quavozo.taxbird.util.onClick

class BottomSheetViewPreferences : RoundedBottomSheetFragment<FragmentBottomSheetViewPrefBinding>() {

    /**
     * Set by the caller; while it is null, clicks still dismiss the sheet but report nothing.
     */
    var onItemClickListener: OnItemClickListener? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBottomSheetViewPrefBinding {
        return FragmentBottomSheetViewPrefBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvCountries.onClick {
            dismiss()
            onItemClickListener?.onTypeSelected(ViewType.COUNTRIES)
        }
        binding.tvStates.onClick {
            dismiss()
            onItemClickListener?.onTypeSelected(ViewType.STATES)
        }
        binding.tvMixed.onClick {
            dismiss()
            onItemClickListener?.onTypeSelected(ViewType.MIXED)
        }
    }


    interface OnItemClickListener {
        fun onTypeSelected(type: ViewType)
    }

    /**
     * Each constant matches one clickable text view: tvCountries, tvStates and tvMixed.
     */
    enum class ViewType {
        COUNTRIES, STATES, MIXED
    }
}
