/*
 * Adapts FragmentAnotherResidenceBinding, the non-settings layout, to AnotherHomeViewBinding by
 * forwarding each view through a getter.
 */
package com.quavozo.taxbird.ui.fragments.residence.another_home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quavozo.taxbird.databinding.FragmentAnotherResidenceBinding

class AnotherResidenceBinding(val binding: FragmentAnotherResidenceBinding): AnotherHomeViewBinding {
    override val root: View get() = binding.root
    override val residenceHintIvBack: ImageView get() = binding.residenceHintIvBack
    override val residenceHintIv: ImageView get() = binding.residenceHintIv
    override val residenceHintTvSkip: TextView get() = binding.residenceHintTvSkip
    override val residenceHintTvOk: TextView get() = binding.residenceHintTvOk
    /**
     * Returns null here, so the fragment's safe-call write to the hint text does nothing for this
     * layout.
     */
    override val residenceHintTvHint: TextView? get() = null
}
