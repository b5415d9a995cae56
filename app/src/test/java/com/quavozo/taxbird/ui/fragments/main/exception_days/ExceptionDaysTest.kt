/*
 * Turns an automatic day, created from a phone fix, into an exception with a replacement place,
 * then deletes the exception while keeping the replacement. The test moves between the timeline
 * tab's pager pages, the planner screens and the server-side timeline read through
 * timeline(fixDay). It waits at each step because loads and navigation finish asynchronously.
 */
package com.quavozo.taxbird.ui.fragments.main.exception_days

import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavozo.taxbird.R
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.clickDialog
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.dayInThisYear
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.phoneSentFix
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.pickPlace
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.row
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.timeline
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitForTop
import com.quavozo.taxbird.ui.components.selectable_item_list.SelectableListItem
import com.quavozo.taxbird.ui.fragments.main.MainFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.missing_planner.MissingPlannerFragment
import com.quavozo.taxbird.ui.fragments.main.timeline.TimelineContainerFragment
import com.quavozo.taxbird.ui.fragments.main.timeline.all.TimelineAllFragment
import com.quavozo.taxbird.ui.fragments.main.timeline.manual.TimelinePastFragment
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExceptionDaysTest {

    @Test
    fun automaticDayBecomesAnExceptionWithAReplacementPlaceAndTheExceptionIsDeleted() {
        signUp()
        // A day the timeline of this year shows: two days ago, or early in January a day this year has.
        val fixDay = dayInThisYear(-2)
        // A fix sent for the day in state 5 gives that day one automatic entry, the only row the
        // past page expects.
        phoneSentFix(fixDay, 5)
        val main = launch()
        main.waitForTop<MainFragment>()
        main.requireViewById<BottomNavigationView>(R.id.mainBottomNavigation).selectedItemId = R.id.timeline
        val timeline = main.waitForTop<TimelineContainerFragment>()
        // Selects the page, then asks the pager adapter for the fragment at that position until
        // its view exists, so callers get a page that is ready to read.
        fun page(position: Int): Fragment {
            timeline.binding.mainFragVp.currentItem = position
            val page = { timeline.adapter.instantiateItem(timeline.binding.mainFragVp, position) as Fragment }
            waitFor { page().view != null }
            return page()
        }

        // Page 1 is the past-days page; page 0, used later, lists all entries.
        val actual = page(1) as TimelinePastFragment
        waitFor { actual.rvAdapter.items.orEmpty().map { it.type } == listOf("Automatic") }
        actual.binding.plannedListRv.row(0).performClick()
        main.waitForTop<MissingPlannerFragment>().binding.missingPlannerLlAddException.performClick()
        val locations = main.waitForTop<ExceptionDaysPlannerFragment>().binding.exceptionDaysPlannerSlLocations
        // The day's one place is chosen for the user, who can't deselect it.
        waitFor { locations.childCount == 1 }
        assertFalse((locations.getChildAt(0) as SelectableListItem).showSelectionOption)
        main.requireViewById<View>(R.id.mainToolbarIvAction).performClick()
        // The exception is stored on save, before the dialog is answered, and it keeps the
        // automatic day's state.
        waitFor { timeline(fixDay).map { it.type to it.stateID } == listOf("Exception" to 5) }
        // Confirming leads to the replacement picker, where a place for the day is chosen.
        clickDialog(Dialog.BUTTON_POSITIVE)
        main.waitForTop<ExceptionDaysReplacementPickerFragment>().binding.missingPlannerTvState.performClick()
        main.pickPlace("Germany")
        main.waitForTop<ExceptionDaysReplacementPickerFragment>()
        main.requireViewById<View>(R.id.mainToolbarIvAction).performClick()
        // The replacement is stored as a separate manual entry beside the exception, with the
        // picked place's state.
        waitFor { timeline(fixDay).map { it.type to it.stateID } == listOf("Exception" to 5, "Manual" to 103) }
        main.waitForTop<TimelineContainerFragment>()

        val all = page(0) as TimelineAllFragment
        waitFor { all.rvAdapter.items.orEmpty().any { it.type == "Exception" } }
        // The row index comes from the adapter's items, so the click lands on the exception
        // whatever its position.
        all.binding.timelineAllRvActual.row(all.rvAdapter.items!!.indexOfFirst { it.type == "Exception" }).performClick()
        main.waitForTop<MissingPlannerFragment>().binding.missingPlannerLlDeleteEntry.performClick()
        clickDialog(Dialog.BUTTON_POSITIVE)
        // Deleting the exception leaves the replacement, so only the manual entry remains on the
        // day.
        waitFor { timeline(fixDay).map { it.type to it.stateID } == listOf("Manual" to 103) }
        main.waitForTop<TimelineContainerFragment>()
    }
}
