/*
 * Shows the per-region threshold list during residence setup and moves the user on when they are
 * done. The view model's limitsData feeds the adapter, and its progress flag shows or hides the
 * header spinner. Thresholds are requested once the view is created, and again whenever a
 * ThresholdUpdate arrives on the default EventBus while the fragment is started. Tapping a
 * customizable row opens CustomThresholdFragment, and the next button leads either to the
 * notification permission screen or straight to MainActivity.
 */
package com.quavozo.taxbird.ui.fragments.residence.threshold_settings

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentThresholdSettingsBinding
import com.quavozo.taxbird.dataflow.models.ThresholdUpdate
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.activities.residence.ResidenceActivity
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.main.profile.threshold.list.ThresholdListVM
import com.quavozo.taxbird.ui.fragments.residence.custom_threshold.CustomThresholdFragment
import com.quavozo.taxbird.ui.fragments.residence.notification_permission.NotificationPermissionFragment
import com.quavozo.taxbird.ui.fragments.residence.threshold_settings.adapter.ThresholdAdapter
import com.quavozo.taxbird.util.createIntent
import com.quavozo.taxbird.util.onClick
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.PushNotificationUtilities
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ThresholdSettingsFragment : BoundBaseFragment<ThresholdListVM, FragmentThresholdSettingsBinding>() {

    companion object {
        fun newInstance() = ThresholdSettingsFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Tapping a row that isn't customizable does nothing. The region ID, display name and
     * reversed-count flag must be non-null, and so must the default days when no custom days are
     * set, or the non-null assertions throw. Custom days win when present, e.g. custom 90 with
     * default 183 passes 90.
     */
    private val adapter = ThresholdAdapter {
        if (it.isCustomizableThreshold == true) {
            addFragmentSafely(
                fragment = CustomThresholdFragment.newInstance(
                    it.taxRegionID!!,
                    it.dashboardDisplayName!!,
                    it.customThresholdDays ?: it.defaultThresholdDays!!,
                    it.isReversedCount!!
                ),
                tag = "change_threshold",
                allowStateLoss = false,
                addToBackStack = true,
                containerViewId = activityContainerId
            )
        }
    }

    override val observeLiveData: (ThresholdListVM) -> Unit = {
        it.limitsData.observe(this, {
            // The adapter gets a copy of the emitted list, so later changes to the emitted list
            // don't reach the adapter.
            adapter.setData(it.toMutableList())
        })

        it.progressLiveData.observe(this, { isDataLoading ->
            if (isDataLoading) {
                binding.headerLoginProgress.visibility = View.VISIBLE
            } else {
                binding.headerLoginProgress.visibility = View.GONE
            }
        })
    }

    override val name get() =
        getString(R.string.anotherHomeTvTitle)

    override val viewModelClass get() = ThresholdListVM::class.java

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentThresholdSettingsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initRv()
        // Requested only after the adapter is attached to the RecyclerView.
        viewModel.getThreshold()
    }

    private fun initListeners() {
        binding.residenceHintIvBack.onClick {
            onBackPressed()
        }
        binding.btnNext.onClick {
            actionDone(false)
        }
    }


    /**
     * Receives events only between onStart and onStop, while the fragment is registered, and each
     * event refetches the whole list.
     */
    @Subscribe
    fun onThresholdUpdated(model: ThresholdUpdate) {
        viewModel.getThreshold()
    }

    fun actionDone(isResultNeeded: Boolean) {
        // Passing true only reports RESULT_OK and closes the activity; the next button always
        // passes false.
        if (isResultNeeded) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        } else {
            if (PushNotificationUtilities.shouldAskNotificationPermission(
                    requireContext(),
                    viewModel.dataManager
                )
            ) {
                // In onboarding the permission screen goes on to the main screen itself.
                addFragmentSafely(
                    fragment = NotificationPermissionFragment.newInstance(isOnboarding = true),
                    tag = "notification_permission",
                    allowStateLoss = false,
                    addToBackStack = true,
                    containerViewId = activityContainerId,
                    enterAnimation = R.anim.slide_in_right,
                    exitAnimation = R.anim.slide_out_left,
                    popEnterAnimation = R.anim.slide_in_right,
                    popExitAnimation = R.anim.slide_out_left
                )
            } else {
                startActivity(activity?.createIntent(MainActivity::class.java))
                // The cast requires the host to be a ResidenceActivity, or it throws
                // ClassCastException; the slide-left transition is applied only in the settings
                // flow.
                if ((activity as ResidenceActivity).isSettingsFlow) {
                    activity?.overridePendingTransition(
                        R.anim.slide_in_left,
                        R.anim.slide_out_left
                    )
                }
                activity?.finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistering here keeps registration balanced with onStart across repeated start and
        // stop cycles, because EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    private fun initRv() {
        binding.rvThreshold.layoutManager = LinearLayoutManager(context)
        binding.rvThreshold.adapter = adapter

    }

}
