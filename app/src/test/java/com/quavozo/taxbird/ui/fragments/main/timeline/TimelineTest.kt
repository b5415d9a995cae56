/*
 * Checks the pages of the timeline tab against data put on the server before launch: one day
 * entered by hand at two places, a stay planned in France, and today left missing. Pages of the
 * view pager are reached by position through its adapter. The planned page shows the picked year,
 * so the stay's year is picked when it differs and this year is picked again afterwards. Each list
 * row opens an editor: the stay opens the planned editor, and the manual day opens a list of its
 * two entries, where the entry for state 103 opens the missing-day planner showing Germany.
 */
package com.quavozo.taxbird.ui.fragments.main.timeline

import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.responsemodel.PlanningModel
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.day
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.enterDay
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.fromFor
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.pickYear
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.row
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitForTop
import com.quavozo.taxbird.ui.fragments.main.MainFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.missing_planner.MissingPlannerFragment
import com.quavozo.taxbird.ui.fragments.main.planned.planned_planner.PlannedPlannerFragment
import com.quavozo.taxbird.ui.fragments.main.timeline.all.TimelineAllFragment
import com.quavozo.taxbird.ui.fragments.main.timeline.entry_selection.EntrySelectionFragment
import com.quavozo.taxbird.ui.fragments.main.timeline.manual.TimelinePastFragment
import com.quavozo.taxbird.ui.fragments.main.timeline.planning.TimelinePlanningsFragment
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimelineTest {

    @Test
    fun tabsListTheYearsEntriesAndEachOpensItsEditor() {
        signUp()
        // One day entered by hand at two places, and a stay planned in France. The day is yesterday, or on
        // January 1 tomorrow, which this year's timeline shows; today stays a missing day. The stay is in
        // next year's first days when it would run into next year, whose stays are read with it picked.
        val manualDay = day(if (LocalDate.now().dayOfYear > 1) -1 else 1)
        enterDay(manualDay, 5)
        enterDay(manualDay, 103)
        val from = fromFor(5, 8)
        // The stay is posted through the data manager and awaited, so it is on the server before
        // the app launches. Its start and end are midnight UTC timestamps built from the same day
        // strings as the range.
        runBlocking { app.dataManager.postPlanning(day(5, from), day(8, from), PlanningModel(startDate = "${day(5, from)}T00:00:00.000Z", endDate = "${day(8, from)}T00:00:00.000Z", stateID = 104)).await() }
        val thisYear = LocalDate.now().year
        // This year can differ from thisYear, and that decides below whether the year picker is
        // used.
        val stayYear = LocalDate.parse(day(5, from)).year
        val main = launch()
        main.waitForTop<MainFragment>()
        main.requireViewById<BottomNavigationView>(R.id.mainBottomNavigation).selectedItemId = R.id.timeline
        val timeline = main.waitForTop<TimelineContainerFragment>()
        // Moves the pager to a position, then asks the adapter for that position's fragment again
        // on every check until its view exists. The result is cast to the page class the caller
        // expects.
        fun <T : Fragment> page(position: Int, type: Class<T>): T {
            timeline.binding.mainFragVp.currentItem = position
            val page = { timeline.adapter.instantiateItem(timeline.binding.mainFragVp, position) as Fragment }
            waitFor { page().view != null }
            return type.cast(page())!!
        }

        // Position 3 lists the manual day as one row holding both places in the order they were
        // entered, 5 and then 103.
        val manualPage = page(3, TimelinePastFragment::class.java)
        waitFor { manualPage.rvAdapter.itemCount == 1 }
        assertEquals(listOf(5, 103), manualPage.rvAdapter.getItem(0)!!.actualStateIDs)
        // Position 1 uses the same fragment class but has no rows for this data.
        assertEquals(0, page(1, TimelinePastFragment::class.java).rvAdapter.itemCount)

        if (stayYear != thisYear) main.pickYear(stayYear)
        val plannedPage = page(2, TimelinePlanningsFragment::class.java)
        waitFor { plannedPage.rvAdapter.items.orEmpty().any { it.stateID == 104 } }
        // The stay's row is found by its state 104, not by a fixed position.
        plannedPage.binding.plannedListRv.row(plannedPage.rvAdapter.items!!.indexOfFirst { it.stateID == 104 }).performClick()
        main.waitForTop<PlannedPlannerFragment>()
        main.onBackPressed()
        main.waitForTop<TimelineContainerFragment>()
        // Picking this year again keeps the all page on the year that holds the manual day and
        // today.
        if (stayYear != thisYear) main.pickYear(thisYear)

        val all = page(0, TimelineAllFragment::class.java)
        // The day strings parse as ISO dates, so sorting them as text sorts them by date. Normally
        // the manual day is yesterday, which gives Manual then Missing. On January 1 it is
        // tomorrow, which gives Missing then Manual.
        val byDay = listOf(manualDay to "Manual", day() to "Missing").sortedBy { it.first }.map { it.second }
        waitFor { all.rvAdapter.items.orEmpty().map { it.type } == byDay }
        all.binding.timelineAllRvActual.row(byDay.indexOf("Manual")).performClick()
        val selection = main.waitForTop<EntrySelectionFragment>()
        // The selection lists the manual day's two entries.
        waitFor { selection.rvAdapter.itemCount == 2 }
        selection.binding.entrySelectionRvEntries.row(selection.rvAdapter.items!!.indexOfFirst { it.stateID == 103 }).performClick()
        // waitForTop sits inside the wait, so the check repeats until the planner is on top and
        // shows the state.
        waitFor { main.waitForTop<MissingPlannerFragment>().binding.missingPlannerTvState.text == "Germany" }
    }
}
