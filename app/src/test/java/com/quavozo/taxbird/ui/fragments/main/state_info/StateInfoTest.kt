package com.quavozo.taxbird.ui.fragments.main.state_info

import android.view.View
import com.android.billingclient.api.BillingClient
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.responsemodel.PlanningModel
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.day
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.enterDay
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.pull
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.row
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitForTop
import com.quavozo.taxbird.ui.adapters.actual.ActualListRvAdapter
import com.quavozo.taxbird.ui.fragments.main.MainFragment
import com.quavozo.taxbird.ui.fragments.main.actual.ActualListFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.missing_planner.MissingPlannerFragment
import com.quavozo.taxbird.ui.fragments.main.planned.planned_planner.PlannedPlannerFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StateInfoTest {

    @Test
    fun californiaShowsItsFiguresInfoAndRangesEachOpeningItsEditor() {
        signUp()
        enterDay(day(-2), 5)
        enterDay(day(-1), 5)
        runBlocking { app.dataManager.postPlanning(day(3), day(5), PlanningModel(startDate = "${day(3)}T00:00:00.000Z", endDate = "${day(5)}T00:00:00.000Z", stateID = 5)).await() }
        BillingClient.setPurchaseForTest(app, "com.quavozo.taxbird.android.annualautorenewing")
        val main = launch()
        waitFor { app.dataManager.userModel?.storeProductID != null }
        val actualList = main.waitForTop<MainFragment>().childFragmentManager.fragments.filterIsInstance<ActualListFragment>().first()
        actualList.binding.actualListSrl.pull()
        waitFor { actualList.rvAdapter.items.orEmpty().any { it.stateID == 5 && it.type == ActualListRvAdapter.STATE_ACTUAL_CARD_TYPE } }
        actualList.binding.actualListRv.row(actualList.rvAdapter.items!!.indexOfFirst { it.stateID == 5 }).findViewById<View>(R.id.itemActualFlClickHolder)!!.performClick()

        val container = main.waitForTop<StateInfoContainerFragment>()
        fun page(position: Int): StateInfoFragment {
            container.binding.mainFragVp.currentItem = position
            val page = { container.adapter.instantiateItem(container.binding.mainFragVp, position) as StateInfoFragment }
            waitFor { page().view != null && page().viewModel.stateInfoData.value != null }
            return page()
        }
        val actual = page(0)
        with(actual.binding) {
            assertEquals("California", stateInfoState.itemPlannedTvStateName.text.toString())
            assertEquals(main.resources.getQuantityString(R.plurals.daysInPlurals, 2, 2), stateInfoState.itemPlannedTvStateDaysProjected.text.toString())
            assertEquals(View.VISIBLE, stateInfoClInfo.visibility)
            assertTrue(stateInfoTvInfo.text.contains("California"))
            val shown = stateInfoTvInfo.visibility
            stateInfoTvShowMore.performClick()
            assertTrue(shown != stateInfoTvInfo.visibility)
        }
        waitFor { actual.rvAdapter.items.orEmpty().any { it.type == "Manual" } }
        actual.binding.stateInfoRvActual.row(actual.rvAdapter.items!!.indexOfFirst { it.type == "Manual" })
            .findViewById<View>(R.id.itemStateInfoRange)!!.performClick()
        main.waitForTop<MissingPlannerFragment>()
        main.onBackPressed()
        main.waitForTop<StateInfoContainerFragment>()

        val planned = page(1)
        waitFor { planned.rvAdapterPlanned.items.orEmpty().any { it.type == "Planning" && it.stateID == 5 } }
        planned.binding.stateInfoRvPlanned.row(planned.rvAdapterPlanned.items!!.indexOfFirst { it.type == "Planning" })
            .findViewById<View>(R.id.itemStateInfoRange)!!.performClick()
        main.waitForTop<PlannedPlannerFragment>()
    }
}
