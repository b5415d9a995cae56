/*
 * Drives the profile root screen: it fills the header from a UserModel that arrives either through
 * the view model's userData or through an EventBus post, and it keeps the location line and the
 * active-device switch in step with the system and server state. Each row leads to a child
 * fragment, an activity, a mail chooser or a web page. initFields writes every user-derived view,
 * so both delivery paths show the same thing. The EventBus subscription lives only between onStart
 * and onStop. The subscription row's result comes back through onActivityResult to reload the
 * user.
 */
package com.quavozo.taxbird.ui.fragments.main.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentProfileSettingsBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.UserModel
import com.quavozo.taxbird.ui.activities.location.LocationPermActivity
import com.quavozo.taxbird.ui.activities.subs.SubsActivity
import com.quavozo.taxbird.ui.activities.webview.WebViewActivity
import com.quavozo.taxbird.ui.base.BoundBaseFragment
import com.quavozo.taxbird.ui.fragments.main.profile.accuracy_settings.AccuracySettingsFragment
import com.quavozo.taxbird.ui.fragments.main.profile.change_password.ChangePasswordFragment
import com.quavozo.taxbird.ui.fragments.main.profile.edit_profile.EditProfileFragment
import com.quavozo.taxbird.ui.fragments.main.profile.location_logs.LocationLogsContainerFragment
import com.quavozo.taxbird.ui.fragments.main.profile.my_residences.MyResidencesListFragment
import com.quavozo.taxbird.ui.fragments.main.profile.notifications.NotificationsFragment
import com.quavozo.taxbird.ui.fragments.main.profile.order_tax_regions.OrderTaxRegionsFragment
import com.quavozo.taxbird.ui.fragments.main.profile.threshold.list.ThresholdListFragment
import com.quavozo.taxbird.util.ConfigFields
import com.quavozo.taxbird.util.DateUtilities
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.addFragmentSafely
import com.quavozo.taxbird.util.createIntent
import com.quavozo.taxbird.util.onClick
import com.quavozo.taxbird.util.snackbar
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.joda.time.DateTime
import com.quavozo.taxbird.util.views.bottom_sheets.BottomSheetViewPreferences

/**
 * The profile root screen: the user, the subscription and location status, the active-device
 * switch and the rows that open each setting, support page and legal text.
 */
class ProfileSettingsFragment : BoundBaseFragment<ProfileSettingsVM, FragmentProfileSettingsBinding>(),
    BottomSheetViewPreferences.OnItemClickListener {

    companion object {
        fun newInstance() = ProfileSettingsFragment()
    }

    override val viewModelClass: Class<ProfileSettingsVM> = ProfileSettingsVM::class.java

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentProfileSettingsBinding.inflate(inflater, container, false)

    override val name: String
        get() = getString(R.string.mainTvTitleProfileSettings)

    /**
     * Runs with the view model as receiver. The swipe layout's spinner follows progressLiveData,
     * which is what turns off the indicator that a pull started.
     */
    override val observeLiveData: ProfileSettingsVM.() -> Unit = {
        userData.observe(this@ProfileSettingsFragment) { initFields(it) }
        progressLiveData.observe(this@ProfileSettingsFragment) { binding.profileSrl.isRefreshing = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MiscellaneousUtils.changeStatusBarColor(requireContext(), activity?.window, R.color.mainColorBackground)
        // Version and build come from the private constants at the end of this file, not from the
        // package info.
        binding.profileTvBuildVer.text = getString(R.string.profileTvBuildVerPlaceholder, APP_VERSION, APP_BUILD)
        binding.profileTvAndroidVer.text = getString(R.string.profileTvAndroidVerPlaceholder, Build.VERSION.RELEASE)
        // A pull calls getUserProfileApi, while the first show calls getUserProfile;
        // onActivityResult calls getUserProfile again after a purchase.
        binding.profileSrl.setOnRefreshListener { viewModel.getUserProfileApi(requireContext()) }
        initClicks()
        viewModel.getUserProfile()
    }

    override fun onStart() {
        super.onStart()
        // Registering is what lets onProfileSaved receive posts; a post made while this screen is
        // stopped does not reach it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * The edit screen posts the user the server returned when it saves.
     */
    @Subscribe
    fun onProfileSaved(model: UserModel) {
        initFields(model)
    }

    override fun onResume() {
        super.onResume()
        // The permission can change in the system settings while this screen is away.
        binding.profileTvLocationStatus.text = getString(
            if (MiscellaneousUtils.isLocationStatusEnabled(requireContext())) R.string.profileTvLocationStatusOn
            else R.string.profileTvLocationStatusOff
        )
    }

    private fun initFields(user: UserModel?) {
        // Missing parts are dropped before joining: only a first name gives "Ann", and neither
        // gives an empty line, so no "null" or stray space shows.
        binding.profileTvUserName.text = listOfNotNull(user?.firstName, user?.lastName).joinToString(" ")
        binding.profileTvUserEmail.text = user?.email
        // With no created date the text becomes null and the line is empty. The server string is
        // turned into millis first because the formatter takes millis.
        binding.profileTvCreated.text = user?.createdDate?.let {
            getString(R.string.profileTvCreatedPlaceholder,
                DateUtilities.getDateFormatFromMillis("MMM dd, yyyy", DateUtilities.getMillisFromServerTime(it)))
        }
        // A null user or a null expiry leaves the status empty. The let block passes user on,
        // since the safe call has already ruled out null.
        binding.profileTvSubscriptionStatus.text = user?.expirationDate?.let { subscriptionStatus(user, it) }
        // Only another device can be made active here; this one stays active until another takes over.
        val isActive = user != null && user.currentUserDeviceID == user.activeUserDeviceID
        // A null user counts as not active, so the switch is unchecked and can still be tapped.
        binding.profileSwActiveDevice.isChecked = isActive
        binding.profileSwActiveDevice.isEnabled = !isActive
    }

    /**
     * Whole days from today to the expiry date; no store product means the trial.
     */
    private fun subscriptionStatus(user: UserModel, expirationDate: String): String {
        // Both ends are cut to midnight, so the count is in calendar days, and toDays truncates.
        // An expiry at any hour tomorrow gives 1, and one today gives 0.
        val daysLeft = TimeUnit.MILLISECONDS.toDays(
            DateTime(expirationDate).withTimeAtStartOfDay().millis - DateTime.now().withTimeAtStartOfDay().millis
        )
        val isTrial = user.storeProductID.isNullOrEmpty()
        // The expired check comes first, so a trial ending today reads as an expired trial rather
        // than "0 days left".
        return when {
            daysLeft <= 0 -> getString(if (isTrial) R.string.profileTvTrialSubscriptionExpired else R.string.profileTvSubscriptionExpired)
            isTrial -> getString(R.string.profileTvSubscriptionStatusTrialPlaceholder, daysLeft)
            else -> getString(R.string.profileTvSubscriptionStatusSubsPlaceholder, daysLeft)
        }
    }

    private fun initClicks() {
        binding.profileTvEdit.onClick { open(EditProfileFragment.newInstance(), "edit_profile") }
        binding.profileBtnLocationLogs.onClick { open(LocationLogsContainerFragment.newInstance(), "location_logs") }
        binding.profileClResidences.onClick { open(MyResidencesListFragment.newInstance(), "my_residences") }
        binding.profileClThreshold.onClick { open(ThresholdListFragment.newInstance(), "threshold_list") }
        binding.profileClAccuracyThreshold.onClick { open(AccuracySettingsFragment.newInstance(), "accuracy_settings") }
        binding.profileClNotifications.onClick { open(NotificationsFragment.newInstance(), "notifications") }
        binding.profileClOrderDashboard.onClick { open(OrderTaxRegionsFragment.newInstance(), "order_tax_regions") }
        binding.profileClChangePass.onClick { open(ChangePasswordFragment.newInstance(), "change_password") }
        // The sheet reports the chosen layout back through onTypeSelected because this fragment is
        // set as its listener.
        binding.profileClDasboard.onClick {
            val sheet = BottomSheetViewPreferences()
            sheet.onItemClickListener = this
            sheet.show(parentFragmentManager, sheet.tag)
        }
        binding.profileClLocation.onClick {
            // Only the subscription request code is handled in onActivityResult; the location line
            // is refreshed by onResume when this screen shows again.
            startActivityForResult(LocationPermActivity.getIntent(activity), LocationPermActivity.REQUEST_CODE_LOCATION_PERMS)
        }
        binding.profileSwActiveDevice.onClick { makeDeviceActive() }
        binding.profileClSubscription.onClick { openSubscription() }
        binding.profileClEmailTaxBird.onClick { mailSupport() }
        binding.profileClSupport.onClick { openWebPage(ConfigFields.TB_SUPPORT_URL) }
        binding.profileClFaq.onClick { openWebPage(ConfigFields.TB_FAQ_URL) }
        binding.profileTvPrivacy.onClick { openWebPage(ConfigFields.TB_PRIVACY_URL) }
        binding.profileTvTerms.onClick { openWebPage(ConfigFields.TB_TERMS_URL) }
    }

    private fun open(fragment: Fragment, tag: String) {
        // Adds the fragment into R.id.container, passing the same slide-in/slide-out pair twice.
        addFragmentSafely(fragment, tag, false, true, R.id.container,
            R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun makeDeviceActive() {
        // The switch shows the server's answer, not the tap, until that answer arrives.
        binding.profileSwActiveDevice.isChecked = false
        // Tablets cannot become the active device from here. They only get a snackbar, and the
        // switch stays unchecked.
        if (MiscellaneousUtils.checkIsTablet(requireContext())) {
            snackbar(R.string.dialogActiveDeviceTablet)
        } else {
            viewModel.setCurrentDeviceActive()
            // The location job stops itself on a device that is not the active one.
            if (MiscellaneousUtils.isLocationPermsEnabled(requireContext())) MiscellaneousUtils.startLocationJob(requireActivity())
        }
    }

    private fun openSubscription() {
        val user = viewModel.dataManager.userModel
        when {
            // Expired or on trial: the store's products.
            user?.expirationDate == null || user.storeProductID.isNullOrEmpty() || !viewModel.isUserSubscribed() ->
                startActivityForResult(requireActivity().createIntent(SubsActivity::class.java), SubsActivity.REQ_SUBS_CODE)
            // Reached only with a user that has an expiry, a store product and an active
            // subscription, so user is non-null here. A store name of "Google" opens the platform
            // store's subscription page; any other store name gets a snackbar.
            user.storeName == "Google" -> MiscellaneousUtils.openPlayMarketSubs(requireContext())
            else -> snackbar(R.string.snackBarMsgSubsFromAppStore)
        }
    }

    private fun mailSupport() {
        val user = viewModel.dataManager.userModel
        // A missing first name is replaced by a placeholder string, and a missing last name by
        // nothing.
        val body = getString(R.string.supportEmailBody, APP_VERSION, APP_BUILD,
            user?.firstName ?: getString(R.string.supportEmailEmptyName), user?.lastName ?: "")
        // Subject and body are percent-encoded so that spaces, line breaks and '&' cannot break
        // the mailto query. The address is the config value stored under TB_SUPPORT_EMAIL.
        val data = Uri.parse("mailto:" + viewModel.dataManager.getConfigValue(ConfigFields.TB_SUPPORT_EMAIL) +
                "?subject=" + Uri.encode(getString(R.string.supportEmailSubject)) + "&body=" + Uri.encode(body))
        // The chooser has an empty title and lists any app that handles the mailto link.
        startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, data), ""))
    }

    private fun openWebPage(configName: String) {
        val intent = requireActivity().createIntent(WebViewActivity::class.java)
        // configName is a key, not the address: the page location is looked up in the config
        // values.
        intent.putExtra(MiscellaneousUtils.getExtra(WebViewActivity.EXTRA_DATA), viewModel.dataManager.getConfigValue(configName))
        intent.putExtra(MiscellaneousUtils.getExtra(WebViewActivity.EXTRA_IS_URL), true)
        startActivity(intent)
    }

    override fun onTypeSelected(type: BottomSheetViewPreferences.ViewType) {
        // Called by the bottom sheet opened from profileClDasboard; the choice goes to the view
        // model unchanged.
        viewModel.updateViewType(type)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A purchase returns the stored user with its new expiry date.
        if (requestCode == SubsActivity.REQ_SUBS_CODE && resultCode == Activity.RESULT_OK) viewModel.getUserProfile()
        // Any other request code, including the location one, only reaches the superclass.
        super.onActivityResult(requestCode, resultCode, data)
    }
}

/**
 * Shared by the build label and the support mail body, so a change here shows in both.
 */
private const val APP_VERSION = "2.7.6"
private const val APP_BUILD = 142
