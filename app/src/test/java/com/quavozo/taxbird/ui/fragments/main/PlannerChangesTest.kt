/*
 * Checks when the two planner screens hold the user back with unsaved changes, and what the
 * planned planner announces on the event bus. Each test signs up, launches MainActivity and adds
 * the planner above the dashboard in the main container under the tag "planner". A place is picked
 * by posting a CountryStateModel for Germany on the default bus, which makes detectChanges report
 * a change and show the changes dialog. In the missing planner, a save in progress shows a
 * back-blocked dialog instead and does not discard. In the planned planner, an added note alone is
 * not a change, and two back events announce IsPlannedDaysUpdated once.
 */
package com.quavozo.taxbird.ui.fragments.main

import android.app.Dialog
import androidx.fragment.app.Fragment
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.IsPlannedDaysUpdated
import com.quavozo.taxbird.dataflow.models.MissingDaysModel
import com.quavozo.taxbird.dataflow.models.NoteUpdateBusMessage
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.NoteModel
import com.quavozo.taxbird.dataflow.models.responsemodel.PlanningModel
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.clickDialog
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.day
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.dayInThisYear
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.dialogTitle
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.fromFor
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitForTop
import com.quavozo.taxbird.ui.fragments.main.missing_days.missing_planner.MissingPlannerFragment
import com.quavozo.taxbird.ui.fragments.main.planned.planned_planner.PlannedPlannerFragment
import com.quavozo.taxbird.util.DateUtilities
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** When the planners hold back with unsaved changes, and what they announce on leaving. */
@RunWith(RobolectricTestRunner::class)
class PlannerChangesTest {
    // Missing days of this year up to yesterday (early in January: up to today, the days this year has).
    private val start = DateUtilities.getMillisFromSimpleDate(dayInThisYear(-3))
    /**
     * On January 2, for example, day -3 (December 30) and day -1 (January 1) both clamp to January
     * 1, so start and end are the same day.
     */
    private val end = DateUtilities.getMillisFromSimpleDate(dayInThisYear(-1))

    /**
     * Waits for the dashboard first so the planner is added on top of it, then waits until the
     * planner is on top with its view created.
     */
    private inline fun <reified T : Fragment> MainActivity.open(screen: T): T {
        waitForTop<MainFragment>()
        supportFragmentManager.beginTransaction().add(R.id.container, screen, "planner").addToBackStack("planner").commit()
        return waitForTop()
    }

    /**
     * Posts the event a place pick would send; the open planner takes it as a change of place.
     */
    private fun pickGermany() = EventBus.getDefault().post(CountryStateModel(stateID = 103, name = "Germany"))

    @Test
    fun missingPlannerAsksOnlyAboutAChangedRangeOrPlaceAndBlocksBackWhileSaving() {
        signUp()
        val planner = launch().open(MissingPlannerFragment.newInstance(
            MissingDaysModel(arrayListOf(1), start, end, "Missing", null, arrayListOf()), R.color.colorPrimary, start, end,
            MissingPlannerFragment.MissingPlannerPurpose.STANDARD_USE))
        var discarded = false
        // Before any edit, detectChanges returns false and does not run the discard callback.
        assertFalse(planner.detectChanges { discarded = true })

        pickGermany()
        // After the pick, detectChanges returns true and shows the changes dialog; its negative
        // button is what runs the callback.
        assertTrue(planner.detectChanges { discarded = true })
        assertEquals(app.getString(R.string.changes_dialog_title), dialogTitle())
        clickDialog(Dialog.BUTTON_NEGATIVE)
        waitFor { discarded }

        discarded = false
        // Starts a save for Germany over start..end. While viewModel.isProcessing holds,
        // detectChanges shows the back-blocked dialog and the callback stays unrun.
        planner.viewModel.updateMissingDays(app, start, end, MissingDaysModel(stateID = 103))
        assertTrue(planner.detectChanges { discarded = true })
        assertEquals(app.getString(R.string.missingPlannerBackBlocked_dialog_title), dialogTitle())
        assertFalse(discarded)
        // Lets the save finish so it does not run on past the test.
        waitFor { planner.viewModel.isProcessing.value == false }
    }

    @Test
    fun plannedPlannerLetsANewNoteGoWithoutAskingAndAnnouncesItButAsksAboutAnotherPlace() {
        signUp()
        // A stay after today within its bounds, all in one year: next year's first days when they would run into it.
        val from = fromFor(1, 9)
        // The stay runs from day 2 to day 4, inside the planner's bounds of day 1 to day 9.
        val stay = PlanningModel(7, "${day(2, from)}T00:00:00.000Z", "${day(4, from)}T00:00:00.000Z", 5, null, "Planning")
        val planner = launch().open(PlannedPlannerFragment.newInstance(stay, "${day(1, from)}T00:00:00.000Z", "${day(9, from)}T00:00:00.000Z", null, null))
        // Counts every IsPlannedDaysUpdated post while it is registered on the default bus, from
        // here to the end of the test.
        val announced = object {
            var count = 0
            @Subscribe fun on(update: IsPlannedDaysUpdated) { count++ }
        }
        EventBus.getDefault().register(announced)

        // A note added through the bus message is not counted as an unsaved change.
        EventBus.getDefault().post(NoteUpdateBusMessage(NoteUpdateBusMessage.Action.ADDED, NoteModel(description = "Fair"), null))
        assertFalse(planner.detectChanges {})
        planner.onBackEvent()
        planner.onBackEvent()
        // Two back events in a row produce one announcement.
        assertEquals(1, announced.count)

        pickGermany()
        // A change of place, unlike the note, makes the planned planner show the changes dialog.
        assertTrue(planner.detectChanges {})
        assertEquals(app.getString(R.string.changes_dialog_title), dialogTitle())
        EventBus.getDefault().unregister(announced)
    }
}
