/*
 * Asks the user for the notification posting permission and then leaves the screen. The OK button
 * starts the system permission request. The skip button is shown only when a tweak allows it, and
 * it completes directly. When the permission result comes back, the view model records that the
 * question was asked and the fragment completes. Completion depends on the onboarding flag read
 * from the arguments: during onboarding it launches MainActivity and finishes the host activity,
 * and otherwise the host finishes with RESULT_OK.
 */
package com.quavozo.taxbird.ui.fragments.residence.notification_permission

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quavozo.taxbird.PushNotificationTweaks
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentNotificationPermissionBinding
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.util.createIntent
import com.quavozo.taxbird.util.onClick

class NotificationPermissionFragment :
    BoundBaseFragment<NotificationPermissionVM, FragmentNotificationPermissionBinding>() {

    companion object {

        const val REQUEST_CODE_PERMISSIONS = 112
        const val ARG_IS_ONBOARDING = "arg_is_onboarding"

        fun newInstance(isOnboarding: Boolean): NotificationPermissionFragment {
            val arguments = Bundle()
            val fragment = NotificationPermissionFragment()
            arguments.putBoolean(ARG_IS_ONBOARDING, isOnboarding)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was given no arguments, so it must be created
        // through newInstance or given a bundle some other way.
        isOnboarding = requireArguments().getBoolean(ARG_IS_ONBOARDING)
        binding.notificationPermissionTvOk.onClick {
            requestPermissions(
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                REQUEST_CODE_PERMISSIONS
            )
        }

        binding.notificationPermissionTvSkip.visibility =
            if (PushNotificationTweaks.allowSkippingNotificationPermission) View.VISIBLE else View.GONE
        binding.notificationPermissionTvSkip.onClick { complete() }
    }

    /**
     * Stays false until onViewCreated reads the argument; complete is only reached from button
     * clicks and the permission result, which come after that.
     */
    private var isOnboarding = false

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentNotificationPermissionBinding
        .inflate(inflater, container, false)

    override val viewModelClass = NotificationPermissionVM::class.java

    override val name: String get() = getString(R.string.notificationPermissionTvTitle)

    override val observeLiveData: NotificationPermissionVM.() -> Unit = {}

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The request code and grant results are ignored, so a denial is recorded as asked and
        // completes exactly like a grant.
        viewModel.updateHasAskedPermission(true)
        complete()
    }

    private fun complete() {
        if (isOnboarding) {
            startActivity(activity?.let { createIntent(it, MainActivity::class.java) })
            activity?.finish()
        } else {
            activity?.setResult(RESULT_OK, Intent())
            activity?.finish()
        }
    }
}
