/*
 * Declares the views of the province-selection screen: a header with a progress bar, a title and a
 * back icon, a search field, and the province list.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days.selectProvince

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText

interface SelectProvinceAppViewBinding {
    val root: View
    val headerPv: ProgressBar
    val headerTvTitle: TextView
    val ivBack: ImageView
    val selectStateEtSearch: TextInputEditText
    val rvProvince: RecyclerView
}
