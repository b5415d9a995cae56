/*
 * Follows a new unpaid user from the profile into SubsActivity. It checks the four priced rows,
 * and that tapping a row leaves the user on the screen and unpaid. It checks the two links: the
 * privacy policy opens WebViewActivity with a URL, the licence with inline text. Finally, a
 * purchase registered with the billing client is picked up when MainActivity opens again: it is
 * acknowledged, stored on the local user and on the server, and shown on the profile after a
 * refresh.
 */
package com.quavozo.taxbird.ui.activities.subs

import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.quavozo.taxbird.R
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.pull
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.row
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.activities.webview.WebViewActivity
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.openProfile
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.serverUser
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.waitForStarted
import com.quavozo.taxbird.util.MiscellaneousUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubsActivityTest {

    @Test
    fun listsTheStoresPricesBuyingAnswersUnpaidAndAPurchaseMadeInTheStoreIsPostedAndStored() {
        signUp()
        launch().openProfile().binding.profileClSubscription.performClick()
        // The profile row only starts the activity; building it from the captured intent gives the
        // test an instance to drive.
        val subs = Robolectric.buildActivity(SubsActivity::class.java, waitForStarted(SubsActivity::class.java)).setup().get()
        val list = subs.requireViewById<RecyclerView>(R.id.rvItems)
        waitFor { list.adapter!!.itemCount == 4 }
        // row lays the list out first, so each row's view holder exists before its button text is
        // read.
        val prices = (0 until 4).map { list.row(it).requireViewById<Button>(R.id.subsBtn).text.toString() }
        assertEquals(listOf("Monthly, $3.99", "Yearly, $24.99", "Yearly, $29.99", "Yearly, $34.99"), prices)

        // With no purchase made, tapping the monthly row, then running the looper, leaves the
        // screen open and no product stored.
        list.row(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(subs.isFinishing)
        assertNull(app.dataManager.userModel!!.storeProductID)

        subs.requireViewById<View>(R.id.subsTvPrivacyPolicy).performClick()
        // The privacy link carries the PrivacyURL config value as its data. The licence below
        // carries is_url false and non-empty text instead.
        assertEquals(app.dataManager.getConfigValue("PrivacyURL"),
            waitForStarted(WebViewActivity::class.java).getStringExtra(MiscellaneousUtils.getExtra("data")))
        subs.requireViewById<View>(R.id.subsTvLicenceAgreement).performClick()
        val licence = waitForStarted(WebViewActivity::class.java)
        assertFalse(licence.getBooleanExtra(MiscellaneousUtils.getExtra("is_url"), true))
        assertTrue(licence.getStringExtra(MiscellaneousUtils.getExtra("data"))!!.isNotEmpty())

        val annual = "com.quavozo.taxbird.android.annualautorenewing"
        // Registers a purchase of the annual product with the billing client before the app next
        // looks at the store's purchases.
        val purchase = BillingClient.setPurchaseForTest(app, annual)
        // The user opens the app again: the store's purchases are checked.
        val profile = Robolectric.buildActivity(MainActivity::class.java).setup().get().openProfile()
        waitFor { app.dataManager.userModel?.storeProductID == annual }
        assertTrue(purchase.isAcknowledged)
        assertEquals(annual, serverUser().storeProductID)
        // Pulling the profile down reloads it, so the status line picks up the stored
        // subscription.
        profile.binding.profileSrl.pull()
        waitFor { profile.binding.profileTvSubscriptionStatus.text.startsWith("Subscription: ") }
    }
}
