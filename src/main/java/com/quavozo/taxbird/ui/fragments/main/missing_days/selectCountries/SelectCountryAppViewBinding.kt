/*
 * Lists the views a select-country screen needs (root, header progress bar and title, search
 * field, back button and country list) without tying it to one concrete binding class.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days.selectCountries

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText

interface SelectCountryAppViewBinding {
    val root: View
    val headerPv: ProgressBar
    val headerTvTitle: TextView
    val selectStateEtSearch: TextInputEditText
    val ivBack: ImageView
    val rvCountries: RecyclerView
}
