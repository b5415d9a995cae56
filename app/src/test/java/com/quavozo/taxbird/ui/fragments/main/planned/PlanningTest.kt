/*
 * Plans a stay in next year's unplanned gap, edits its place and deletes it, working through the
 * planned list and its planner. Screens are fetched again from the top of the stack after each
 * navigation. Results are checked on the server through plannings(), which covers today to the end
 * of next year, so a plan in either listed year is seen.
 */
package com.quavozo.taxbird.ui.fragments.main.planned

import android.app.DatePickerDialog
import android.app.Dialog
import android.view.View
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.responsemodel.PlanningModel
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.clickDialog
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.day
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.openFromFabMenu
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.pickPlace
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.row
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.snackbarText
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitForTop
import com.quavozo.taxbird.ui.fragments.main.MainFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.notes.NotesAttachmentsFragment
import com.quavozo.taxbird.ui.fragments.main.planned.planned_planner.PlannedPlannerFragment
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PlanningTest {
    private fun plannings() = runBlocking { app.dataManager.getUserPlanning(day(), "${LocalDate.now().year + 1}-12-31").await() }

    /** Opens the planner of the last row of the planned list [matching]. */
    private fun MainActivity.openRow(list: PlannedListFragment, matching: (PlanningModel) -> Boolean): PlannedPlannerFragment {
        // Waits for a matching row, clicks the last one and returns the planner that opens.
        waitFor { list.rvAdapter.items.orEmpty().any(matching) }
        list.binding.plannedListRv.row(list.rvAdapter.items!!.indexOfLast(matching)).performClick()
        return waitForTop()
    }

    /** Taps the toolbar's Save action, once it shows. */
    private fun MainActivity.tapSave() = requireViewById<View>(R.id.mainToolbarIvAction).run {
        // Waits for the action to show before tapping it.
        waitFor { isShown }
        performClick()
    }

    @Test
    fun stayIsPlannedInAnUnplannedGapEditedAndDeleted() {
        signUp()
        val main = launch()
        main.waitForTop<MainFragment>()
        main.openFromFabMenu(R.id.bsMainLlAddPlanned)
        val list = main.waitForTop<PlannedListFragment>()
        val years = LocalDate.now().year.let { listOf("$it", "${it + 1}") }
        waitFor { list.rvAdapter.items.orEmpty().filter { it.type == "HeaderYear" }.map { it.startDate } == years }
        // A new user has no plans, so each year shows its header and one unplanned gap.
        assertEquals(listOf("HeaderYear", "Unplanned", "HeaderYear", "Unplanned"), list.rvAdapter.items!!.map { it.type })

        // Next year's gap: its days are in the year the list shows them under, whatever day it is.
        var planner = main.openRow(list) { it.type == "Unplanned" && it.startDate!!.startsWith(years[1]) }
        main.tapSave()
        // Saving with no place chosen is refused with a snackbar.
        waitFor { snackbarText() == main.getString(R.string.errorEmptyStateToBeIn) }
        planner.binding.missingPlannerLlEndDate.performClick()
        val end = LocalDate.of(LocalDate.now().year + 1, 1, 11)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePickerDialog months start at 0, hence the minus one; the positive button sets
            // the end date to January 11.
            updateDate(end.year, end.monthValue - 1, end.dayOfMonth)
            getButton(Dialog.BUTTON_POSITIVE).performClick()
        }
        planner.binding.missingPlannerTvState.performClick()
        main.pickPlace("Spain")
        // Picking a place brings a planner back to the top, so the reference is taken again from
        // the top before its notes are opened.
        planner = main.waitForTop()
        planner.binding.missingPlannerClNotes.performClick()
        main.waitForTop<NotesAttachmentsFragment>().binding.run {
            notesAndAttachmentsEtNote.setText("Conference")
            notesAndAttachmentsTvSave.performClick()
        }
        // Waits for the planner to list the saved note before saving the stay.
        waitFor { main.waitForTop<PlannedPlannerFragment>().binding.missingPlannerRvNotes.isShown }
        main.tapSave()
        // Exactly one planning is stored, holding the picked place's state, the chosen end date
        // (its first ten characters, the date part) and the note.
        waitFor { plannings().map { Triple(it.stateID, it.endDate!!.take(10), it.note?.description) } == listOf(Triple(106, end.toString(), "Conference")) }

        // main.waitForTop() infers the planned list from openRow's parameter type.
        planner = main.openRow(main.waitForTop()) { it.type == "Planning" && it.stateID == 106 }
        planner.binding.missingPlannerTvState.performClick()
        main.pickPlace("France")
        main.waitForTop<PlannedPlannerFragment>()
        main.tapSave()
        // Changing the place updates the planning rather than adding another, so there is still
        // exactly one.
        waitFor { plannings().map { it.stateID } == listOf(104) }

        planner = main.openRow(main.waitForTop()) { it.type == "Planning" && it.stateID == 104 }
        planner.binding.missingPlannerLlDeleteEntry.performClick()
        clickDialog(Dialog.BUTTON_POSITIVE)
        // After deleting and confirming, no plannings remain in the range.
        waitFor { plannings().isEmpty() }
    }
}
