package com.quavozo.taxbird.ui.fragments.main.missing_days.missing_planner

import android.app.DatePickerDialog
import android.app.Dialog
import android.view.View
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.clickDialog
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.day
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.dialogTitle
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.enterDay
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.openFromFabMenu
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.pickPlace
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.row
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.snackbarText
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.timeline
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.top
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitForTop
import com.quavozo.taxbird.ui.fragments.main.MainFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.MissingListFragment
import com.quavozo.taxbird.util.DateUtilities
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MissingPlannerTest {

    /** Opens the missing days list (from the FAB menu unless on top) and the planner of its last entry [matching]. */
    private fun MainActivity.openPlanner(matching: (MissingDaysModel) -> Boolean): MissingPlannerFragment {
        // After a save the list is already on top, so the FAB menu is only used when it is not.
        if (top !is MissingListFragment) {
            waitForTop<MainFragment>()
            openFromFabMenu(R.id.bsMainLlEditMissing)
        }
        val list = waitForTop<MissingListFragment>()
        waitFor { list.rvAdapter.items.orEmpty().any(matching) }
        // The last match is opened, so a later entry wins over an earlier one.
        list.binding.missingListRv.row(list.rvAdapter.items!!.indexOfLast(matching)).performClick()
        return waitForTop()
    }

    @Test
    fun missingDayIsAssignedToAProvinceAfterAskingAboutTheUnsavedChoice() {
        signUp()
        val main = launch()
        val planner = main.openPlanner { it.type == "Missing" }
        // Saving without a place shows an error and keeps the planner open.
        main.requireViewById<View>(R.id.mainToolbarIvAction).performClick()
        waitFor { snackbarText() == main.getString(R.string.errorEmptyStateWereIn) }

        planner.binding.missingPlannerTvState.performClick()
        main.pickPlace("United States", "New York")
        // Looked up again, since the place picker was on top in the meantime.
        waitFor { main.waitForTop<MissingPlannerFragment>().binding.missingPlannerTvState.text == "New York" }
        main.onBackPressed()
        assertEquals(main.getString(R.string.changes_dialog_title), dialogTitle())
        // The positive button saves the unsaved place: today becomes Manual at place 33.
        clickDialog(Dialog.BUTTON_POSITIVE)
        waitFor { main.supportFragmentManager.findFragmentById(R.id.container) is MissingListFragment }
        assertEquals(listOf("Manual" to 33), timeline(day()).map { it.type to it.stateID })
    }

    @Test
    fun manualEntryIsBoundedByItsNeighboursChangedAndDeleted() {
        signUp()
        // The entry and the one before it, on two days the missing list of this year shows (January 1 to
        // tomorrow): yesterday and the day before, or early in January today and tomorrow. The entry's day
        // is not today, which stays a missing day once the entry is deleted; as the days are next to each
        // other, the one before is at another place (New York) to stay an entry of its own.
        val entryDay = if (LocalDate.now().dayOfYear > 2) day(-1) else day(1)
        val dayBefore = day(-1, LocalDate.parse(entryDay))
        enterDay(entryDay, 5)
        enterDay(dayBefore, 33)
        val main = launch()
        var planner = main.openPlanner { it.type == "Manual" }
        // The start date cannot go before the previous entry's day.
        planner.binding.missingPlannerLlStartDate.performClick()
        val picker = (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker
        assertEquals(dayBefore, DateUtilities.getSimpleDateFromMillis(picker.minDate))
        // Dismissing keeps the date unchanged.
        ShadowDialog.getLatestDialog().dismiss()

        planner.binding.missingPlannerTvState.performClick()
        main.pickPlace("Germany")
        waitFor { main.waitForTop<MissingPlannerFragment>().binding.missingPlannerTvState.text == "Germany" }
        // The save moves the entry to Germany and returns to the list.
        main.requireViewById<View>(R.id.mainToolbarIvAction).performClick()
        waitFor { timeline(entryDay).map { it.stateID } == listOf(103) }
        main.waitForTop<MissingListFragment>()

        // The entry is found by its new place, as New York stays on the day before.
        planner = main.openPlanner { it.stateID == 103 }
        planner.binding.missingPlannerLlDeleteEntry.performClick()
        clickDialog(Dialog.BUTTON_POSITIVE)
        // Once deleted, the entry's day has no entries left.
        waitFor { timeline(entryDay).isEmpty() }
    }
}
