/*
 * Shows the notification-permission fragment, created with the onboarding flag read from the
 * launching intent. Unlike the location activity, it uses one fragment on every API level and
 * leaves the status bar color alone. Activity results are forwarded to the fragment in the
 * container before the base class handles them. Back presses are routed by that fragment's type.
 * The companion builders return null for a null activity.
 */
package com.quavozo.taxbird.ui.activities.notificationpermission

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.quavozo.taxbird.ui.base.BlankActivity
import com.quavozo.taxbird.ui.fragments.main.profile.decline_loc_perm.DeclineLocationPermMainFragment
import com.quavozo.taxbird.ui.fragments.main.profile.location_permission.LocationPermissionMainRFragment
import com.quavozo.taxbird.ui.fragments.residence.notification_permission.NotificationPermissionFragment
import com.quavozo.taxbird.util.createIntent
import com.quavozo.taxbird.util.replaceFragmentSafely

class NotificationPermissionActivity : BlankActivity<NotificationPermissionActivityVM>() {

    companion object {

        private const val EXTRA_IS_ONBOARDING = "extra_is_onboarding"

        const val REQUEST_CODE_NOTIFICATION_PERMISSION = 122

        /**
         * This is the only builder that sets the onboarding extra to true; getIntent leaves it
         * unset, so onCreate reads false.
         */
        fun getIntentFromOnboarding(activity: FragmentActivity?): Intent? {
            activity?.createIntent(NotificationPermissionActivity::class.java)?.let { intent ->
                intent.putExtra(EXTRA_IS_ONBOARDING, true)
                return intent
            }
            return null
        }

        fun getIntent(activity: FragmentActivity?): Intent? {
            return activity?.createIntent(NotificationPermissionActivity::class.java)
        }
    }

    override val viewModelClass: Class<NotificationPermissionActivityVM> = NotificationPermissionActivityVM::class.java

    override val observeLiveData: (NotificationPermissionActivityVM.() -> Unit) = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isOnboarding = intent.getBooleanExtra(EXTRA_IS_ONBOARDING, false)
        val fragment = NotificationPermissionFragment.newInstance(isOnboarding)
        replaceFragmentSafely(
            fragment,
            "notification_settings",
            allowStateLoss = false,
            addToBackStack = false,
            containerViewId = containerId
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The !! throws if the container holds no fragment; onCreate places
        // NotificationPermissionFragment there first.
        supportFragmentManager.findFragmentById(containerId)!!
            .onActivityResult(requestCode,resultCode,data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(containerId)
        // Only the location fragment types get special handling. The container holds
        // NotificationPermissionFragment from onCreate, so unless another fragment replaces it,
        // the else branch applies.
        when (fragment) {
            is DeclineLocationPermMainFragment -> {
                fragment.cancelAction()
                super.onBackPressed()
            }
            is LocationPermissionMainRFragment -> {
                finish()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }
}
