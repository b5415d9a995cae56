/*
 * Adapts the generated binding of the main residence-name layout to the shared
 * ResidenceNameViewBinding interface, so screen code can drive this layout through one set of
 * accessors. Each property reads through to the underlying binding on every access and holds no
 * state of its own.
 */
package com.quavozo.taxbird.ui.fragments.residence.residence_name

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import android.view.View

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.quavozo.taxbird.databinding.FragmentResidenceNameMainBinding

class ResidenceNameMainBinding(val binding: FragmentResidenceNameMainBinding) : ResidenceNameViewBinding {

    override val root: View
        get() = binding.root
    override val headerLoginTvTitle: TextView
        get() = binding.headerLoginTvTitle
    override val headerLoginProgress: ProgressBar
        get() = binding.headerLoginProgress
    override val btnNext: ImageButton
        get() = binding.btnNext
    override val tvSaveResidence: TextView?
        get() = binding.tvSaveResidence
    override val swIsResidence: Switch?
        get() = binding.swIsResidence
    /**
     * This layout has no boarding text input layout, so callers always get null here.
     */
    override val residenceNameTilNameBoarding: TextInputLayout?
        get() = null
    override val residenceNameEtName: TextInputEditText
        get() = binding.residenceNameEtName
    /**
     * The hint accessor maps to the layout's residenceNameTvHintM view.
     */
    override val residenceNameTvHint: TextView
        get() = binding.residenceNameTvHintM
    override val ivBack: ImageView?
        get() = binding.ivBack
}
