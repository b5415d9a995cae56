/*
 * Adds, edits and deletes notes on a day through the missing-days planner. It checks both what the
 * planner lists and what the server timeline holds for today. Helpers save text on the notes
 * screen, read the planner's note rows and touch a row's edit control. Each navigation returns a
 * fresh top fragment, so the planner is fetched again with waitForTop before its rows are read.
 */
package com.quavozo.taxbird.ui.fragments.main.missing_days.notes

import android.app.Dialog
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quavozo.taxbird.R
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.clickDialog
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.day
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.dialogTitle
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.enterDay
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.openFromFabMenu
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.row
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.snackbarText
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.timeline
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitForTop
import com.quavozo.taxbird.ui.fragments.main.MainFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.MissingListFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.missing_planner.MissingPlannerFragment
import com.quavozo.taxbird.util.views.bottom_sheets.BottomSheetDeleteMenu
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotesTest {
    /**
     * Collects the note texts of every entry on today's timeline, in order, so checks see what the
     * server stored.
     */
    private fun notesOnTheDay() = timeline(day()).flatMap { it.notes }.map { it.description }

    /**
     * Waits for the notes screen, then sets the text and taps save; the caller checks the result.
     */
    private fun MainActivity.save(text: String) = waitForTop<NotesAttachmentsFragment>().binding.run {
        notesAndAttachmentsEtNote.setText(text)
        notesAndAttachmentsTvSave.performClick()
    }

    /** The notes the planner shows on screen. */
    private fun MissingPlannerFragment.shownNotes() = binding.missingPlannerRvNotes.takeIf { it.isShown }?.run {
        (0 until (adapter?.itemCount ?: 0)).map { row(it).requireViewById<TextView>(R.id.itemNotesAndFilesTvDesc).text.toString() }
    }

    /** Touches a note's "Edit" the way a finger does: down, then up at the text's centre, dispatched to the row. */
    private fun MissingPlannerFragment.touchEdit(position: Int) = (binding.missingPlannerRvNotes.row(position) as ViewGroup).run {
        val edit = requireViewById<ViewGroup>(R.id.itemNotesAndFilesClEdit).getChildAt(0)
        // The child's bounds are converted to the row's coordinates because the row receives the
        // events; the centre of those bounds is where both events land.
        val centre = Rect(0, 0, edit.width, edit.height).also { offsetDescendantRectToMyCoords(edit, it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // Both events use time 0 and no meta state; only the action differs.
            dispatchTouchEvent(MotionEvent.obtain(0, 0, it, centre.exactCenterX(), centre.exactCenterY(), 0))
        }
    }

    @Test
    fun noteOnADayIsAddedEditedAndDeletedAfterAsking() {
        signUp()
        // Entering today gives the missing list one row, and that row's planner holds the notes.
        enterDay(day(), 5)
        val main = launch()
        main.waitForTop<MainFragment>()
        main.openFromFabMenu(R.id.bsMainLlEditMissing)
        val list = main.waitForTop<MissingListFragment>()
        waitFor { list.rvAdapter.itemCount == 1 }
        list.binding.missingListRv.row(0).performClick()
        main.waitForTop<MissingPlannerFragment>().binding.missingPlannerClNotes.performClick()

        // An empty note is refused with a snackbar, and the notes screen stays open for the next
        // save.
        main.save("")
        waitFor { snackbarText() == main.getString(R.string.errorEmptyFields) }
        main.save("Trip to the coast")
        var planner = main.waitForTop<MissingPlannerFragment>()
        waitFor { planner.shownNotes() == listOf("Trip to the coast") }
        assertEquals(listOf("Trip to the coast"), notesOnTheDay())

        // The planner's FAB opens another note for the same day; it is clicked only once it is
        // shown.
        main.requireViewById<View>(R.id.mainFab).run {
            waitFor { isShown }
            performClick()
        }
        main.save("Dinner with clients")
        // The new note is added after the first, keeping the order.
        waitFor { notesOnTheDay() == listOf("Trip to the coast", "Dinner with clients") }
        planner = main.waitForTop()
        waitFor { planner.shownNotes() == listOf("Trip to the coast", "Dinner with clients") }

        planner.touchEdit(0)
        // The edit screen opens filled with the note's text.
        assertEquals("Trip to the coast", main.waitForTop<NotesAttachmentsFragment>().binding.notesAndAttachmentsEtNote.text.toString())
        main.save("Trip to the mountains")
        // Saving an edit replaces the note in place rather than adding a new one.
        waitFor { notesOnTheDay() == listOf("Trip to the mountains", "Dinner with clients") }

        planner = main.waitForTop()
        waitFor { planner.shownNotes() == listOf("Trip to the mountains", "Dinner with clients") }
        planner.touchEdit(0)
        main.waitForTop<NotesAttachmentsFragment>().binding.notesAndAttachmentsIvDots.performClick()
        // The delete menu is a bottom sheet fragment, and its view must exist before its delete
        // row can be clicked.
        waitFor { main.supportFragmentManager.fragments.any { it is BottomSheetDeleteMenu && it.view != null } }
        main.supportFragmentManager.fragments.first { it is BottomSheetDeleteMenu }.requireView()
            .requireViewById<View>(R.id.bsDeleteLlDeleteNote).performClick()
        assertEquals(main.getString(R.string.dialogTitleSure), dialogTitle())
        clickDialog(Dialog.BUTTON_POSITIVE)
        // Confirming deletes the note from both the server and the planner.
        waitFor { notesOnTheDay() == listOf("Dinner with clients") && main.waitForTop<MissingPlannerFragment>().shownNotes() == listOf("Dinner with clients") }
    }
}
