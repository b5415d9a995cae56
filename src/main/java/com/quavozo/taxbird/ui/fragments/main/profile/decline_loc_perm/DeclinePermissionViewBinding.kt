/*
 * The views both decline layouts share, so the fragment can wire buttons without knowing which
 * layout was inflated.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.decline_loc_perm

import android.view.View
import android.widget.ImageView
import android.widget.TextView

interface DeclinePermissionViewBinding {
    val root: View
    val declineMainTvCancel: TextView
    val declineMainTvDisable: TextView
    val declineMainIvBack: ImageView
}
