/*
 * Tests the screen that orders the dashboard's tax regions. The first of two regions is moved
 * below the second and one region is hidden, then the changes are saved through the toolbar
 * action. The server's regions are then read back and sorted by ordinal, and their names and
 * visibility are compared with the edits.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.order_tax_regions

import android.view.View
import com.quavozo.taxbird.R
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.row
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.adapters.order_tax_regions.OrderTaxRegionsAdapter
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileSettingsFragment
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.openFromProfile
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.tapToolbarAction
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.waitForScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderTaxRegionsFragmentTest {

    @Test
    fun draggingAndHidingTaxRegionsIsSavedToTheServer() {
        signUp()
        val main = launch()
        val list = main.openFromProfile<OrderTaxRegionsFragment> { it.profileClOrderDashboard }.binding.orderTaxRegionsRv
        val adapter = list.adapter as OrderTaxRegionsAdapter
        // Waits for both regions and an enabled save action before it records the names in their
        // starting order.
        waitFor { adapter.itemCount == 2 && main.requireViewById<View>(R.id.mainToolbarIvAction).isEnabled }
        val before = adapter.items!!.map { it.dashboardDisplayName }

        // The move is made through the adapter, without a touch drag. With two items, moving 0 to
        // 1 swaps them, so the saved order must be the starting names reversed.
        adapter.onItemMove(0, 1)
        // Row 0 now holds the region that started second, and its visibility is toggled. After
        // sorting by ordinal the saved flags must read false, then true.
        list.row(0).requireViewById<View>(R.id.visibilityHost).performClick()
        main.tapToolbarAction()
        main.waitForScreen(ProfileSettingsFragment::class.java)

        val saved = runBlocking { app.dataManager.getTaxRegions().await() }.sortedBy { it.ordinal }
        assertEquals(before.reversed(), saved.map { it.dashboardDisplayName })
        assertEquals(listOf(false, true), saved.map { it.isVisible })
    }
}
