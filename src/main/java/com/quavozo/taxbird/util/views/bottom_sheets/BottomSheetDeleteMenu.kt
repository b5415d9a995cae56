/*
 * A rounded bottom sheet that inflates its layout through getBinding and, once its view exists,
 * wires the single delete row so that a tap first dismisses the sheet and then calls the listener
 * given to setOnItemClickListener.
 */
package com.quavozo.taxbird.util.views.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavozo.taxbird.databinding.FragmentBottomSheetDeleteBinding
import com.quavozo.taxbird.util.onClick

/**
 * Bottom sheet with a single delete action; a tap closes the sheet, then tells the listener.
 */
class BottomSheetDeleteMenu : RoundedBottomSheetFragment<FragmentBottomSheetDeleteBinding>() {

    /**
     * A plain field, so it is not restored when the system recreates the fragment. Until it is set
     * again, a tap only closes the sheet.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBottomSheetDeleteBinding =
        FragmentBottomSheetDeleteBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bsDeleteLlDeleteNote.onClick {
            // The sheet is dismissed before the listener runs, so anything the listener shows next
            // does not appear under a sheet that is still closing.
            dismiss()
            onItemClickListener?.onDeleteClick()
        }
    }

    interface OnItemClickListener {
        fun onDeleteClick()
    }
}
