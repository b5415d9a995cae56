/*
 * Adapts the main-flow layout's generated binding to DeclinePermissionViewBinding; each getter
 * reads the wrapped binding on every access and keeps no views of its own.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.decline_loc_perm

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quavozo.taxbird.databinding.FragmentDeclinePermissionMainBinding

class DeclinePermissionMainBinding(val binding: FragmentDeclinePermissionMainBinding) : DeclinePermissionViewBinding {
    override val root: View get() = binding.root
    override val declineMainTvCancel: TextView get() = binding.declineMainTvCancel
    override val declineMainTvDisable: TextView get() = binding.declineMainTvDisable
    override val declineMainIvBack: ImageView get() = binding.declineMainIvBack
}
