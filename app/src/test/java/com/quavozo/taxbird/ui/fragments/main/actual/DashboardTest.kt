/*
 * Checks the two list tabs in MainFragment's pager. An unpaid user gets a fixed set of rows, and a
 * purchase replaces the subscription row with state cards. A row for another active device makes
 * this device active through a dialog. A paid user's planned tab shows planned state cards.
 * Purchases are registered with the billing client, then the list is pulled to refresh. Loading is
 * asynchronous, so every step waits on the adapter's row types.
 */
package com.quavozo.taxbird.ui.fragments.main.actual

import com.android.billingclient.api.BillingClient
import com.quavozo.taxbird.ui.adapters.actual.ActualListRvAdapter
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.anotherPhoneBecomesActive
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.pull
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.row
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitForTop
import com.quavozo.taxbird.ui.fragments.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /**
     * Moves the pager to position, then waits for the ActualListFragment whose ARG_IS_ACTUAL
     * matches. Position 0 asks for the actual tab; any other position asks for the planned one.
     */
    private fun MainActivity.dashboardTab(position: Int): ActualListFragment {
        val dashboard = waitForTop<MainFragment>()
        dashboard.binding.mainFragVp.currentItem = position
        waitFor { dashboard.childFragmentManager.fragments.any { (it as? ActualListFragment)?.arguments?.getBoolean(ActualListFragment.ARG_IS_ACTUAL) == (position == 0) } }
        return dashboard.childFragmentManager.fragments.filterIsInstance<ActualListFragment>()
            .first { it.arguments?.getBoolean(ActualListFragment.ARG_IS_ACTUAL) == (position == 0) }
    }

    /**
     * The row view types in adapter order, or an empty list while the adapter has no items.
     */
    private fun ActualListFragment.types() = rvAdapter.items.orEmpty().map { it.type }

    @Test
    fun unpaidUserSeesTheSubscriptionRowAndNoCardsAndAPurchaseBringsTheCards() {
        signUp()
        val actual = launch().dashboardTab(0)
        waitFor { actual.types().contains(ActualListRvAdapter.YEARLY_TOTAL_TYPE) }
        // subscription, missing days (today), location off, notifications off, the yearly total
        assertEquals(listOf(0, 1, 3, 4, 5), actual.types())

        BillingClient.setPurchaseForTest(app, "com.quavozo.taxbird.android.annualautorenewing")
        // The first pull picks up the purchase and stores its product ID. The second pull, after
        // that, is the one the test waits on for the state cards.
        actual.binding.actualListSrl.pull()
        waitFor { app.dataManager.userModel?.storeProductID != null }
        actual.binding.actualListSrl.pull()
        waitFor { ActualListRvAdapter.STATE_ACTUAL_CARD_TYPE in actual.types() }
        assertTrue(ActualListRvAdapter.ALERT_SUBS_VIEW_TYPE !in actual.types())
        // California is the home that signUp gives by default (state 5), and its card carries a
        // threshold of 183.
        assertTrue(actual.rvAdapter.items!!.any { it.stateName == "California" && it.threshold == 183 })
    }

    @Test
    fun anotherActiveDeviceRowMakesThisDeviceActive() {
        // signUp returns the e-mail, and the other phone uses it to sign in and take the active
        // device on the server before this app launches.
        anotherPhoneBecomesActive(signUp())
        val actual = launch().dashboardTab(0)
        actual.binding.actualListSrl.pull()
        // The first pull brings in a user whose active device differs from this one. The second
        // rebuilds the rows with the device alert.
        waitFor { app.dataManager.userModel!!.run { activeUserDeviceID != currentUserDeviceID } }
        actual.binding.actualListSrl.pull()
        waitFor { ActualListRvAdapter.ALERT_DEVICE_TYPE in actual.types() }
        // The device alert row is found by the index of its type. Tapping it opens a dialog whose
        // positive button makes this device active.
        actual.binding.actualListRv.row(actual.types().indexOf(ActualListRvAdapter.ALERT_DEVICE_TYPE)).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        waitFor { app.dataManager.userModel!!.run { activeUserDeviceID == currentUserDeviceID } }
        waitFor { ActualListRvAdapter.ALERT_DEVICE_TYPE !in actual.types() }
    }

    @Test
    fun plannedTabShowsProjectedDaysOfAPaidUser() {
        signUp()
        // The purchase is registered before launch, so the launch's check of the store stores the
        // monthly product.
        BillingClient.setPurchaseForTest(app, "com.quavozo.taxbird.android.monthlyautorenewing")
        val main = launch()
        waitFor { app.dataManager.userModel?.storeProductID != null }
        val planned = main.dashboardTab(1)
        planned.binding.actualListSrl.pull()
        waitFor { ActualListRvAdapter.STATE_PLANNED_CARD_TYPE in planned.types() }
    }
}
