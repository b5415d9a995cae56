/*
 * The set of views both residence hint layouts provide, so ResidenceHintFragment can drive either
 * generated binding through one type.
 */
package com.quavozo.taxbird.ui.fragments.residence.residence_hint

import android.view.View
import android.widget.ImageView
import android.widget.TextView

interface ResidenceHintViewBinding {
    val residenceHintIv: ImageView
    val residenceHintIvBack: ImageView
    val residenceHintTvTitle: TextView
    val residenceHintTvHint: TextView
    val residenceHintTvOk: TextView
    val residenceHintTvSkip: TextView
    val root: View
}
