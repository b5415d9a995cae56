/*
 * Adapts the light-theme generated binding to SelectCountryAppViewBinding by forwarding each
 * property to the matching view, reading the progress bar and title from the nested mainHeader.
 * This lets the fragment drive either layout through the same properties.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days.selectCountries

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.quavozo.taxbird.databinding.FragmentSelectCountryAppMainBinding

class SelectCountryAppMainBinding(val binding: FragmentSelectCountryAppMainBinding) :
    SelectCountryAppViewBinding {
    override val root: View
        get() = binding.root
    override val ivBack: ImageView
        get() = binding.ivBack
    override val headerPv: ProgressBar
        get() = binding.mainHeader.mainHeaderPv
    override val headerTvTitle: TextView
        get() = binding.mainHeader.mainHeaderTvTitle
    override val selectStateEtSearch: TextInputEditText
        get() = binding.selectStateEtSearch
    override val rvCountries: RecyclerView
        get() = binding.rvCountries
}
