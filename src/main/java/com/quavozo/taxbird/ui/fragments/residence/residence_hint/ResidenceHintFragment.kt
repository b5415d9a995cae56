/*
 * Shows the residence hint screen, picking its layout and strings by whether the hosting
 * ResidenceActivity is in its settings flow. onCreateView wraps whichever generated binding it
 * inflates in a ResidenceHintViewBinding, so onViewCreated fills both layouts with one code path.
 * OK adds ResidenceNameFragment, while Skip and the skip dialog's negative button both add
 * OtherLocationsFragment. The binding is usable only from onCreateView until onDestroyView.
 */
package com.quavozo.taxbird.ui.fragments.residence.residence_hint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentHintsContainerBinding
import com.quavozo.taxbird.databinding.FragmentResidenceHintMainBinding
import com.quavozo.taxbird.ui.activities.residence.ResidenceActivity
import com.quavozo.taxbird.ui.base.BaseFragment
import com.quavozo.taxbird.ui.fragments.residence.other_locations.OtherLocationsFragment
import com.quavozo.taxbird.ui.fragments.residence.residence_name.ResidenceNameFragment
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.onClick

class ResidenceHintFragment :
    BaseFragment<ResidenceHintVM>() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so no views are held after the view is
     * destroyed.
     */
    private var _binding: ResidenceHintViewBinding? = null

    /**
     * The !! throws if this is read outside the view lifecycle.
     */
    private val binding: ResidenceHintViewBinding
        get() = _binding!!

    override val viewModelClass: Class<ResidenceHintVM> = ResidenceHintVM::class.java

    /**
     * The cast requires the fragment to be attached to a ResidenceActivity whenever this is read.
     */
    override val name: String
        get() = getString(
            if ((activity as ResidenceActivity).isSettingsFlow) R.string.locationHintTvTitle
            else R.string.residenceHintTvTitle
        )

    companion object {
        fun newInstance(): ResidenceHintFragment {
            return ResidenceHintFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The settings flow uses a different layout with a back button
        if ((activity as ResidenceActivity).isSettingsFlow) {
            _binding = ResidenceHintMainBinding(FragmentResidenceHintMainBinding.inflate(inflater, container, false))
        } else {
            _binding = HintsContainerBinding(FragmentHintsContainerBinding.inflate(inflater, container, false))
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title reuses name, so it follows the same settings-flow choice as the hint text.
        binding.residenceHintTvTitle.text = name
        binding.residenceHintTvHint.text = getString(
            if ((activity as ResidenceActivity).isSettingsFlow) R.string.locationHintTvHint
            else R.string.residenceHintTvHint
        )
        binding.residenceHintIv.setImageResource(R.drawable.ic_residence_hint)
        // In the settings flow Back is shown and Skip is hidden. Otherwise Skip is shown and Back
        // keeps the visibility its layout gives it.
        if ((activity as ResidenceActivity).isSettingsFlow) {
            binding.residenceHintIvBack.visibility = View.VISIBLE
            binding.residenceHintIvBack.onClick {
                onBackPressed()
            }
            binding.residenceHintTvSkip.visibility = View.GONE
        } else {
            binding.residenceHintTvSkip.visibility = View.VISIBLE
            binding.residenceHintTvSkip.onClick {
                proceedToOtherLocations()
            }
        }
        // In both flows OK adds ResidenceNameFragment with a null argument under the tag
        // "residence_name", using slide animations.
        binding.residenceHintTvOk.onClick {
            addFragmentSafely(
                ResidenceNameFragment.newInstance(null),
                "residence_name",
                false,
                true,
                activityContainerId,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
        }
    }

    override val observeLiveData: (ResidenceHintVM) -> Unit = {}

    /**
     * The dialog has an empty title. The positive button only dismisses, while the negative button
     * dismisses and then moves on to other locations.
     */
    fun showSkipResidenceDialog() {
        showAlertDialog(
            title = "",
            message = getString(R.string.dialogExitResidence),
            cancelable = true,
            positiveText = getString(R.string.returnBtn),
            positiveListener = { dialog, which ->
                dialog.dismiss()
            },
            negativeText = getString(R.string.skip),
            negativeListener = { dialog, which ->
                dialog.dismiss()
                proceedToOtherLocations()
            }
        )
    }

    /**
     * Shared by Skip and the dialog; it passes no custom animations.
     */
    private fun proceedToOtherLocations() {
        addFragmentSafely(
            OtherLocationsFragment.newInstance(),
            "other_locations",
            false,
            true,
            activityContainerId
        )
    }
}
