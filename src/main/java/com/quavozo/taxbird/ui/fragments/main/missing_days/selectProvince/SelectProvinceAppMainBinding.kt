/*
 * Adapts the generated binding of the main-styled province layout to SelectProvinceAppViewBinding,
 * so the fragment can treat both layouts alike.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days.selectProvince

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.quavozo.taxbird.databinding.FragmentSelectProvinceAppMainBinding

class SelectProvinceAppMainBinding(val binding: FragmentSelectProvinceAppMainBinding): SelectProvinceAppViewBinding {
    override val root: View
        get() = binding.root
    override val ivBack: ImageView
        get() = binding.ivBack
    /**
     * The progress bar and title come from the nested mainHeader include rather than from the
     * top-level layout.
     */
    override val headerPv: ProgressBar
        get() = binding.mainHeader.mainHeaderPv
    override val headerTvTitle: TextView
        get() = binding.mainHeader.mainHeaderTvTitle
    override val selectStateEtSearch: TextInputEditText
        get() = binding.selectStateEtSearch
    override val rvProvince: RecyclerView
        get() = binding.rvProvince
}
