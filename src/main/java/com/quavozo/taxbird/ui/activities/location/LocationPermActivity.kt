/*
 * Shows the location-permission screen. onCreate reads an onboarding flag from the launching
 * intent and picks the fragment for API 30 and up or the older one. Outside onboarding it also
 * tints the status bar, then places the fragment in the base container. Activity results go to
 * whichever fragment is in the container before the base class sees them, and back presses are
 * routed by that fragment's type. Callers build the intent through the companion functions, which
 * return null when the given activity is null.
 */
package com.quavozo.taxbird.ui.activities.location

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.quavozo.taxbird.R
import com.quavozo.taxbird.ui.base.BlankActivity
import com.quavozo.taxbird.ui.fragments.main.profile.decline_loc_perm.DeclineLocationPermMainFragment
import com.quavozo.taxbird.ui.fragments.main.profile.location_permission.LocationPermMainFragment
import com.quavozo.taxbird.ui.fragments.main.profile.location_permission.LocationPermissionMainRFragment
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.createIntent
import com.quavozo.taxbird.util.replaceFragmentSafely

class LocationPermActivity : BlankActivity<LocationPermVM>() {

    companion object {

        private const val EXTRA_IS_ONBOARDING = "extra_is_onboarding"

        const val REQUEST_CODE_LOCATION_PERMS = 121

        /**
         * This is the only builder that sets the onboarding extra to true; getIntent leaves it
         * unset, so onCreate falls back to false.
         */
        fun getIntentFromOnboarding(activity: FragmentActivity?): Intent? {
            activity?.createIntent(LocationPermActivity::class.java)?.let { intent ->
                intent.putExtra(EXTRA_IS_ONBOARDING, true)
                return intent
            }
            return null
        }

        fun getIntent(activity: FragmentActivity?): Intent? {
            return activity?.createIntent(LocationPermActivity::class.java)
        }
    }

    override val viewModelClass: Class<LocationPermVM> = LocationPermVM::class.java

    override val observeLiveData: (LocationPermVM.() -> Unit) = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isOnboarding = intent.getBooleanExtra(EXTRA_IS_ONBOARDING, false)
        // Build.VERSION_CODES.R is API 30, so devices on 30 or later get
        // LocationPermissionMainRFragment and older ones get LocationPermMainFragment.
        val fragment =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            LocationPermissionMainRFragment.newInstance(isOnboarding)
        } else {
            LocationPermMainFragment.newInstance(isOnboarding)
        }
        if (!isOnboarding) {
            MiscellaneousUtils.changeStatusBarColor(
                this,
                window,
                R.color.mainColorBackground
            )
        }
        replaceFragmentSafely(
            fragment,
            "loc_settings",
            allowStateLoss = false,
            addToBackStack = false,
            containerViewId = containerId
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The fragment gets every result before the base class handles it; the !! throws if
        // nothing has been placed in the container.
        supportFragmentManager.findFragmentById(containerId)!!
            .onActivityResult(requestCode,resultCode,data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(containerId)
        // DeclineLocationPermMainFragment runs cancelAction and then the default back handling.
        // The R fragment closes the activity with finish and skips the default handling. Any other
        // fragment, or none, gets the default handling.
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
