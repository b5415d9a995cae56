package com.quavozo.taxbird.ui.activities.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.quavozo.taxbird.R
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.openFromFabMenu
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.row
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.top
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitForTop
import com.quavozo.taxbird.ui.adapters.main.MainRvYearsAdapter
import com.quavozo.taxbird.ui.fragments.main.MainFragment
import com.quavozo.taxbird.ui.fragments.main.actual.ActualListFragment
import com.quavozo.taxbird.ui.fragments.main.alerts.AlertsListFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.MissingListFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.missing_planner.MissingPlannerFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.notes.NotesAttachmentsFragment
import com.quavozo.taxbird.ui.fragments.main.planned.PlannedListFragment
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileSettingsFragment
import com.quavozo.taxbird.ui.fragments.main.report.YearlyReportFragment
import com.quavozo.taxbird.ui.fragments.main.timeline.TimelineContainerFragment
import com.quavozo.taxbird.util.views.bottom_sheets.BottomSheetMenu
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun fabMenuOpensEachScreenAndBackRestoresTheDashboard() {
        signUp()
        val main = launch()
        main.waitForTop<MainFragment>()
        val fab = main.requireViewById<View>(R.id.mainFab)
        // The anchor is recorded before any screen opens, so every round trip can be checked
        // against it.
        val fabAnchor = (fab.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom
        // Maps each bottom-sheet item to the screen it should open.
        val items = mapOf<Int, Class<out Fragment>>(
            R.id.bsMainLlAddDay to MissingPlannerFragment::class.java,
            R.id.bsMainLlEditMissing to MissingListFragment::class.java,
            R.id.bsMainLlAddNote to NotesAttachmentsFragment::class.java,
            R.id.bsMainLlAddPlanned to PlannedListFragment::class.java,
            R.id.bsMainLlYearlyReport to YearlyReportFragment::class.java
        )
        for ((item, screen) in items) {
            fab.performClick()
            // The sheet is added under the tag "bottom_sheet_menu". Its view must exist before an
            // item can be tapped.
            waitFor { main.supportFragmentManager.findFragmentByTag("bottom_sheet_menu")?.view != null }
            val menu = main.supportFragmentManager.findFragmentByTag("bottom_sheet_menu") as BottomSheetMenu
            // With no year picked, the menu is given the current year.
            assertEquals(Calendar.getInstance().get(Calendar.YEAR).toString(), menu.arguments?.getString(BottomSheetMenu.ARG_PICKED_YEAR))
            menu.requireView().requireViewById<View>(item).performClick()
            // Waits until the new screen is on top and has a view.
            waitFor { screen.isInstance(main.top) && main.top!!.view != null }
            // Back must restore the dashboard exactly: toolbar shown, FAB shown, and the FAB still
            // anchored to the same view.
            main.onBackPressed()
            waitFor { main.top is MainFragment }
            assertEquals(View.VISIBLE, main.requireViewById<View>(R.id.mainToolbar).visibility)
            assertEquals(View.VISIBLE, fab.visibility)
            assertEquals(fabAnchor, (fab.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom)
        }
    }

    @Test
    fun bottomNavigationShowsTheRootScreensAndBackGoesToTheDashboard() {
        signUp()
        val main = launch()
        main.waitForTop<MainFragment>()
        val navigation = main.requireViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.mainBottomNavigation)
        // Setting selectedItemId selects the item the way a tap would.
        navigation.selectedItemId = R.id.timeline
        main.waitForTop<TimelineContainerFragment>()
        navigation.selectedItemId = R.id.alerts
        main.waitForTop<AlertsListFragment>()
        // The FAB is hidden on the alerts screen.
        assertEquals(View.GONE, main.requireViewById<View>(R.id.mainFab).visibility)
        navigation.selectedItemId = R.id.profile
        main.waitForTop<ProfileSettingsFragment>()
        // Back from a root screen returns to the dashboard and reselects its item. A second back
        // then finishes the activity.
        main.onBackPressed()
        main.waitForTop<MainFragment>()
        assertEquals(R.id.dashboard, navigation.selectedItemId)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun yearPickerOnTheDashboardShowsThePickedYear() {
        signUp()
        val main = launch()
        val dashboard = main.waitForTop<MainFragment>()
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val title = main.requireViewById<TextView>(R.id.mainToolbarTv)
        // The toolbar title starts at the current year.
        waitFor { title.text == main.getString(R.string.stateInfoTvYear, "$year") }
        title.performClick()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // Searches depth first for the first RecyclerView in the dialog's view tree.
        fun View.list(): RecyclerView? = this as? RecyclerView
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).list() } }
        val list = ShadowDialog.getLatestDialog().window!!.decorView.list()!!
        // The picker lists two years, next year first, so row 0 picks year + 1.
        assertEquals(listOf("${year + 1}", "$year"), (list.adapter as MainRvYearsAdapter).items)
        list.row(0).performClick()

        waitFor { title.text == main.getString(R.string.stateInfoTvYear, "${year + 1}") }
        // The dashboard's actual list is rebuilt with the picked year as its argument.
        waitFor { dashboard.childFragmentManager.fragments.filterIsInstance<ActualListFragment>().any { it.arguments?.getString(ActualListFragment.ARG_YEAR) == "${year + 1}" } }
        // The FAB menu carries the picked year through to the missing-days list.
        main.openFromFabMenu(R.id.bsMainLlEditMissing)
        assertEquals("${year + 1}", main.waitForTop<MissingListFragment>().arguments?.getString(MissingListFragment.ARG_PICKED_YEAR))
    }
}
