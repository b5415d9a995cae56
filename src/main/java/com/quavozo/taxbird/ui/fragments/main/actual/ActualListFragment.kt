/*
 * Shows one year's states and alert cards in a RecyclerView, in either the actual or the planned
 * mode taken from the fragment arguments, and sends alert taps to the subscription, permission,
 * active-device and state-detail screens. The view model's LiveData feeds the adapter and the
 * progress and refresh indicators. Item removals and reloads go through the EventBus:
 * removeItemFromList posts an ItemActualModel that onItemChanged in this same fragment receives,
 * and an IsActualNeedsToLoadModel triggers getStatesAndAlerts. The bus registration lasts only
 * from onStart to onStop. Permission screens report back through onActivityResult, which uses the
 * alert position saved when the alert was tapped.
 */
package com.quavozo.taxbird.ui.fragments.main.actual

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentActualListBinding
import com.quavozo.taxbird.dataflow.models.IsActualNeedsToLoadModel
import com.quavozo.taxbird.dataflow.models.ItemActualModel
import com.quavozo.taxbird.dataflow.models.StateModel
import com.quavozo.taxbird.dataflow.models.YearModel
import com.quavozo.taxbird.ui.activities.location.LocationPermActivity
import com.quavozo.taxbird.ui.activities.notificationpermission.NotificationPermissionActivity
import com.quavozo.taxbird.ui.activities.subs.SubsActivity
import com.quavozo.taxbird.ui.adapters.actual.ActualListRvAdapter
import com.quavozo.taxbird.ui.base.AbstractSharedFragment
import com.quavozo.taxbird.ui.fragments.main.MainViewModel
import com.quavozo.taxbird.ui.fragments.main.missing_days.MissingListFragment
import com.quavozo.taxbird.ui.fragments.main.state_info.StateInfoContainerFragment
import com.quavozo.taxbird.ui.shared_view_models.UpdateToInternationalVM
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.SpacingItemDecorationMainList
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.createIntent
import com.quavozo.taxbird.util.snackbar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

class ActualListFragment :
    AbstractSharedFragment<MainViewModel, ActualListVM, FragmentActualListBinding>(),
    ActualListRvAdapter.OnItemClickListener {

    /**
     * Assigned in onViewCreated; because it is lateinit, any observer that touches it before then
     * throws.
     */
    lateinit var rvAdapter: ActualListRvAdapter
    override val sharedViewModelClass = MainViewModel::class.java
    override val viewModelClass = ActualListVM::class.java
    override val observeLiveData: (ActualListVM) -> Unit = {
        with(it) {
            // Each new list replaces the adapter items and ends a pull-to-refresh that may still
            // be spinning.
            statesAndAlertsData.observe(this@ActualListFragment) { list ->
                rvAdapter.setItems(list)
                binding.actualListSrl.isRefreshing = false
            }
            activeDeviceData.observe(this@ActualListFragment) { previousDevicePos ->
                if (viewModel.dataManager.isNeedToShowAlertActiveDevice()) {
                    removeItemFromList(previousDevicePos)
                    // Handled by onStatesAndAlertsLoaded, which asks the view model for fresh
                    // states and alerts.
                    EventBus.getDefault().post(IsActualNeedsToLoadModel())
                }
            }
            locationData.observe(this@ActualListFragment) { pos ->
                removeItemFromList(pos)
                // Reset to -1 so a later activity result is not applied to a position that has
                // already been removed.
                locationAlertPos = -1
            }
            notificationData.observe(this@ActualListFragment) { pos ->
                removeItemFromList(pos)
                notificationAlertPos = -1
                // Re-reads the push notification status in the shared view model once the
                // notification alert has been handled.
                sharedViewModel.checkPushNotificationStatus(requireActivity())
            }
            subsData.observe(this@ActualListFragment) {
                // Broadcasts the picked year on the bus after a subscription change; this fragment
                // has no YearModel subscriber of its own.
                EventBus.getDefault().post(YearModel(pickedYear))
            }
            progressLiveData.observe(this@ActualListFragment) { isShow ->
                if (isShow) {
                    binding.actualListPv.visibility = View.VISIBLE
                } else {
                    binding.actualListPv.visibility = View.GONE
                    // Hiding the progress view also stops the refresh spinner, so neither
                    // indicator stays on screen.
                    binding.actualListSrl.isRefreshing = false
                }
            }
        }
        Unit
    }

    override val observeSharedLiveData: (MainViewModel) -> Unit = {

    }

    /**
     * -1 means no alert is waiting for a result; the value is set on tap and read in
     * onActivityResult.
     */
    private var locationAlertPos = -1
    private var notificationAlertPos = -1
    /**
     * Kept as text but passed through toInt for the adapter, so it must hold digits, for example
     * "2024", or onViewCreated throws NumberFormatException.
     */
    private var pickedYear = ""
    /**
     * true selects actual data, false selects planned data, for every getStatesAndAlerts call.
     */
    private var isActual = true

    /**
     * Scoped to the activity, so its proceedPostUpdate value is shared with other fragments in
     * that activity.
     */
    private val updateToInternationalVM: UpdateToInternationalVM by activityViewModels()

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentActualListBinding {
        return FragmentActualListBinding
            .inflate(inflater, container, false)
    }

    override val name: String
        get() = "ActualListFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the arguments are missing; newInstance is what puts both keys in place.
        pickedYear = arguments?.getString(ARG_YEAR)!!
        isActual = arguments?.getBoolean(ARG_IS_ACTUAL)!!
        with(binding) {
            actualListSrl.setOnRefreshListener {
                // A refresh rebuilds the database models first, then asks for a reload through the
                // bus.
                sharedViewModel.initDBModelsImmediately(requireActivity())
                EventBus.getDefault().post(IsActualNeedsToLoadModel())
            }
        }
        rvAdapter = ActualListRvAdapter(requireContext(), pickedYear.toInt())
        rvAdapter.onItemClickListener = this
        with(binding.actualListRv) {
            layoutManager = LinearLayoutManager(this@ActualListFragment.context)
        }
        binding.actualListRv.addItemDecoration(
            SpacingItemDecorationMainList(requireContext(), R.dimen.margin_primary_2X)
        )
        binding.actualListRv.adapter = rvAdapter
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed; the
        // list reloads only when the value is true.
        updateToInternationalVM.proceedPostUpdate.observe(viewLifecycleOwner) {
            if(it) {
                viewModel.getStatesAndAlerts(requireContext(), isActual, pickedYear)
            }
        }
    }

    /**
     * Sticky subscription: when the fragment registers in onStart, it also receives the last
     * sticky ItemActualModel if one exists.
     */
    @Subscribe(sticky = true)
    fun onItemChanged(itemActual: ItemActualModel) {
        rvAdapter.removeItem(itemActual.pos)
    }

    @Subscribe(sticky = true)
    fun onStatesAndAlertsLoaded(model: IsActualNeedsToLoadModel) {
        viewModel.getStatesAndAlerts(requireContext(), isActual, pickedYear)
    }

    /**
     * Removal goes through the bus instead of calling the adapter directly, so it reaches the
     * adapter through onItemChanged.
     */
    private fun removeItemFromList(position: Int) {
        EventBus.getDefault().post(ItemActualModel(position))
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onAlertSubscriptionClicked() {
        // onActivityResult handles the answer, and only a RESULT_OK return refreshes the
        // subscription item.
        startActivityForResult(activity?.createIntent(SubsActivity::class.java), SubsActivity.REQ_SUBS_CODE)
    }

    override fun onAlertMissingDaysClicked() {
        // Users without a subscription see a snackbar about the limit instead of the missing days
        // list.
        if (!viewModel.isUserSubscribed()) {
            showSnackWithSubsLimitation()
        } else {
            addFragmentSafely(
                MissingListFragment.newInstance(pickedYear),
                "missing_list",
                false,
                true,
                R.id.container,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
        }
    }

    override fun onAlertActiveDeviceClicked(pos: Int) {
        // Tablets cannot become the active device, so they only get a snackbar.
        if (MiscellaneousUtils.checkIsTablet(requireContext())) {
            snackbar(R.string.dialogActiveDeviceTablet)
        } else {
            showAlertDialog(
                getString(R.string.dialogMakeDeviceActiveTitle),
                getString(R.string.dialogMakeDeviceActiveMsg),
                true,
                getString(R.string.activate),
                { dialog, _ ->
                    dialog.dismiss()
                    // Runs only after the user confirms; the result comes back through
                    // activeDeviceData, which removes the alert.
                    viewModel.setDeviceAsActive(pos)
                }
            )
        }
    }

    override fun onAlertActiveDeviceHideClicked() {
        viewModel.dataManager.setIsNeedToShowAlertActiveDevice(false)
    }

    override fun onAlertLocationClicked(pos: Int) {
        // Saved so that checkLocation in onActivityResult knows which alert to drop.
        locationAlertPos = pos
        startActivityForResult(
            LocationPermActivity.getIntent(activity),
            LocationPermActivity.REQUEST_CODE_LOCATION_PERMS
        )
    }

    override fun onAlertNotificationClicked(pos: Int) {
        // Saved for checkNotificationPermission in onActivityResult.
        notificationAlertPos = pos
        startActivityForResult(
            NotificationPermissionActivity.getIntent(activity),
            NotificationPermissionActivity.REQUEST_CODE_NOTIFICATION_PERMISSION
        )
    }

    /**
     * The same as onStatePlannedClicked except for the true flag passed to the detail container.
     */
    override fun onStateActualClicked(item: StateModel) {
        addFragmentSafely(
            StateInfoContainerFragment.newInstance(pickedYear, item.stateID, true),
            "container_state_info",
            false,
            true,
            R.id.container,
            exitAnimation = R.anim.anim_fade_out,
            popExitAnimation = R.anim.anim_fade_out
        )
    }

    override fun onStatePlannedClicked(item: StateModel) {
        addFragmentSafely(
            StateInfoContainerFragment.newInstance(pickedYear, item.stateID, false),
            "container_state_info",
            false,
            true,
            R.id.container,
            exitAnimation = R.anim.anim_fade_out,
            popExitAnimation = R.anim.anim_fade_out
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The location and notification checks run whatever the resultCode is, because the view
        // model reads the real permission state itself.
        if (requestCode == LocationPermActivity.REQUEST_CODE_LOCATION_PERMS) {
            viewModel.checkLocation(requireContext(), locationAlertPos)
        }
        if (requestCode == NotificationPermissionActivity.REQUEST_CODE_NOTIFICATION_PERMISSION) {
            viewModel.checkNotificationPermission(requireContext(), notificationAlertPos)
        }
        // The subscription item is refreshed only when the subscription screen returns RESULT_OK.
        if (requestCode == SubsActivity.REQ_SUBS_CODE && resultCode == Activity.RESULT_OK) {
            Timber.e("ACT RES")
            viewModel.updateSubsItem()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val ARG_YEAR = "arg_year"
        const val ARG_IS_ACTUAL = "arg_is_actual"
        /**
         * This builds the only arguments that onViewCreated reads, so other ways of creating the
         * fragment crash when its view is created.
         */
        fun newInstance(year: String, isActual: Boolean): ActualListFragment {
            val fragment = ActualListFragment()
            val args = Bundle()
            args.putString(ARG_YEAR, year)
            args.putBoolean(ARG_IS_ACTUAL, isActual)
            fragment.arguments = args
            return fragment
        }
    }
}
