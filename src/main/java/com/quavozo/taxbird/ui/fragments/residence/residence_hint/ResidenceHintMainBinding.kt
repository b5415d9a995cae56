/*
 * Adapts the generated binding of the settings-flow layout, which ResidenceHintFragment inflates
 * when isSettingsFlow is true, to ResidenceHintViewBinding. Each property forwards to the view of
 * the same name, so the fragment's setup code runs unchanged on either layout.
 */
package com.quavozo.taxbird.ui.fragments.residence.residence_hint

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.quavozo.taxbird.databinding.FragmentResidenceHintMainBinding

class ResidenceHintMainBinding(val binding: FragmentResidenceHintMainBinding): ResidenceHintViewBinding {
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
