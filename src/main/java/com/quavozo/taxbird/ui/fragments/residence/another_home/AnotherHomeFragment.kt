/*
 * Shows a screen offering to add another residence, picking one of two layouts by whether the
 * hosting ResidenceActivity is in its settings flow. Both layouts are wrapped behind
 * AnotherHomeViewBinding, so onViewCreated sets them up the same way without knowing which one is
 * in use. The skip button opens OtherLocationsFragment and the OK button opens
 * ResidenceNameFragment with a null argument, both added without a back stack entry. The binding
 * is usable only between onCreateView and onDestroyView.
 */
package com.quavozo.taxbird.ui.fragments.residence.another_home

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentAnotherHomeMainBinding
import com.quavozo.taxbird.databinding.FragmentAnotherResidenceBinding
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.activities.residence.ResidenceActivity
import com.quavozo.taxbird.ui.base.BaseFragment
import com.quavozo.taxbird.ui.fragments.residence.other_locations.OtherLocationsFragment
import com.quavozo.taxbird.ui.fragments.residence.residence_name.ResidenceNameFragment
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.createIntent
import com.quavozo.taxbird.util.onClick

class AnotherHomeFragment : BaseFragment<AnotherHomeVM>() {
    override val viewModelClass: Class<AnotherHomeVM> = AnotherHomeVM::class.java
    override val name: String
        get() = getString(R.string.anotherHomeTvTitle)
    private var _binding: AnotherHomeViewBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Nothing is observed from the view model.
     */
    override val observeLiveData: (AnotherHomeVM.() -> Unit)
        get() = {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        _binding = if ((activity as ResidenceActivity).isSettingsFlow) {
            AnotherHomeMainBinding(FragmentAnotherHomeMainBinding.inflate(inflater, container, false))
        } else {
            AnotherResidenceBinding(FragmentAnotherResidenceBinding.inflate(inflater, container, false))
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if ((activity as ResidenceActivity).isSettingsFlow) {
            binding.residenceHintIvBack.visibility = View.VISIBLE
            binding.residenceHintIvBack.onClick {
                onBackPressed()
            }
        } else binding.residenceHintIvBack.visibility = View.INVISIBLE
        binding.residenceHintIv.setImageResource(R.drawable.ic_another_home)
        // The hint view is null for AnotherResidenceBinding, so this assignment is skipped in the
        // non-settings layout.
        binding.residenceHintTvHint?.text = ""
        binding.residenceHintTvSkip.text = getString(R.string.done)

        binding.residenceHintTvSkip.onClick {
            // With addToBackStack false, pressing back from the next screen does not return here.
            addFragmentSafely(
                OtherLocationsFragment.newInstance(),
                "other_locations",
                true,
                addToBackStack = false,
                activityContainerId
            )
        }

        binding.residenceHintTvOk.onClick {
            addFragmentSafely(
                ResidenceNameFragment.newInstance(null), "residence_name", true,
                addToBackStack = false, activityContainerId
            )
        }
    }

    fun actionBack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack.
        fragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * When a result is needed, returns RESULT_OK to the caller and closes; otherwise starts
     * MainActivity and closes, sliding left only in the settings flow.
     */
    fun actionDone(isResultNeeded: Boolean) {
        if (isResultNeeded) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        } else {
            startActivity(activity?.createIntent(MainActivity::class.java))
            if ((activity as ResidenceActivity).isSettingsFlow) {
                activity?.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
            }
            activity?.finish()
        }
    }

    companion object {
        fun newInstance(): AnotherHomeFragment {
            // The arguments bundle is empty.
            val args = Bundle()
            val fragment = AnotherHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
