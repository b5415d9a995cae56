/*
 * Base for bottom sheets that inflate a subclass-supplied view binding and use the
 * BottomSheetDialogTheme style. The binding is held only between onCreateView and onDestroyView.
 * Each time the sheet starts, onStart sets the dialog window's navigation bar color and pads the
 * content so it stays above the bar.
 */
package com.quavozo.taxbird.util.views.bottom_sheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quavozo.taxbird.R
import com.quavozo.taxbird.util.MiscellaneousUtils

abstract class RoundedBottomSheetFragment<B: ViewBinding>: BottomSheetDialogFragment() {

    private var _binding: B? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws a NullPointerException.
     */
    protected val binding: B get() = _binding!!

    protected abstract fun getBinding(inflater: LayoutInflater, container: ViewGroup?): B

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //Creating the binding is delegated to the subclasses.
        _binding = getBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be released while the fragment object
        // lives on.
        _binding = null
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * Here theme resolves to getTheme() above, so the dialog uses BottomSheetDialogTheme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme)

    override fun onStart() {
        super.onStart()

        if (dialog != null && dialog!!.window != null) {
            val window = dialog!!.window!!

            val bottomSheet = window.findViewById<View>(R.id.container)
            bottomSheet?.fitsSystemWindows = false

            MiscellaneousUtils.changeNavBarColor(
                context!!,
                window,
                R.color.colorPrimary,
                false
            )

            resources.apply {
                if (MiscellaneousUtils.hasNavBar(this)) {
                    //Keep the content above the navigation bar.
                    view?.run {
                        // Inside this block, this@apply is the Resources object. Only the bottom
                        // padding is replaced by the bar height, and the other three sides keep
                        // their current values.
                        val navBarHeight = MiscellaneousUtils.getNavBarHeight(this@apply)
                        setPadding(paddingLeft, paddingTop, paddingRight, navBarHeight)
                    }
                }
            }
        }
    }
}
