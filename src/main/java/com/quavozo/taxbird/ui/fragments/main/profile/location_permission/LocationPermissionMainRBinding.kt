package com.quavozo.taxbird.ui.fragments.main.profile.location_permission

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quavozo.taxbird.databinding.FragmentLocationPermissionMainRBinding
import com.quavozo.taxbird.util.onClick

/**
 * Adapts the layout opened from the main screen: its grant button is a Button and it has no skip
 * button, so locMainRBtnGrantSkip is always null.
 */
class LocationPermissionMainRBinding(val binding: FragmentLocationPermissionMainRBinding) : LocationPermissionRViewBinding {
    override val root: View get() = binding.root
    override val locMainRIvBack: ImageView get() = binding.locMainRIvBack
    override val locMainRTvTitle: TextView get() = binding.locMainRTvTitle
    override val locMainRTvHint: TextView get() = binding.locMainRTvHint
    /**
     * This layout has no skip button, so callers must handle null.
     */
    override val locMainRBtnGrantSkip: TextView? get() = null

    override fun setGrantPermissionButtonText(text: String) {
        binding.locMainRBtnGrantPermission.text = text
    }

    /**
     * Clicks go through the project's onClick helper.
     */
    override fun grantPermissionButtonOnClick(body: () -> Unit) = binding.locMainRBtnGrantPermission.onClick(body)
}
