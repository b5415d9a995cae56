/*
 * Shows a screen where the user confirms or backs out of stopping background location tracking.
 * onCreateView picks one of two layouts from the onboarding argument and wraps it in
 * DeclinePermissionViewBinding, so onViewCreated can wire both layouts the same way. onViewCreated
 * reads the type argument to choose the button that stops tracking. For TYPE_NOT_ALWAYS the cancel
 * button (labelled skip) cancels the scheduled location job and clears two data-manager flags; for
 * any other type the disable button does this. Every button ends with onBackPressed.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.decline_loc_perm

import android.app.job.JobScheduler
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentDeclinePermissionBinding
import com.quavozo.taxbird.databinding.FragmentDeclinePermissionMainBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.ErrorModel
import com.quavozo.taxbird.ui.base.BaseFragment
import com.quavozo.taxbird.ui.fragments.residence.location_permission.LocationPermissionVM
import com.quavozo.taxbird.util.Constants
import com.quavozo.taxbird.util.onClick
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class DeclineLocationPermMainFragment :
        BaseFragment<LocationPermissionVM>() {

    companion object {
        private const val ARG_TYPE = "arg_type"
        private const val ARG_IS_ONBOARDING_FLOW = "arg_is_onboarding_flow"

        const val TYPE_NOT_ALWAYS = 1
        const val DECLINED = 0

        /**
         * Stores both values in the arguments bundle so that onCreateView and onViewCreated can
         * read them back later.
         */
        fun newInstance(type: Int, isOnboardingFlow: Boolean = false): DeclineLocationPermMainFragment {
            val args = Bundle()
            val fragment = DeclineLocationPermMainFragment()

            args.putInt(ARG_TYPE, type)
            args.putBoolean(ARG_IS_ONBOARDING_FLOW, isOnboardingFlow)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Set in onCreateView and nulled in onDestroy; reading binding outside that window throws a
     * NullPointerException.
     */
    private var _binding: DeclinePermissionViewBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // A missing bundle or a false flag both pick the main layout.
        _binding = if (arguments?.getBoolean(ARG_IS_ONBOARDING_FLOW, false) == true) {
            DeclinePermissionBinding(FragmentDeclinePermissionBinding.inflate(inflater, container, false))
        } else {
            DeclinePermissionMainBinding(FragmentDeclinePermissionMainBinding.inflate(inflater, container, false))
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * The base class uses this class to obtain viewModel, whose dataManager the stop-tracking
     * buttons use.
     */
    override val viewModelClass = LocationPermissionVM::class.java

    /**
     * Observes no LiveData.
     */
    override val observeLiveData: LocationPermissionVM.() -> Unit = {}

    override val name get() = getString(R.string.declinePermissionTvTitle)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing type key reads as 0 (DECLINED), and a null bundle compares as null, so both
        // fall through to the else branch.
        if (arguments?.getInt(ARG_TYPE) == TYPE_NOT_ALWAYS) {
            binding.declineMainTvCancel.text = getString(R.string.skip)
            binding.declineMainTvDisable.text = getString(R.string.ok)

            binding.declineMainTvCancel.onClick {
                // Stop the background location job and clear its flags
                val scheduler = context?.applicationContext?.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                // The job is cancelled by its fixed id, so only the job scheduled under
                // Constants.LOCATION_JOB_ID stops.
                scheduler.cancel(Constants.LOCATION_JOB_ID)
                viewModel.dataManager.setIsLocationJobRunning(false)
                viewModel.dataManager.setIsNeedToStartLocJob(false)
                onBackPressed()
            }

            binding.declineMainTvDisable.onClick {
                onBackPressed()
            }
        } else {
            // In this branch the roles swap: cancel only goes back, and disable stops tracking.
            binding.declineMainTvCancel.text = getString(R.string.cancel)
            binding.declineMainTvDisable.text = getString(R.string.disable)

            binding.declineMainTvCancel.onClick {
                onBackPressed()
            }

            binding.declineMainTvDisable.onClick {
                // Stop the background location job and clear its flags
                val scheduler = context?.applicationContext?.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                scheduler.cancel(Constants.LOCATION_JOB_ID)
                viewModel.dataManager.setIsLocationJobRunning(false)
                viewModel.dataManager.setIsNeedToStartLocJob(false)
                onBackPressed()
            }
        }

        // The back icon only goes back in both modes and never touches the job.
        binding.declineMainIvBack.onClick {
            onBackPressed()
        }
        Timber.e("CREATED")
    }

    /**
     * Posts an empty ErrorModel on the default EventBus, which reaches every subscriber registered
     * for that type.
     */
    fun cancelAction() {
        EventBus.getDefault().post(ErrorModel())
    }
}
