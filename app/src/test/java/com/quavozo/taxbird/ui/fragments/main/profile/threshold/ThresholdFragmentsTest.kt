/*
 * Tests the threshold list and its edit screen in two rounds. The first sets a custom day count
 * with a reversed count. The second clears the count to no threshold. Each round opens the region
 * in row 0, picks a row in the days bottom sheet, saves through the toolbar action and returns to
 * the list. The saved values are read back from the data manager's tax regions.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.threshold

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavozo.taxbird.R
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.row
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.openFromProfile
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.tapToolbarAction
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.waitForScreen
import com.quavozo.taxbird.ui.fragments.main.profile.threshold.edit.EditThresholdFragment
import com.quavozo.taxbird.ui.fragments.main.profile.threshold.list.ThresholdListFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.quavozo.taxbird.util.views.bottom_sheets.BottomSheetDays

@RunWith(RobolectricTestRunner::class)
class ThresholdFragmentsTest {

    @Test
    fun aCustomizableRegionsDaysAndReversedCountAreSaved() {
        signUp()
        val main = launch()
        val list = main.openFromProfile<ThresholdListFragment> { it.profileClThreshold }.binding.rvThreshold
        // A new user has two regions listed, and row 0 is the one edited throughout.
        waitFor { list.adapter?.itemCount == 2 }

        list.row(0).performClick()
        val edit = main.waitForScreen(EditThresholdFragment::class.java)
        edit.binding.llDays.performClick()
        waitFor { main.supportFragmentManager.fragments.any { it is BottomSheetDays && it.view != null } }
        // The sheet lists "no threshold", then 1 to 366 days.
        main.supportFragmentManager.fragments.first { it is BottomSheetDays }.requireView()
            .requireViewById<RecyclerView>(R.id.rvDays).row(100).performClick()
        // Row 0 of the sheet is no threshold, so row n means n days. Row 100 must therefore show
        // "100 days".
        waitFor { edit.binding.tvDays.text.toString() == "100 days" }
        edit.binding.swIsReverse.isChecked = true
        main.tapToolbarAction()
        val back = main.waitForScreen(ThresholdListFragment::class.java).binding.rvThreshold

        // The region with the lowest ordinal is taken as the one in row 0. Its id is kept for the
        // second round.
        val region = runBlocking { app.dataManager.getTaxRegions().await() }.minByOrNull { it.ordinal!! }!!
        assertEquals(100 to true, region.customThresholdDays to region.isReversedCount)

        // "No threshold", the sheet's first row, is saved as -1 and listed as none.
        back.row(0).performClick()
        // The edit screen opened here is a new fragment, so its binding is looked up again instead
        // of using the earlier one.
        main.waitForScreen(EditThresholdFragment::class.java).binding.llDays.performClick()
        waitFor { main.supportFragmentManager.fragments.any { it is BottomSheetDays && it.view != null } }
        main.supportFragmentManager.fragments.first { it is BottomSheetDays }.requireView()
            .requireViewById<RecyclerView>(R.id.rvDays).row(0).performClick()
        main.tapToolbarAction()
        val shown = main.waitForScreen(ThresholdListFragment::class.java).binding.rvThreshold
        // Row 0 of the returned list must read "No threshold" once the saved value is shown.
        waitFor { shown.row(0).requireViewById<TextView>(R.id.tvThreshold).text.toString() == "No threshold" }
        // The region is looked up by its id, not by position, so the stored -1 is read from the
        // region that was edited.
        assertEquals(-1, runBlocking { app.dataManager.getTaxRegions().await() }.first { it.taxRegionID == region.taxRegionID }.customThresholdDays)
    }
}
