/*
 * Wraps the onboarding permission layout behind LocationPermissionRViewBinding, so that
 * LocationPermissionMainRFragment drives it exactly like the main-screen layout.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.location_permission

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quavozo.taxbird.databinding.FragmentLocationPermissionRBinding
import com.quavozo.taxbird.util.onClick

/**
 * Adapts the onboarding layout, whose grant button is a TextView and which has a skip button.
 */
class LocationPermissionRBinding(val binding: FragmentLocationPermissionRBinding) : LocationPermissionRViewBinding {
    override val root: View get() = binding.root
    override val locMainRIvBack: ImageView get() = binding.locMainRIvBack
    override val locMainRTvTitle: TextView get() = binding.locMainRTvTitle
    override val locMainRTvHint: TextView get() = binding.locMainRTvHint
    /**
     * Non-null only for this layout, so the fragment wires its skip handler, which finishes with
     * RESULT_OK, just in onboarding.
     */
    override val locMainRBtnGrantSkip: TextView? get() = binding.locMainRBtnGrantSkip

    override fun setGrantPermissionButtonText(text: String) {
        binding.locMainRBtnGrantPermission.text = text
    }

    /**
     * The fragment passes askNextPermission here.
     */
    override fun grantPermissionButtonOnClick(body: () -> Unit) = binding.locMainRBtnGrantPermission.onClick(body)
}
