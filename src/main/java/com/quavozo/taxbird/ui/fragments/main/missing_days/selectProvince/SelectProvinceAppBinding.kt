/*
 * Maps the generated FragmentSelectProvinceAppBinding onto the SelectProvinceAppViewBinding
 * interface, so code that uses the interface reaches the views without knowing the layout. Each
 * property is a getter that reads through to the binding on every access. The back icon, progress
 * bar and title come from the nested loginHeader.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days.selectProvince

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.quavozo.taxbird.databinding.FragmentSelectProvinceAppBinding

class SelectProvinceAppBinding(val binding: FragmentSelectProvinceAppBinding) :
    SelectProvinceAppViewBinding {
    override val root: View
        get() = binding.root
    override val ivBack: ImageView
        get() = binding.loginHeader.ivBack
    override val headerPv: ProgressBar
        get() = binding.loginHeader.headerLoginProgress
    override val headerTvTitle: TextView
        get() = binding.loginHeader.headerLoginTvTitle
    override val selectStateEtSearch: TextInputEditText
        get() = binding.selectStateEtSearch
    override val rvProvince: RecyclerView
        get() = binding.rvProvince
}
