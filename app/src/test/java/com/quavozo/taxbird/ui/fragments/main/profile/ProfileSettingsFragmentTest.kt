/*
 * Checks the profile screen for a new user: the account details shown, where each row leads
 * (screen, activity or link), and the active-device switch once another phone takes over. The
 * second test sets a refreshed push token before a profile fetch and checks that the token reaches
 * the view model, the server and the cached user. Screens are opened by clicking and then awaited,
 * and back navigation returns to the profile each time.
 */
package com.quavozo.taxbird.ui.fragments.main.profile

import android.content.Intent
import androidx.fragment.app.Fragment
import com.quavozo.taxbird.R
import com.quavozo.taxbird.ui.activities.location.LocationPermActivity
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.pull
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.activities.subs.SubsActivity
import com.quavozo.taxbird.ui.activities.webview.WebViewActivity
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.anotherPhoneBecomesActive
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.openProfile
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.serverUser
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.waitForScreen
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.waitForStarted
import com.quavozo.taxbird.ui.fragments.main.profile.accuracy_settings.AccuracySettingsFragment
import com.quavozo.taxbird.ui.fragments.main.profile.change_password.ChangePasswordFragment
import com.quavozo.taxbird.ui.fragments.main.profile.edit_profile.EditProfileFragment
import com.quavozo.taxbird.ui.fragments.main.profile.location_logs.LocationLogsContainerFragment
import com.quavozo.taxbird.ui.fragments.main.profile.my_residences.MyResidencesListFragment
import com.quavozo.taxbird.ui.fragments.main.profile.notifications.NotificationsFragment
import com.quavozo.taxbird.ui.fragments.main.profile.order_tax_regions.OrderTaxRegionsFragment
import com.quavozo.taxbird.ui.fragments.main.profile.threshold.list.ThresholdListFragment
import com.quavozo.taxbird.util.MiscellaneousUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.quavozo.taxbird.util.views.bottom_sheets.BottomSheetViewPreferences

@RunWith(RobolectricTestRunner::class)
class ProfileSettingsFragmentTest {

    @Test
    fun showsTheUserOpensEachRowAndMakesThisDeviceTheActiveOne() {
        val email = signUp()
        val main = launch()
        val b = main.openProfile().binding
        waitFor { b.profileTvUserEmail.text.toString() == email }
        // The name is the one sign-up gives.
        assertEquals("Ann Lee", b.profileTvUserName.text.toString())
        // A new user's time ended at sign-up and no store product was bought.
        assertEquals(app.getString(R.string.profileTvTrialSubscriptionExpired), b.profileTvSubscriptionStatus.text.toString())
        // This device is the active one, so the switch shows on and cannot be changed.
        assertTrue(b.profileSwActiveDevice.isChecked && !b.profileSwActiveDevice.isEnabled)

        // Each row is clicked, its screen awaited and back pressed, which must land on the profile
        // again before the next row.
        mapOf<android.view.View, Class<out Fragment>>(
            b.profileTvEdit to EditProfileFragment::class.java,
            b.profileBtnLocationLogs to LocationLogsContainerFragment::class.java,
            b.profileClResidences to MyResidencesListFragment::class.java,
            b.profileClThreshold to ThresholdListFragment::class.java,
            b.profileClAccuracyThreshold to AccuracySettingsFragment::class.java,
            b.profileClNotifications to NotificationsFragment::class.java,
            b.profileClOrderDashboard to OrderTaxRegionsFragment::class.java,
            b.profileClChangePass to ChangePasswordFragment::class.java,
        ).forEach { (row, screen) ->
            row.performClick()
            main.waitForScreen(screen)
            main.onBackPressed()
            main.waitForScreen(ProfileSettingsFragment::class.java)
        }

        // The dashboard row opens a bottom sheet rather than a screen.
        b.profileClDasboard.performClick()
        waitFor { main.supportFragmentManager.fragments.any { it is BottomSheetViewPreferences } }

        b.profileClLocation.performClick()
        waitForStarted(LocationPermActivity::class.java)
        b.profileClSubscription.performClick()
        waitForStarted(SubsActivity::class.java)
        // Config values load asynchronously; waiting for one keeps the comparisons below from
        // matching empty values.
        waitFor { app.dataManager.getConfigValue("FaqURL").isNotEmpty() }
        // Each link row opens the web view with its config value passed as the data extra.
        mapOf(b.profileClSupport to "SupportURL", b.profileClFaq to "FaqURL", b.profileTvPrivacy to "PrivacyURL",
            b.profileTvTerms to "EndUserAgreementURL").forEach { (row, config) ->
            row.performClick()
            val page = waitForStarted(WebViewActivity::class.java)
            assertEquals(app.dataManager.getConfigValue(config), page.getStringExtra(MiscellaneousUtils.getExtra("data")))
        }
        b.profileClEmailTaxBird.performClick()
        // The email row starts a chooser that wraps a mail intent, which is checked by its mailto
        // address.
        val mail = waitForStarted { it.action == Intent.ACTION_CHOOSER }
        assertTrue(mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString!!.startsWith("mailto:support@example.com"))

        // Makes another phone the active one on the server; the pull reloads the profile, so the
        // switch turns off and becomes usable.
        anotherPhoneBecomesActive(email)
        b.profileSrl.pull()
        waitFor { !b.profileSwActiveDevice.isChecked && b.profileSwActiveDevice.isEnabled }
        // Tapping the switch makes this device active again, after which the switch is locked on.
        b.profileSwActiveDevice.performClick()
        waitFor { b.profileSwActiveDevice.isChecked }
        assertFalse(b.profileSwActiveDevice.isEnabled)
        // The server confirms that this device is now the active one.
        serverUser().let { assertEquals(it.currentUserDeviceID, it.activeUserDeviceID) }
    }

    @Test
    fun aRefreshedPushTokenIsSentWithTheProfile() {
        signUp()
        // The token is set before the fetch so that the profile call can send it.
        app.dataManager.pushToken = "refreshed-token"
        val vm = ProfileSettingsVM()
        vm.getUserProfileApi(app)
        // The new key shows in the view model's user, on the server and in the cached user.
        waitFor { vm.userData.value?.pushNotificationsDeviceKey == "refreshed-token" }
        assertEquals("refreshed-token", serverUser().pushNotificationsDeviceKey)
        assertEquals("refreshed-token", app.dataManager.userModel?.pushNotificationsDeviceKey)
    }
}
