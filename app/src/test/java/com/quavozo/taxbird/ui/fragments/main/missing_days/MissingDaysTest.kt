/*
 * Follows the dashboard's missing-days row to the missing list and checks its year switch, for a
 * user given an annual purchase. The purchase must reach the cached user before the dashboard is
 * read. After that, the list shows one missing row for this year and none for next year, and this
 * year's row opens the planner.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days

import android.view.View
import com.android.billingclient.api.BillingClient
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.pickFromPopup
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.row
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitForTop
import com.quavozo.taxbird.ui.adapters.actual.ActualListRvAdapter
import com.quavozo.taxbird.ui.fragments.main.MainFragment
import com.quavozo.taxbird.ui.fragments.main.actual.ActualListFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.missing_planner.MissingPlannerFragment
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MissingDaysTest {

    @Test
    fun missingDaysRowListsTheDaysOfTheYearAndOneOpensThePlanner() {
        signUp()
        // Registers a purchase with the billing client before launch, so the app finds a store
        // product when it starts.
        BillingClient.setPurchaseForTest(app, "com.quavozo.taxbird.android.annualautorenewing")
        val main = launch()
        waitFor { app.dataManager.userModel?.storeProductID != null }
        val dashboard = main.waitForTop<MainFragment>()
        // The dashboard's rows live in a child ActualListFragment of the main fragment.
        val actual = dashboard.childFragmentManager.fragments.filterIsInstance<ActualListFragment>().first()
        waitFor { actual.rvAdapter.items.orEmpty().any { it.type == ActualListRvAdapter.ALERT_MISSING_DAYS_TYPE } }
        actual.binding.actualListRv.row(actual.rvAdapter.items!!.indexOfFirst { it.type == ActualListRvAdapter.ALERT_MISSING_DAYS_TYPE }).performClick()

        val missing = main.waitForTop<MissingListFragment>()
        val year = Calendar.getInstance().get(Calendar.YEAR)
        waitFor { missing.rvAdapter.itemCount == 1 }
        assertEquals("Missing", missing.rvAdapter.getItem(0)!!.type)

        missing.binding.missingListTvYear.performClick()
        // Popup entry 0 is next year, which has no missing days yet.
        pickFromPopup(0)
        assertEquals("${year + 1}", missing.binding.missingListTvYear.text.toString())
        waitFor { missing.binding.missingListTvEmpty.visibility == View.VISIBLE }

        missing.binding.missingListTvYear.performClick()
        // Entry 1 switches back to the current year, with its one missing row.
        pickFromPopup(1)
        waitFor { missing.rvAdapter.itemCount == 1 }
        missing.binding.missingListRv.row(0).performClick()
        main.waitForTop<MissingPlannerFragment>()
    }
}
