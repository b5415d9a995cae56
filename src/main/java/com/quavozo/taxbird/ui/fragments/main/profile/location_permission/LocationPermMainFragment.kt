/*
 * Runs the single-dialog location permission flow in one of two layouts, picked by the onboarding
 * argument. In onboarding an OK button leads to finishing the host activity with RESULT_OK; on the
 * main screen a switch mirrors the real location status. Both modes go through askPermissions and
 * then onRequestPermissionsResult, which rereads the granted state and either starts the job or
 * hands off to the decline screen. The decline screen's exit comes back as an ErrorModel on
 * EventBus, and only while this fragment is started.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.location_permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentLocationPermissionBinding
import com.quavozo.taxbird.databinding.FragmentLocationPermissionMainBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.ErrorModel
import com.quavozo.taxbird.ui.activities.location.LocationPermActivity
import com.quavozo.taxbird.ui.base.BaseFragment
import com.quavozo.taxbird.ui.fragments.main.profile.decline_loc_perm.DeclineLocationPermMainFragment
import com.quavozo.taxbird.ui.fragments.residence.location_permission.LocationPermissionVM
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.onClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Location permission before Android 11, where all location permissions are asked at once: an OK
 * button in onboarding, a tracking switch from the main screen. Granted starts the location job;
 * refused (or, on Android 10, not "all the time") opens the decline screen.
 */
class LocationPermMainFragment : BaseFragment<LocationPermissionVM>() {

    companion object {
        private const val ARG_IS_ONBOARDING = "arg_is_onboarding"

        fun newInstance(isOnboarding: Boolean): LocationPermMainFragment {
            val args = Bundle()
            val fragment = LocationPermMainFragment()
            args.putBoolean(ARG_IS_ONBOARDING, isOnboarding)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only one of the two is set: the onboarding layout or the main screen's one.
     */
    private var onboardingBinding: FragmentLocationPermissionBinding? = null
    private var mainBinding: FragmentLocationPermissionMainBinding? = null

    /**
     * Missing arguments count as the main screen.
     */
    private val isOnboarding get() = arguments?.getBoolean(ARG_IS_ONBOARDING, false) == true

    override val viewModelClass = LocationPermissionVM::class.java

    override val observeLiveData: LocationPermissionVM.() -> Unit = {}

    override val name: String
        get() = getString(R.string.declinePermissionTvTitle)

    /**
     * Inflates only the layout for the current mode and keeps it in its own field. Later code uses
     * safe calls, so the other layout's views are simply skipped.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        if (isOnboarding) {
            FragmentLocationPermissionBinding.inflate(inflater, container, false).also { onboardingBinding = it }.root
        } else {
            FragmentLocationPermissionMainBinding.inflate(inflater, container, false).also { mainBinding = it }.root
        }

    /**
     * Clears both fields so the views are not held after the view is destroyed, while the fragment
     * itself can live on in the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onboardingBinding = null
        mainBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onboardingBinding?.locMainBtnOk?.onClick { askPermissions() }
        mainBinding?.apply {
            locMainIvBack.onClick { onBackPressed() }
            // A click (not a programmatic check) asks for the permissions or offers to stop the job.
            locMainSw.onClick {
                // isChecked is read after the click has toggled it: switching on asks for the
                // permissions, and switching off opens the decline screen with DECLINED.
                if (locMainSw.isChecked) askPermissions() else openDecline(DeclineLocationPermMainFragment.DECLINED)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the switch to the real state after a return from the system dialog, the decline
        // screen or the settings.
        refreshSwitch()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * From Android 10 (Q), background location is added to the list, so "granted" means all three
     * permissions; before that it means fine and coarse only.
     */
    private val requiredPermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }

    private fun askPermissions() {
        // When everything is already granted, the system dialog is skipped and the flow goes
        // straight on.
        if (requiredPermissions.all { isGranted(it) }) onGranted()
        else requestPermissions(requiredPermissions, LocationPermActivity.REQUEST_CODE_LOCATION_PERMS)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when {
            // The result arrays are ignored and the state is checked again, so a partial grant
            // still lands in exactly one branch. For example, on Android 10 with fine and coarse
            // granted but background refused, the second branch runs.
            requiredPermissions.all { isGranted(it) } -> onGranted()
            isGranted(Manifest.permission.ACCESS_FINE_LOCATION) -> {
                // Granted only while in use: the job still starts.
                startLocationJob()
                openDecline(DeclineLocationPermMainFragment.TYPE_NOT_ALWAYS)
            }
            else -> openDecline(DeclineLocationPermMainFragment.DECLINED)
        }
    }

    private fun onGranted() {
        startLocationJob()
        // On the main screen there is nothing to close, so only the switch is updated.
        if (isOnboarding) finishFlow() else refreshSwitch()
    }

    private fun startLocationJob() {
        MiscellaneousUtils.startLocationJob(requireActivity())
        viewModel.setLocationJobStarted()
    }

    /**
     * Adds the decline screen into activityContainerId and passes it the type and the onboarding
     * flag.
     */
    private fun openDecline(type: Int) {
        addFragmentSafely(
            DeclineLocationPermMainFragment.newInstance(type, isOnboarding),
            "decline_loc_perm",
            false,
            true,
            activityContainerId
        )
    }

    /**
     * Posted when the decline screen is left: onboarding goes on, the main screen shows the state.
     */
    @Subscribe
    fun onDeclineScreenLeft(model: ErrorModel) {
        // Any ErrorModel posted on the default bus while this fragment is started arrives here.
        if (isOnboarding) finishFlow() else refreshSwitch()
    }

    private fun refreshSwitch() {
        // Does nothing in onboarding, where mainBinding is null.
        mainBinding?.locMainSw?.isChecked = MiscellaneousUtils.isLocationStatusEnabled(requireContext())
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    private fun finishFlow() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }
}
