/*
 * Adapts the generated FragmentAnotherHomeMainBinding, the settings-flow layout, to
 * AnotherHomeViewBinding. Each property forwards to the generated binding on every read, and this
 * layout supplies a real hint view.
 */
package com.quavozo.taxbird.ui.fragments.residence.another_home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quavozo.taxbird.databinding.FragmentAnotherHomeMainBinding

class AnotherHomeMainBinding(val binding: FragmentAnotherHomeMainBinding): AnotherHomeViewBinding {
    override val root: View get() = binding.root
    override val residenceHintIvBack: ImageView get() = binding.residenceHintIvBack
    override val residenceHintIv: ImageView get() = binding.residenceHintIv
    override val residenceHintTvSkip: TextView get() = binding.residenceHintTvSkip
    override val residenceHintTvOk: TextView get() = binding.residenceHintTvOk
    override val residenceHintTvHint: TextView? get() = binding.residenceHintTvHint
}
