/*
 * Lets the user choose the next step after residence setup: OK opens the residence name screen,
 * and skip asks the view model whether to open the tax region visibility settings or the custom
 * threshold hint instead. Every destination is added through addFragmentSafely into
 * activityContainerId under its own fixed tag, with the same two boolean flags each time.
 */
package com.quavozo.taxbird.ui.fragments.residence.other_locations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentOtherLocationsBinding
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.residence.residence_name.ResidenceNameFragment
import com.quavozo.taxbird.ui.fragments.residence.tax_region_visibility_settings.TaxRegionVisibilitySettingsFragment
import com.quavozo.taxbird.ui.fragments.residence.threshold_settings_hint.CustomThresholdHintFragment
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.onClick

class OtherLocationsFragment : BoundBaseFragment<OtherLocationsVM, FragmentOtherLocationsBinding>() {

    companion object {

        /**
         * No values are put into the bundle, because the fragment reads no arguments.
         */
        fun newInstance(): OtherLocationsFragment {
            val arguments = Bundle()
            val fragment = OtherLocationsFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentOtherLocationsBinding
        .inflate(inflater, container, false)

    override val viewModelClass = OtherLocationsVM::class.java

    override val name: String get() = getString(R.string.anotherHomeTvTitle)

    override val observeLiveData: OtherLocationsVM.() -> Unit = {}

    private fun initListeners() {
        binding.residenceHintTvSkip.onClick {
            // The getter re-queries the stored tax regions on each tap, so the branch reflects the
            // data present at that moment.
            if (viewModel.shouldShowTaxRegions) {
                addFragmentSafely(
                    TaxRegionVisibilitySettingsFragment.newInstance(),
                    "tax_region_visibility",
                    false,
                    true,
                    activityContainerId
                )
            } else {
                addFragmentSafely(
                    CustomThresholdHintFragment.newInstance(),
                    "threshold_hint",
                    false,
                    true,
                    activityContainerId
                )
            }
        }
        // Unlike skip, this path never consults the view model and always opens the residence name
        // screen.
        binding.residenceHintTvOk.onClick {
            addFragmentSafely(
                ResidenceNameFragment.newInstance(null, true),
                "residence_name",
                false,
                true,
                activityContainerId
            )
        }
    }
}
