/*
 * Shows a hint screen that offers to add another location. Each of its two choices pushes a new
 * screen into the activity's container: skipping opens the custom threshold hint, and accepting
 * opens the residence name screen with no preset name. Its view model holds no state, so nothing
 * is observed. The title reuses the same string resource as the province picker.
 */
package com.quavozo.taxbird.ui.fragments.residence.select_more_locations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentSelectMoreLocationsBinding
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.residence.residence_name.ResidenceNameFragment
import com.quavozo.taxbird.ui.fragments.residence.threshold_settings_hint.CustomThresholdHintFragment
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.onClick

class SelectMoreLocationsFragment : BoundBaseFragment<SelectMoreLocationsVM, FragmentSelectMoreLocationsBinding>() {

    override val viewModelClass: Class<SelectMoreLocationsVM> = SelectMoreLocationsVM::class.java

    companion object {
        /**
         * Passes an empty argument bundle, because this screen reads no arguments.
         */
        fun newInstance(): SelectMoreLocationsFragment {
            val args = Bundle()
            val fragment = SelectMoreLocationsFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectMoreLocationsBinding {
        return FragmentSelectMoreLocationsBinding.inflate(inflater, container, false)
    }

    override val name: String get() = getString(R.string.anotherHomeTvTitle)

    /**
     * Left empty because SelectMoreLocationsVM exposes no data of its own.
     */
    override val observeLiveData: SelectMoreLocationsVM.() -> Unit = { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    private fun initListeners() {
        // Each target screen gets its own tag string, "threshold_hint" here and "residence_name"
        // below, while the remaining flags and container are the same.
        binding.residenceHintTvSkip.onClick {
            addFragmentSafely(
                CustomThresholdHintFragment.newInstance(),
                "threshold_hint",
                false,
                true,
                activityContainerId
            )
        }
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
