package com.quavozo.taxbird.ui.fragments.main.profile.location_permission

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Exposes the location permission screen's views plus hooks for the grant button, so callers set
 * its text and click handler through this interface. Only the onboarding layout has a skip button.
 */
interface LocationPermissionRViewBinding {
    val root: View
    val locMainRIvBack: ImageView
    val locMainRTvTitle: TextView
    val locMainRTvHint: TextView
    val locMainRBtnGrantSkip: TextView?

    fun setGrantPermissionButtonText(text: String)

    fun grantPermissionButtonOnClick(body: () -> Unit)
}
