/*
 * Shows a hint about custom thresholds with two choices. OK opens the threshold settings screen in
 * the activity container. Skip either shows the notification permission screen, when
 * PushNotificationUtilities says permission should be asked, or starts MainActivity and finishes
 * the host activity. The view model is used only to reach its data manager for that permission
 * check.
 */
package com.quavozo.taxbird.ui.fragments.residence.threshold_settings_hint

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentCustomThresholdHintBinding
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.activities.residence.ResidenceActivity
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.residence.notification_permission.NotificationPermissionFragment
import com.quavozo.taxbird.ui.fragments.residence.threshold_settings.ThresholdSettingsFragment
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.createIntent
import com.quavozo.taxbird.util.onClick
import com.quavozo.taxbird.util.PushNotificationUtilities

/**
 *  Fragment for displaying custom threshold hint
 */
class CustomThresholdHintFragment : BoundBaseFragment<CustomThresholdHintVM, FragmentCustomThresholdHintBinding>() {

    override val viewModelClass = CustomThresholdHintVM::class.java
    /**
     * Left empty because the screen reacts only to its buttons, not to view-model data.
     */
    override val observeLiveData: (CustomThresholdHintVM) -> Unit = {

    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCustomThresholdHintBinding {
        return FragmentCustomThresholdHintBinding.inflate(inflater, container, false)
    }

    override val name: String get() {
        return getString(R.string.anotherHomeTvTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    private fun initListeners() {
        binding.residenceHintTvSkip.onClick {
            actionDone(false)
        }
        binding.residenceHintTvOk.onClick {
            addFragmentSafely(
                ThresholdSettingsFragment.newInstance(),
                "threshold_settings",
                false,
                true,
                activityContainerId
            )
        }
    }

    /**
     * With true, the host activity returns RESULT_OK and closes. With false, the flow moves on to
     * the next screen.
     */
    private fun actionDone(isResultNeeded: Boolean) {
        if (isResultNeeded) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        } else {
            // The permission screen is added with slide-right and slide-left animations.
            if (PushNotificationUtilities.shouldAskNotificationPermission(requireContext(), viewModel.dataManager)) {
                addFragmentSafely(
                    NotificationPermissionFragment.newInstance(true),
                    "notification_permission",
                    false,
                    true,
                    activityContainerId,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            } else {
                startActivity(activity?.createIntent(MainActivity::class.java))
                // This cast requires the host to be a ResidenceActivity. In its settings flow, the
                // slide_in_left and slide_out_left transition replaces the default one.
                if ((activity as ResidenceActivity).isSettingsFlow) {
                    activity?.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
                }
                // Finishing after the start removes the host activity, so Back from MainActivity
                // does not return to this hint.
                activity?.finish()
            }
        }
    }

    companion object {
        /**
         * Static method to create a new instance of the CustomThresholdHintFragment
         */
        fun newInstance(): CustomThresholdHintFragment {
            // The fragment takes no parameters, so its arguments bundle stays empty.
            val args = Bundle()
            val fragment = CustomThresholdHintFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
