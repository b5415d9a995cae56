/*
 * Checks the two tabs of the location logs container: the server tab and the local tab. Both are
 * empty for a new user, and each lists one entry after a location fix is saved. The test runs with
 * PlaceGeocoder as a Robolectric shadow. It finds each tab among the container's child fragments
 * by its argument, waits for both empty states, then saves a fix, refreshes both lists and counts
 * their items.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.location_logs

import android.view.View
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.LocationManager
import com.quavozo.taxbird.dataflow.PlaceGeocoder
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.LocationModel
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.pull
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.openFromProfile
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.queryFirst
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class])
class LocationLogsFragmentTest {

    @Test
    fun serverTabShowsTheAutomaticDaysAndLocalTabTheStoredFixesEachWithItsEmptyState() {
        signUp()
        val main = launch()
        val logs = main.openFromProfile<LocationLogsContainerFragment> { it.profileBtnLocationLogs }
        // Picks a tab by its ARG_IS_SERVER flag, but only once its view exists. A tab that is not
        // yet created gives null, so the waits keep going instead of failing.
        fun tab(server: Boolean) = logs.childFragmentManager.fragments.filterIsInstance<LocationLogsFragment>()
            .firstOrNull { it.requireArguments().getBoolean(LocationLogsFragment.ARG_IS_SERVER) == server && it.view != null }
        waitFor { tab(true)?.binding?.logsTvEmpty?.visibility == View.VISIBLE && tab(false)?.binding?.logsTvEmpty?.visibility == View.VISIBLE }
        val server = tab(true)!!
        val local = tab(false)!!
        // Only the local tab's empty text is compared with the resource. The server tab is checked
        // just for being visible.
        assertEquals(app.getString(R.string.itemLocLogsTvLogsEmpty), local.binding.logsTvEmpty.text.toString())

        // The fix is saved only after a state named California is stored locally.
        waitFor { CountryStateModel().queryFirst { equalTo("name", "California") } != null }
        PlaceGeocoder.at()
        LocationManager(app).saveLocation(34.05, -118.24, 90.0, 12f, false, 0f)
        // The test waits until a stored fix has a batch id before it refreshes either tab.
        waitFor { LocationModel().queryAll().any { it.batchID != null } }
        // Both lists are refreshed by pulling, so each one reloads before its adapter is counted.
        server.binding.logsSrl.pull()
        local.binding.logsSrl.pull()
        waitFor { server.rvAdapter.itemCount == 1 && local.rvLocalAdapter.itemCount == 1 }
        assertEquals(View.GONE, server.binding.logsTvEmpty.visibility)
        assertEquals(View.VISIBLE, local.binding.logsListRv.visibility)
    }
}
