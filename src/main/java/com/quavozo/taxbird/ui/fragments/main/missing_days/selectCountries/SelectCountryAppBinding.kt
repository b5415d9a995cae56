/*
 * Adapts the generated layout binding for the country selection screen to the
 * SelectCountryAppViewBinding interface, so callers reach its views through that interface. Each
 * property is a getter that reads the wrapped binding on every access.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days.selectCountries

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import androidx.recyclerview.widget.RecyclerView
import com.quavozo.taxbird.databinding.FragmentSelectCountryAppBinding

/**
 * Bindings for the SelectCountryApp layout
 */
class SelectCountryAppBinding(val binding: FragmentSelectCountryAppBinding) :
  SelectCountryAppViewBinding {

  override val root: View get() {
    return binding.root
  }

  /**
   * The back button, progress bar and title come from the nested loginHeader binding rather than
   * the top-level layout.
   */
  override val ivBack: ImageView get() {
    return binding.loginHeader.ivBack
  }

  override val headerPv: ProgressBar get() {
    return binding.loginHeader.headerLoginProgress
  }

  override val headerTvTitle: TextView get() {
    return binding.loginHeader.headerLoginTvTitle
  }

  override val selectStateEtSearch: TextInputEditText get() {
    return binding.selectStateEtSearch
  }

  override val rvCountries: RecyclerView get() {
    return binding.rvCountries
  }

}
