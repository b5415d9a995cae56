/*
 * Drives the dashboard view model through a series of subscription cases and checks what it shows
 * or hides. Each case rewrites the signed-up user's store product and expiry, reloads the
 * states-and-alerts rows, then reads back two things: the subscription row's day count and whether
 * any state card is present. All cases share one view model and one user object and run in order,
 * so each load clears the last result before waiting.
 */
package com.quavozo.taxbird.ui.fragments.main.actual

import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.adapters.actual.ActualListRvAdapter
import java.util.Calendar
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the dashboard shows by the user's subscription: the subscription row's days, and whether the cards show. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionGatingTest {

    @Test
    fun subscriptionRowAndCardsFollowTheStoreProductAndTheDaysLeft() {
        signUp()
        val dashboard = ActualListVM()
        val user = app.dataManager.userModel!!
        fun load(product: String?, daysLeft: Int): Pair<Int?, Boolean> {
            app.dataManager.userModel = user.apply {
                storeProductID = product
                // The extra hour keeps the time left just above a whole number of days, so a
                // whole-day count gives daysLeft, e.g. 5 rather than 4.
                expirationDate = DateTime.now(DateTimeZone.UTC).plusDays(daysLeft).plusHours(1).toString()
            }
            // Without this reset, the wait below could return the previous case's rows.
            dashboard.statesAndAlertsData.value = null
            dashboard.getStatesAndAlerts(app, true, Calendar.getInstance().get(Calendar.YEAR).toString())
            waitFor { dashboard.statesAndAlertsData.value != null }
            val rows = dashboard.statesAndAlertsData.value!!
            return rows.firstOrNull { it.type == ActualListRvAdapter.ALERT_SUBS_VIEW_TYPE }?.daysIn to
                rows.any { it.type == ActualListRvAdapter.STATE_ACTUAL_CARD_TYPE }
        }
        val annual = "com.quavozo.taxbird.android.annualautorenewing"
        assertEquals(null to true, load(annual, 100))
        assertEquals(5 to true, load(annual, 5))
        assertEquals(-1 to false, load(annual, -3))
        assertEquals(20 to true, load(null, 20))
        load(null, -3).let { (days, cards) -> assertTrue(days!! < 0 && !cards) }
        assertEquals(null to true, load(annual, 100))
    }
}
