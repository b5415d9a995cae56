/*
 * Tests the residences list opened from the profile. It checks the starting Home entry, adding a
 * residence through the residence flow, opening its detail and deleting it. ResidenceActivity
 * itself is not run. The test posts the new residence through the data manager and hands the main
 * activity an OK result for the captured intent, then checks that the list reloads. The names
 * helper reads each row's name by adapter position.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.my_residences

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.clickDialog
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.row
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.activities.residence.ResidenceActivity
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.openFromProfile
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.waitForScreen
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.waitForStarted
import com.quavozo.taxbird.ui.fragments.residence.residence_detail.ResidenceDetailFragment
import com.quavozo.taxbird.util.views.bottom_sheets.BottomSheetAddResidenceMenu
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyResidencesListFragmentTest {

    @Test
    fun listsAddsThroughTheResidenceFlowOpensTheDetailAndDeletes() {
        signUp()
        val main = launch()
        val screen = main.openFromProfile<MyResidencesListFragment> { it.profileClResidences }
        val list = screen.binding.orderTaxRegionsRv
        fun names() = (0 until list.adapter!!.itemCount).map { list.row(it).requireViewById<TextView>(R.id.itemMyResidenceTvName).text.toString() }
        // A new user starts with one residence, named Home.
        waitFor { list.adapter?.itemCount == 1 }
        assertEquals(listOf("Home"), names())

        main.requireViewById<View>(R.id.mainFab).performClick()
        // The floating button opens a bottom sheet. Its view must exist before its add row can be
        // clicked.
        waitFor { main.supportFragmentManager.fragments.any { it is BottomSheetAddResidenceMenu && it.view != null } }
        main.supportFragmentManager.fragments.first { it is BottomSheetAddResidenceMenu }.requireView()
            .requireViewById<View>(R.id.bsAddResLlAddRes).performClick()
        val flow = waitForStarted(ResidenceActivity::class.java)
        // The intent that starts the flow must carry both flags, main flow and result needed.
        assertTrue(flow.getBooleanExtra("extra_is_main_flow", false) && flow.getBooleanExtra("extra_is_result_needed", false))
        // The residence flow adds the place and comes back.
        runBlocking { app.dataManager.postUserResidences(ResidenceModel(name = "Office", stateID = 10, isResidence = false)).await() }
        // Delivers OK for the captured intent, as if the flow had finished. The list must then
        // reload and show the posted Office as a second row.
        shadowOf(main).receiveResult(flow, Activity.RESULT_OK, null)
        waitFor { list.adapter?.itemCount == 2 }

        list.row(1).performClick()
        main.waitForScreen(ResidenceDetailFragment::class.java)
        main.onBackPressed()
        // Back returns from the detail to the list fragment, and the list view captured earlier is
        // used again.
        main.waitForScreen(MyResidencesListFragment::class.java)

        // The trash icon on the second row asks for confirmation. Confirming removes Office, so
        // both the list and the server's residences keep only Home.
        list.row(1).requireViewById<View>(R.id.itemMyResidenceIvTrash).performClick()
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        waitFor { list.adapter?.itemCount == 1 }
        assertEquals(listOf("Home"), runBlocking { app.dataManager.getUserLocations().await() }.map { it.displayName })
    }
}
