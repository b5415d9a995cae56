/*
 * Shows the current user's email notification switches and saves changes through NotificationsVM.
 * onViewCreated asks the view model for the profile. When the profile arrives, initFields fills
 * the switches and wires the activity's toolbar action to save them. A successful update hides the
 * activity's progress bar and goes back. The push row does not toggle anything here and opens the
 * system notification settings for this app instead.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.notifications

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentNotificationSettingsBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.UserModel
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.onClick

/**
 * Lets the user toggle notification settings
 */
class NotificationsFragment : BoundBaseFragment<NotificationsVM, FragmentNotificationSettingsBinding>() {
    companion object {
        /**
         * onActivityResult matches this request code to detect a return from the system
         * notification settings screen.
         */
        const val REQ_CODE_NOTIFY_SETTINGS = 114
        fun newInstance(): NotificationsFragment {
            return NotificationsFragment()
        }
    }

    override val viewModelClass: Class<NotificationsVM> = NotificationsVM::class.java

    /**
     * The progress bar and toolbar action belong to the host activity, so every lookup goes
     * through a null-safe activity reference.
     */
    override val observeLiveData: ((NotificationsVM) -> Unit) = {
        it.userData.observe(this) { model ->
            initFields(model)
        }

        it.updatedData.observe(this) {
            // The progress bar is shared with the activity, so it is hidden before leaving;
            // otherwise it would stay visible on the previous screen.
            activity?.findViewById<ProgressBar>(R.id.mainProgress)?.isVisible = false
            activity?.onBackPressed()
        }

        it.progressLiveData.observe(this) { showProgress ->
            if (showProgress) activity?.findViewById<ProgressBar>(R.id.mainProgress)?.isVisible = true
            else activity?.findViewById<ProgressBar>(R.id.mainProgress)?.isVisible = false
        }
    }

    override fun getBinding(layoutInflater: LayoutInflater, container: ViewGroup?)
        = FragmentNotificationSettingsBinding.inflate(layoutInflater, container, false)

    override val name get() = getString(R.string.profileTvNotifications)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mainHeader.mainHeaderTvTitle.text = name
        MiscellaneousUtils.changeStatusBarColor(requireContext(), activity?.window,
            R.color.mainColorBackground)
        viewModel.getUserProfile()
        initClicks()
    }

    /**
     * A null model leaves both email switches unchecked.
     */
    private fun initFields(userModel: UserModel?) {
        binding.notificationsSwEmail.isChecked = userModel?.canNotifyByEmail ?: false
        binding.notificationsSwEmailPromos.isChecked = userModel?.canMarketByEmail ?: false
        // The toolbar save action becomes visible and clickable only after profile data arrives.
        // It reads the switches when clicked, so the values saved are whatever the user last
        // toggled.
        activity?.findViewById<LinearLayout>(R.id.mainToolbarIvAction)?.apply {
            isVisible = true
            onClick {
                // The push switch's checked state is passed even though checkPushesAccessibility
                // keeps that switch hidden.
                viewModel.updateNotificationsStates(
                    binding.notificationsSwEmail.isChecked,
                    binding.notificationsSwEmailPromos.isChecked,
                    binding.notificationsSwPushes.isChecked
                )
            }
        }
        checkPushesAccessibility()
    }

    /**
     * Always shows the push text row and hides the push switch, so push state is changed only
     * through the system settings reached from notificationsClPushes.
     */
    private fun checkPushesAccessibility() {
        binding.notificationsTvPushes.isVisible = true
        binding.notificationsSwPushes.isVisible = false
    }

    private fun initClicks() {
        binding.notificationsClPushes.onClick {
            openNotificationSettings()
        }
    }

    private fun openNotificationSettings() {
        // The package extra makes the settings screen open on this app's own notification page.
        val intent = Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        startActivityForResult(intent, REQ_CODE_NOTIFY_SETTINGS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the settings request triggers a refresh; every result is still passed on to the
        // superclass.
        if (requestCode == REQ_CODE_NOTIFY_SETTINGS) {
            checkPushesAccessibility()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
