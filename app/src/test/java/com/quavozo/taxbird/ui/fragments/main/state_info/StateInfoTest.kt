/*
 * Walks the app from sign-up to the state info screen of the state with ID 5, which shows as
 * California. It first stores two manual days and a planned stay for that state through the data
 * manager and sets an annual purchase. Then it opens the state from the dashboard's actual list
 * for a year and checks the first page's name, day count, info text and show-more toggle. Clicking
 * a Manual range there must open the missing-days planner, and back returns to the container. The
 * planned page, read for the year the stay falls in, must open the planned-stay planner from its
 * Planning range.
 */
package com.quavozo.taxbird.ui.fragments.main.state_info

import android.view.View
import com.android.billingclient.api.BillingClient
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.responsemodel.PlanningModel
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.day
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.enterDay
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.fromFor
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.pickYear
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
import java.time.LocalDate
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
        // Two days there before today (early in January the year's first two: today and tomorrow, which
        // this year's screens show), and a stay planned after today, in next year's first days when it
        // would run into next year: its page is then read with next year picked on the dashboard.
        val from = fromFor(-2, -1)
        // Both days are entered for state 5, the state whose card is opened later.
        enterDay(day(-2, from), 5)
        enterDay(day(-1, from), 5)
        val stayFrom = fromFor(3, 5)
        // runBlocking awaits the post, so the stay is stored before the app is launched; its model
        // carries the same days as midnight UTC times.
        runBlocking { app.dataManager.postPlanning(day(3, stayFrom), day(5, stayFrom), PlanningModel(startDate = "${day(3, stayFrom)}T00:00:00.000Z", endDate = "${day(5, stayFrom)}T00:00:00.000Z", stateID = 5)).await() }
        BillingClient.setPurchaseForTest(app, "com.quavozo.taxbird.android.annualautorenewing")
        val main = launch()
        waitFor { app.dataManager.userModel?.storeProductID != null }
        fun openCalifornia(year: Int): StateInfoContainerFragment {
            val dashboard = main.waitForTop<MainFragment>()
            // Of the dashboard's actual lists, only the one for the asked year counts; it is
            // looked up anew on each call, since the fragment held may change while waiting.
            val lists = { dashboard.childFragmentManager.fragments.filterIsInstance<ActualListFragment>().filter { it.arguments?.getString(ActualListFragment.ARG_YEAR) == "$year" } }
            waitFor { lists().firstOrNull()?.view != null }
            val actualList = lists().first()
            // Pulling to refresh loads the days and stay stored before launch, so the wait that
            // follows can see the state-5 card.
            actualList.binding.actualListSrl.pull()
            waitFor { actualList.rvAdapter.items.orEmpty().any { it.stateID == 5 && it.type == ActualListRvAdapter.STATE_ACTUAL_CARD_TYPE } }
            actualList.binding.actualListRv.row(actualList.rvAdapter.items!!.indexOfFirst { it.stateID == 5 }).findViewById<View>(R.id.itemActualFlClickHolder)!!.performClick()
            // The awaited type comes from the return type, the StateInfoContainerFragment the card
            // opens.
            return main.waitForTop()
        }

        // A var, since the container is opened again when the stay falls in another year.
        var container = openCalifornia(LocalDate.now().year)
        // Moves the pager to the position and takes the page the adapter holds for it. The page
        // counts as ready once its view exists and its view model has state info data.
        fun page(position: Int): StateInfoFragment {
            container.binding.mainFragVp.currentItem = position
            val page = { container.adapter.instantiateItem(container.binding.mainFragVp, position) as StateInfoFragment }
            waitFor { page().view != null && page().viewModel.stateInfoData.value != null }
            return page()
        }
        val actual = page(0)
        with(actual.binding) {
            assertEquals("California", stateInfoState.itemPlannedTvStateName.text.toString())
            // The two entered days are the projected count, written with the days plural.
            assertEquals(main.resources.getQuantityString(R.plurals.daysInPlurals, 2, 2), stateInfoState.itemPlannedTvStateDaysProjected.text.toString())
            assertEquals(View.VISIBLE, stateInfoClInfo.visibility)
            assertTrue(stateInfoTvInfo.text.contains("California") && stateInfoTvInfo.text.contains("Default threshold"))
            // The toggle is checked as a change from the visibility before the click, whatever
            // that was.
            val shown = stateInfoTvInfo.visibility
            stateInfoTvShowMore.performClick()
            assertTrue(shown != stateInfoTvInfo.visibility)
        }
        waitFor { actual.rvAdapter.items.orEmpty().any { it.type == "Manual" } }
        // Clicking the range of the first Manual row opens the missing-days planner, and back must
        // return to the state info container.
        actual.binding.stateInfoRvActual.row(actual.rvAdapter.items!!.indexOfFirst { it.type == "Manual" })
            .findViewById<View>(R.id.itemStateInfoRange)!!.performClick()
        main.waitForTop<MissingPlannerFragment>()
        main.onBackPressed()
        main.waitForTop<StateInfoContainerFragment>()

        // The stay's year is read from its start day; if it is next year, the dashboard is
        // switched to that year and California is opened again, so page 1 lists the stay.
        val stayYear = LocalDate.parse(day(3, stayFrom)).year
        if (stayYear != LocalDate.now().year) {
            main.onBackPressed()
            main.waitForTop<MainFragment>()
            main.pickYear(stayYear)
            container = openCalifornia(stayYear)
        }
        // Page 1 lists planned stays; clicking the range of the first Planning row opens the
        // planned-stay planner.
        val planned = page(1)
        waitFor { planned.rvAdapterPlanned.items.orEmpty().any { it.type == "Planning" && it.stateID == 5 } }
        planned.binding.stateInfoRvPlanned.row(planned.rvAdapterPlanned.items!!.indexOfFirst { it.type == "Planning" })
            .findViewById<View>(R.id.itemStateInfoRange)!!.performClick()
        main.waitForTop<PlannedPlannerFragment>()
    }
}
