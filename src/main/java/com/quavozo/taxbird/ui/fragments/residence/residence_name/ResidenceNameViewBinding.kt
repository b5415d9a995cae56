/*
 * Lets residence-name screen code use one set of view properties whichever layout was inflated,
 * with implementations such as ResidenceNameMainBinding forwarding each one to a generated
 * binding.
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

/**
 * Common view accessors for the residence name screen layouts.
 */
interface ResidenceNameViewBinding {
    val root: View
    val headerLoginTvTitle: TextView
    val headerLoginProgress: ProgressBar
    val btnNext: ImageButton
    /**
     * Nullable members may be absent from a given layout, so callers must null-check them before
     * use.
     */
    val tvSaveResidence: TextView?
    val swIsResidence: Switch?
    val residenceNameEtName : TextInputEditText
    val residenceNameTilNameBoarding : TextInputLayout?
    val residenceNameTvHint : TextView
    val ivBack : ImageView?
}
