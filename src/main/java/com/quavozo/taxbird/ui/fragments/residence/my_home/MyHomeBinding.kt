/*
 * Adapts the generated view binding of the my-home layout to the MyHomeViewBinding interface,
 * reading each view reference once at construction so callers can work through that interface.
 */
package com.quavozo.taxbird.ui.fragments.residence.my_home

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

import com.quavozo.taxbird.databinding.FragmentMyHomeBinding

//region class MyHomeBinding
class MyHomeBinding(val binding: FragmentMyHomeBinding) : MyHomeViewBinding  {

    override val root: View = binding.root
    override val btnNext: ImageButton = binding.btnNext
    /**
     * The three header views come through the nested headerLogin binding, because this layout
     * keeps them inside a separate header binding.
     */
    override val headerLoginTvTitle: TextView = binding.headerLogin.headerLoginTvTitle
    override val headerIvBack: ImageView = binding.headerLogin.ivBack
    override val headerLoginProgress: ProgressBar = binding.headerLogin.headerLoginProgress




    override val myHomeEtAddress: AppCompatAutoCompleteTextView = binding.myHomeEtAddress

}
//endregion
