/*
 * Adapts the my-home-main layout binding to the same MyHomeViewBinding interface, so code written
 * against it can drive either layout.
 */
package com.quavozo.taxbird.ui.fragments.residence.my_home

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

import com.quavozo.taxbird.databinding.FragmentMyHomeMainBinding

class MyHomeMainBinding(val binding: FragmentMyHomeMainBinding) : MyHomeViewBinding {
    override val root: View = binding.root
    override val btnNext: ImageButton =binding.btnNext
    /**
     * Here the header views are direct fields of the binding, not nested under headerLogin as in
     * MyHomeBinding.
     */
    override val headerLoginTvTitle: TextView =binding.headerLoginTvTitle
    override val headerIvBack: ImageView =binding.ivBack
    override val headerLoginProgress: ProgressBar =binding.headerLoginProgress
    override val myHomeEtAddress: AppCompatAutoCompleteTextView = binding.myHomeEtAddress
}
