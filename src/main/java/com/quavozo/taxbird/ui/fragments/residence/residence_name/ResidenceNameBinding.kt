/*
 * Exposes the views of the generated residence-name fragment binding through the
 * ResidenceNameViewBinding interface, so code written against that interface can drive this
 * layout. Each property is a getter that reads the wrapped binding on every access instead of
 * caching a view.
 */
package com.quavozo.taxbird.ui.fragments.residence.residence_name

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.quavozo.taxbird.databinding.FragmentResidenceNameBinding

class ResidenceNameBinding(val binding: FragmentResidenceNameBinding) : ResidenceNameViewBinding {

    override val root: View get() = binding.root
    /**
     * The header title, progress bar and back button all come from the nested headerLogin binding.
     */
    override val headerLoginTvTitle: TextView get() = binding.headerLogin.headerLoginTvTitle
    override val headerLoginProgress: ProgressBar get() = binding.headerLogin.headerLoginProgress
    override val btnNext: ImageButton get() = binding.btnNext
    override val residenceNameEtName: TextInputEditText get() = binding.residenceNameEtName
    override val residenceNameTilNameBoarding: TextInputLayout? get() = binding.residenceNameTilNameBoarding
    override val residenceNameTvHint: TextView get() = binding.residenceNameTvHint
    override val ivBack: ImageView? get() = binding.headerLogin.ivBack
    /**
     * The switch and save label always return null here, so callers must treat them as optional.
     */
    override val swIsResidence: Switch? get() = null
    override val tvSaveResidence: TextView? get() = null
}
