package com.quavozo.taxbird.ui.fragments.main.actual

import com.android.billingclient.api.BillingClient
import com.quavozo.taxbird.ui.adapters.actual.ActualListRvAdapter
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.pull
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitForTop
import com.quavozo.taxbird.ui.fragments.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    @Test
    fun unpaidUserSeesTheSubscriptionRowAndNoCardsAndAPurchaseBringsTheCards() {
        signUp()
        val main = launch()
        val dashboard = main.waitForTop<MainFragment>()
        val actual = dashboard.childFragmentManager.fragments.filterIsInstance<ActualListFragment>().first()
        fun types() = actual.rvAdapter.items.orEmpty().map { it.type }
        waitFor { types().contains(ActualListRvAdapter.YEARLY_TOTAL_TYPE) }
        assertEquals(ActualListRvAdapter.ALERT_SUBS_VIEW_TYPE, types().first())
        assertTrue(ActualListRvAdapter.STATE_ACTUAL_CARD_TYPE !in types())

        BillingClient.setPurchaseForTest(app, "com.quavozo.taxbird.android.annualautorenewing")
        actual.binding.actualListSrl.pull()
        waitFor { app.dataManager.userModel?.storeProductID != null }
        actual.binding.actualListSrl.pull()
        waitFor { ActualListRvAdapter.STATE_ACTUAL_CARD_TYPE in types() }
        assertTrue(ActualListRvAdapter.ALERT_SUBS_VIEW_TYPE !in types())
        assertTrue(actual.rvAdapter.items!!.any { it.stateName == "California" && it.threshold == 183 })
    }
}
