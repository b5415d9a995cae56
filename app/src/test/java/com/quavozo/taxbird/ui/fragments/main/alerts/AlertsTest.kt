/*
 * Walks the alerts tab end to end for a user whose one-day threshold makes alerts appear. It
 * covers the list and badge count, a refresh after a day is entered, opening an alert and its
 * threshold link, deleting one alert, and finally marking all read and deleting all. types() reads
 * the list fragment held in alerts, which is reassigned whenever the tab comes back on top, so
 * later checks read the instance that is showing.
 */
package com.quavozo.taxbird.ui.fragments.main.alerts

import android.app.Dialog
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.ThresholdRequest
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.clickDialog
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.day
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.enterDay
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.pull
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.row
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitForTop
import com.quavozo.taxbird.ui.fragments.main.MainFragment
import com.quavozo.taxbird.ui.fragments.main.alerts.alert_info.AlertInfoFragment
import com.quavozo.taxbird.ui.fragments.main.state_info.StateInfoContainerFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertsTest {

    @Test
    fun alertsAreListedRefreshedOpenedDeletedMarkedReadAndCleared() {
        signUp()
        // A one-day threshold in California (set as the threshold screen does): approached at once, reached by a day there.
        runBlocking {
            val california = app.dataManager.getTaxRegions().await().first { it.stateID == 5 }
            app.dataManager.putThreshold(california.taxRegionID!!, ThresholdRequest(1, false)).await()
        }
        val main = launch()
        main.waitForTop<MainFragment>()
        val navigation = main.requireViewById<BottomNavigationView>(R.id.mainBottomNavigation)
        navigation.selectedItemId = R.id.alerts
        var alerts = main.waitForTop<AlertsListFragment>()
        fun types() = alerts.rvAdapter.items.orEmpty().map { it.getNotificationTypeID()!! }
        // The badge count follows unread alerts: it starts at the two listed, drops when one is
        // opened and disappears after marking all read.
        waitFor { types().toSet() == setOf(1, 5) && navigation.getBadge(R.id.alerts)?.number == 2 }

        // Entering today in state 5 reaches the threshold; after a pull, this adds alert type 2
        // and a third unread alert.
        enterDay(day(), 5)
        alerts.binding.alertsSrl.pull()
        waitFor { types().toSet() == setOf(1, 2, 5) && navigation.getBadge(R.id.alerts)?.number == 3 }

        alerts.binding.alertsListRv.row(types().indexOf(2)).performClick()
        val info = main.waitForTop<AlertInfoFragment>()
        // Opening the alert marks it read, taking the badge from 3 to 2.
        waitFor { navigation.getBadge(R.id.alerts)?.number == 2 }
        info.binding.alertInfoClThreshold.root.performClick()
        main.waitForTop<StateInfoContainerFragment>()
        // Going back from the state screen returns to the same alert's info, where delete is
        // tapped.
        main.onBackPressed()
        main.waitForTop<AlertInfoFragment>().binding.alertInfoLlDelete.performClick()
        clickDialog(Dialog.BUTTON_POSITIVE)
        alerts = main.waitForTop()
        waitFor { types().toSet() == setOf(1, 5) }

        alerts.binding.alertsBtnMarkAll.performClick()
        waitFor { navigation.getBadge(R.id.alerts)?.isVisible == false }
        alerts.binding.alertsBtnDeleteAll.performClick()
        waitFor { alerts.binding.alertsTvEmpty.visibility == View.VISIBLE }
        // The extra pull checks that the deletion holds on the server: a refresh still yields no
        // rows.
        alerts.binding.alertsSrl.pull()
        waitFor { !alerts.binding.alertsSrl.isRefreshing }
        assertEquals(emptyList<Int>(), types())
    }
}
