package com.quavozo.taxbird.ui.fragments.main.profile.threshold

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

@RunWith(RobolectricTestRunner::class)
class ThresholdFragmentsTest {

    @Test
    fun aCustomizableRegionsDaysAndReversedCountAreSaved() {
        signUp()
        val main = launch()
        val list = main.openFromProfile<ThresholdListFragment> { it.profileClThreshold }.binding.rvThreshold
        waitFor { list.adapter?.itemCount == 2 }

        list.row(0).performClick()
        val edit = main.waitForScreen(EditThresholdFragment::class.java)
        edit.onDaysChoosed(100)
        edit.binding.swIsReverse.isChecked = true
        main.tapToolbarAction()
        main.waitForScreen(ThresholdListFragment::class.java)

        val region = runBlocking { app.dataManager.getTaxRegions().await() }.minByOrNull { it.ordinal!! }!!
        assertEquals(100 to true, region.customThresholdDays to region.isReversedCount)
    }
}
