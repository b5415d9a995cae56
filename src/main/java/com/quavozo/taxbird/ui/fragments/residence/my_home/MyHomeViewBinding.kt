/*
 * Declares the views of the My Home screen that the binding must provide: the root, the next
 * button, the address autocomplete field, and the header's progress, back and title views.
 */
package com.quavozo.taxbird.ui.fragments.residence.my_home

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

interface MyHomeViewBinding {
    val root: View
    val btnNext: ImageButton
    val myHomeEtAddress: AppCompatAutoCompleteTextView
    val headerLoginProgress: ProgressBar
    val headerIvBack: ImageView
    val headerLoginTvTitle: TextView
}
