/*
 * Runs the two-step location permission flow through a LocationPermissionRViewBinding, so the same
 * code drives both the onboarding layout, which has a skip button, and the main-screen one. Each
 * tap on the grant button calls askNextPermission, and each fully granted result calls it again.
 * That moves the flow from the foreground request, to the background request, to finishing the
 * host activity with RESULT_OK. On a refusal, the request code picks the decline type. The decline
 * screen's exit comes back as an ErrorModel over EventBus and ends the flow only in onboarding.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.location_permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentLocationPermissionMainRBinding
import com.quavozo.taxbird.databinding.FragmentLocationPermissionRBinding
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
 * Location permission from Android 11 (R) on, where "all the time" has to be asked after the
 * foreground permission: the grant button asks for the next missing one. The location job starts
 * once the foreground permission is granted; a refusal opens the decline screen.
 */
class LocationPermissionMainRFragment : BaseFragment<LocationPermissionVM>() {

    companion object {
        private const val ARG_IS_ONBOARDING = "arg_is_onboarding"
        /**
         * Kept apart from REQUEST_CODE_LOCATION_PERMS so that a refused result shows which step
         * was refused.
         */
        private const val REQUEST_CODE_BACKGROUND_LOCATION = 123

        fun newInstance(isOnboarding: Boolean): LocationPermissionMainRFragment {
            val args = Bundle()
            val fragment = LocationPermissionMainRFragment()
            args.putBoolean(ARG_IS_ONBOARDING, isOnboarding)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: LocationPermissionRViewBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; every read in this class falls
     * between the two.
     */
    private val binding get() = _binding!!

    private val isOnboarding get() = arguments?.getBoolean(ARG_IS_ONBOARDING, false) == true

    override val viewModelClass = LocationPermissionVM::class.java

    override val observeLiveData: LocationPermissionVM.() -> Unit = {}

    override val name: String
        get() = getString(R.string.declinePermissionTvTitle)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The wrapper chosen here decides whether a skip button exists.
        _binding = if (isOnboarding) {
            LocationPermissionRBinding(FragmentLocationPermissionRBinding.inflate(inflater, container, false))
        } else {
            LocationPermissionMainRBinding(FragmentLocationPermissionMainRBinding.inflate(inflater, container, false))
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.locMainRIvBack.onClick { onBackPressed() }
        // Skip exists only in onboarding; it ends the flow with RESULT_OK without asking for
        // anything.
        binding.locMainRBtnGrantSkip?.onClick { finishFlow() }
        binding.grantPermissionButtonOnClick { askNextPermission() }
    }

    override fun onResume() {
        super.onResume()
        // The user may come back from the system settings with a permission changed.
        binding.setGrantPermissionButtonText(getString(
            if (isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) R.string.locationPermissionBtnAllowAlways
            else R.string.locationPermissionBtnGrant
        ))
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
     * Foreground first; once it is granted the job starts and "all the time" is asked; with both
     * granted the flow ends.
     */
    private fun askNextPermission() {
        if (!isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                LocationPermActivity.REQUEST_CODE_LOCATION_PERMS
            )
            return
        }
        // Runs on every pass that has the foreground permission, including a later tap after
        // background was refused, so the job start is requested again each time.
        MiscellaneousUtils.startLocationJob(requireActivity())
        viewModel.setLocationJobStarted()
        if (!isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            // Background is asked for on its own, since Android 11 only grants it after the
            // foreground permission.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), REQUEST_CODE_BACKGROUND_LOCATION)
        } else {
            finishFlow()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty result, as when the request is interrupted, counts as a refusal. If only coarse
        // is granted on the foreground request, fine comes back denied and the type is DECLINED.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            askNextPermission()
        } else {
            // Foreground refused: declined; "all the time" refused: the job runs only while in use.
            val type = if (requestCode == REQUEST_CODE_BACKGROUND_LOCATION) DeclineLocationPermMainFragment.TYPE_NOT_ALWAYS
            else DeclineLocationPermMainFragment.DECLINED
            addFragmentSafely(
                DeclineLocationPermMainFragment.newInstance(type, isOnboarding),
                "decline_loc_perm",
                false,
                true,
                activityContainerId
            )
        }
    }

    /**
     * Posted when the decline screen is left; onboarding then goes on as the caller waits for.
     */
    @Subscribe
    fun onDeclineScreenLeft(model: ErrorModel) {
        // On the main screen nothing happens here; onResume updates the button text when the
        // screen shows again.
        if (isOnboarding) finishFlow()
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    private fun finishFlow() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }
}
