/*
 * Adapts the generated binding of the hints-container layout to ResidenceHintViewBinding.
 * ResidenceHintFragment inflates this layout outside the settings flow and then fills it through
 * the same interface it uses for the settings layout. Each property forwards to the view of the
 * same name.
 */
package com.quavozo.taxbird.ui.fragments.residence.residence_hint

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.quavozo.taxbird.databinding.FragmentHintsContainerBinding

class HintsContainerBinding(val binding: FragmentHintsContainerBinding): ResidenceHintViewBinding {
    override val residenceHintIv: ImageView
        get() = binding.residenceHintIv
    override val residenceHintIvBack: ImageView
        get() = binding.residenceHintIvBack
    override val residenceHintTvTitle: TextView
        get() = binding.residenceHintTvTitle
    override val residenceHintTvHint: TextView
        get() = binding.residenceHintTvHint
    override val residenceHintTvOk: TextView
        get() = binding.residenceHintTvOk
    override val residenceHintTvSkip: TextView
        get() = binding.residenceHintTvSkip
    override val root: View
        get() = binding.root
}
