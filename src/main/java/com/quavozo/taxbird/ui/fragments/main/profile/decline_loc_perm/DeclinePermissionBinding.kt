/*
 * Adapts the onboarding layout's generated binding to DeclinePermissionViewBinding, so the
 * fragment can treat it like the main layout; each property returns the view of the same name.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.decline_loc_perm

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quavozo.taxbird.databinding.FragmentDeclinePermissionBinding

class DeclinePermissionBinding(val binding: FragmentDeclinePermissionBinding) : DeclinePermissionViewBinding {
    override val root: View
        get() = binding.root
    override val declineMainTvCancel: TextView
        get() = binding.declineMainTvCancel
    override val declineMainTvDisable: TextView
        get() = binding.declineMainTvDisable
    override val declineMainIvBack: ImageView
        get() = binding.declineMainIvBack
}
