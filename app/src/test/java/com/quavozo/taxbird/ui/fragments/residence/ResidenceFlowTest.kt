/*
 * Runs the residence onboarding flow of ResidenceActivity on Robolectric against the test server,
 * with a fresh signed-in user for each test. Each test opens the flow outside the main flow and
 * waits for country states to be stored. It then steps through screens found by fragment tag and
 * checks what the local Realm store holds, and in one case what the server holds. The tests cover
 * a home picked from place suggestions, a home entered by hand through country and province
 * pickers, another location picked by province, tax regions reordered by dragging, and a custom
 * threshold picked from a days sheet.
 */
package com.quavozo.taxbird.ui.fragments.residence

import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.quavozo.taxbird.R
import com.quavozo.taxbird.TestServer
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.addLocation
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.api
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.clickRow
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.dataManager
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.signedInUser
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.view
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.waitFor
import com.quavozo.taxbird.ui.activities.residence.ResidenceActivity
import com.quavozo.taxbird.ui.adapters.order_tax_regions.OrderTaxRegionsAdapter
import com.quavozo.taxbird.ui.adapters.order_tax_regions.SimpleItemTouchHelperCallback
import com.quavozo.taxbird.ui.fragments.main.missing_days.selectCountries.SelectCountryAppFragment
import com.quavozo.taxbird.ui.fragments.main.missing_days.selectProvince.SelectProvinceAppFragment
import com.vicpin.krealmextensions.queryAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.quavozo.taxbird.util.views.bottom_sheets.BottomSheetDays

@RunWith(RobolectricTestRunner::class)
class ResidenceFlowTest {
    /**
     * Token of the signed-in user. Tests that add locations or call the API directly need it.
     */
    private lateinit var token: String

    /**
     * Runs before each test: connects to the test server first, then signs in, so every test
     * starts with a user and a token.
     */
    @Before
    fun signIn() {
        TestServer.connect()
        token = signedInUser()
    }

    /**
     * Starts ResidenceActivity with the main-flow extra set to false, then waits until country
     * states are in the local store before returning the activity.
     */
    private fun openResidence(): ResidenceActivity {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(ResidenceActivity::class.java, Intent(app, ResidenceActivity::class.java)
            .putExtra(ResidenceActivity.EXTRA_IS_MAIN_FLOW, false)).setup().get()
            .also { waitFor("country states") { CountryStateModel().queryAll().isNotEmpty() } }
    }

    @Test
    fun aHomeNamedAndPickedFromTheSuggestionsIsSavedThenAnotherHomeThenOtherLocations() {
        val flow = openResidence()
        // Accepting the residence hint leads to the name screen and then the home address screen.
        flow.view<View>("residence", R.id.residenceHintTvOk).performClick()
        flow.view<EditText>("residence_name", R.id.residenceNameEtName).setText("Home")
        flow.view<View>("residence_name", R.id.btnNext).performClick()

        val address = flow.view<AutoCompleteTextView>("my_home", R.id.myHomeEtAddress)
        // Passing false sets the text without starting the filter on the main thread. Filtering is
        // started below on a worker thread instead.
        address.setText("350 5th", false)
        // Typed text is filtered on a worker thread on a phone; Robolectric's Filter would run it on
        // the main thread, where the adapter's wait for the Places answer can't end.
        val typing = HandlerThread("typing").apply { start() }
        Handler(typing.looper).post { (address.adapter as Filterable).filter.filter(address.text) }
        waitFor("suggestions") { address.adapter.count == 2 } // the place and the manual-entry row
        // Quits the worker thread once the suggestions are in. quitSafely lets work already posted
        // finish first.
        typing.quitSafely()
        // Position 0 is the place suggestion. The listener is called directly, so no list or row
        // view is passed.
        address.onItemClickListener.onItemClick(null, null, 0, 0)
        flow.view<View>("my_home", R.id.btnNext).performClick()

        // Skipping another home leads to the other-locations hint. Finding that hint shows the
        // flow got there before the store is read.
        flow.view<View>("another_home", R.id.residenceHintTvSkip).performClick()
        flow.view<View>("other_locations", R.id.residenceHintTvSkip)
        // Exactly one residence must be stored. Its street, city and place id come from the picked
        // suggestion, and state 33 is New York.
        val home = ResidenceModel().queryAll().single()
        assertEquals(listOf("Home", "350 5th Avenue", "New York", "us-ny-350-5th-ave"),
            listOf(home.displayName, home.address1, home.city, home.googlePlaceId))
        assertEquals(33, home.stateID)
        assertEquals(true, home.isResidence)
    }

    @Test
    fun aHomeEnteredByHandNeedsItsProvinceAndEveryFieldThenIsSaved() {
        val flow = openResidence()
        flow.view<View>("residence", R.id.residenceHintTvOk).performClick()
        flow.view<EditText>("residence_name", R.id.residenceNameEtName).setText("Flat")
        flow.view<View>("residence_name", R.id.btnNext).performClick()
        val address = flow.view<AutoCompleteTextView>("my_home", R.id.myHomeEtAddress)
        // The manual-entry row is the adapter's last row, so count - 1 selects it.
        address.onItemClickListener.onItemClick(null, null, address.adapter.count - 1, 0) // the manual-entry row

        flow.view<View>("manual_address_entry", R.id.manualAddressEntryFlCountry).performClick()
        // Both pickers use the tag "select_state". The province picker replaces the country picker
        // under that tag, and the tag is gone once manual entry is back.
        fun picker() = flow.supportFragmentManager.findFragmentByTag("select_state")
        waitFor("the country picker") { picker() is SelectCountryAppFragment && picker()!!.view != null }
        // Searching first narrows the country list to the wanted row before it is clicked.
        picker()!!.requireView().findViewById<EditText>(R.id.selectStateEtSearch)!!.setText("Canada")
        picker()!!.requireView().findViewById<RecyclerView>(R.id.rvCountries)!!.clickRow("Canada")
        waitFor("the province picker") { picker() is SelectProvinceAppFragment && picker()!!.view != null }
        // Waits until the province list shows more than one row.
        waitFor("provinces") { picker()!!.requireView().findViewById<RecyclerView>(R.id.rvProvince)!!.childCount > 1 }
        picker()!!.requireView().findViewById<EditText>(R.id.selectStateEtSearch)!!.setText("Nova")
        picker()!!.requireView().findViewById<RecyclerView>(R.id.rvProvince)!!.clickRow("Nova Scotia")
        waitFor("the manual entry again") { picker() == null }

        val save = flow.view<View>("manual_address_entry", R.id.manualAddressEntryTvSave)
        flow.view<EditText>("manual_address_entry", R.id.manualAddressEntryEtAddress).setText("1800 Argyle Street")
        flow.view<EditText>("manual_address_entry", R.id.manualAddressEntryEtCity).setText("Halifax")
        // Street, city and province are filled but the zip is empty, so Save stays disabled until
        // the zip is typed.
        waitFor("save disabled without a zip") { !save.isEnabled }
        flow.view<EditText>("manual_address_entry", R.id.manualAddressEntryEtZip).setText("B3J 3N8")
        waitFor("save enabled") { save.isEnabled }
        save.performClick()
        // The chosen entry is written into the address field as street, city and zip followed by
        // more text, so only the start is compared.
        waitFor("the entry in the address field") { address.text.startsWith("1800 Argyle Street, Halifax, B3J 3N8") }
        flow.view<View>("my_home", R.id.btnNext).performClick()

        // Unlike the first test, this one only reaches the another-home hint and does not tap it.
        flow.view<View>("another_home", R.id.residenceHintTvOk)
        val home = ResidenceModel().queryAll().single()
        // State 59 is the province picked as Nova Scotia.
        assertEquals(listOf<Any?>(59, "1800 Argyle Street", "Halifax", "B3J 3N8"), listOf(home.stateID, home.address1, home.city, home.zipCode))
    }

    @Test
    fun anOtherLocationIsAProvincePickedAfterItsCountryThenMoreLocationsIsSkipped() {
        val flow = openResidence()
        // Skipping the residence and accepting other locations leads to a name screen, then
        // country and province screens tagged select_state and select_province.
        flow.view<View>("residence", R.id.residenceHintTvSkip).performClick()
        flow.view<View>("other_locations", R.id.residenceHintTvOk).performClick()
        flow.view<EditText>("residence_name", R.id.residenceNameEtName).setText("Cottage")
        flow.view<View>("residence_name", R.id.btnNext).performClick()

        val countries = flow.view<RecyclerView>("select_state", R.id.rvCountries)
        waitFor("countries") { (countries.adapter?.itemCount ?: 0) > 1 }
        flow.view<EditText>("select_state", R.id.selectStateEtSearch).setText("Cana")
        countries.clickRow("Canada")
        val provinces = flow.view<RecyclerView>("select_province", R.id.rvProvince)
        waitFor("provinces") { (provinces.adapter?.itemCount ?: 0) > 1 }
        flow.view<EditText>("select_province", R.id.selectStateEtSearch).setText("Ontario")
        provinces.clickRow("Ontario")

        // Skipping more locations leads to the threshold hint, by which time the cottage is the
        // only stored location, with state 62 for Ontario.
        flow.view<View>("select_more", R.id.residenceHintTvSkip).performClick()
        flow.view<View>("threshold_hint", R.id.residenceHintTvOk)
        val cottage = ResidenceModel().queryAll().single()
        assertEquals("Cottage" to 62, cottage.displayName to cottage.stateID)
    }

    @Test
    fun taxRegionsDraggedIntoANewOrderAreSavedByNext() {
        // These two locations give three tax regions, so order below has the three indexes it
        // uses.
        addLocation(token, 33) // New York: New York and the United States
        addLocation(token, 103, isResidence = false) // Germany, outside the United States
        // Copies the server's tax regions into the local store, replacing what was there, before
        // the flow opens.
        dataManager.setUserTaxRegionsWithFullReplace(runBlocking { dataManager.getTaxRegions().await() })
        val flow = openResidence()
        flow.view<View>("residence", R.id.residenceHintTvSkip).performClick()
        flow.view<View>("other_locations", R.id.residenceHintTvSkip).performClick()

        val next = flow.view<View>("tax_region_visibility", R.id.btnNext)
        // An enabled Next button is the sign that the tax regions have loaded.
        waitFor("the tax regions") { next.isEnabled }
        val list = flow.view<RecyclerView>("tax_region_visibility", R.id.rvTaxRegions)
        // The order before the move is saved to build the expected order.
        val order = (list.adapter as OrderTaxRegionsAdapter).items!!.map { it.stateID }
        // onMove needs view holders for rows 0 and 1, so the test waits until both are laid out.
        waitFor("rows") { list.findViewHolderForAdapterPosition(1) != null }
        // Calling onMove on a callback over the same adapter moves the first row below the second,
        // as a drag would. An order [a, b, c] becomes [b, a, c].
        val callback = SimpleItemTouchHelperCallback(list.adapter as OrderTaxRegionsAdapter, true, false)
        callback.onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!)
        // Next saves the new order. It is then checked in the local store, sorted by ordinal, and
        // in the server's list.
        next.performClick()

        flow.view<View>("threshold_hint", R.id.residenceHintTvOk)
        val expected = listOf(order[1], order[0], order[2])
        assertEquals(expected, TaxRegionModel().queryAll().sortedBy { it.ordinal }.map { it.stateID })
        assertEquals(expected, JsonParser.parseString(api("GET", "api/v2.1/user/tax-regions", token = token))
            .asJsonArray.map { it.asJsonObject["stateID"].asInt })
    }

    @Test
    fun aCustomThresholdPickedFromTheDaysSheetIsSavedAndShownInTheList() {
        // A New York residence gives the threshold list a New York row.
        addLocation(token, 33)
        val flow = openResidence()
        flow.view<View>("residence", R.id.residenceHintTvSkip).performClick()
        flow.view<View>("other_locations", R.id.residenceHintTvSkip).performClick()
        flow.view<View>("threshold_hint", R.id.residenceHintTvOk).performClick()

        val list = flow.view<RecyclerView>("threshold_settings", R.id.rvThreshold)
        list.clickRow("New York")
        flow.view<View>("change_threshold", R.id.llDays).performClick()
        fun sheet() = flow.supportFragmentManager.fragments.filterIsInstance<BottomSheetDays>().firstOrNull()
        waitFor("the days sheet") { sheet()?.view != null }
        // Picking "5 days" in the sheet writes that text into the change screen's days field.
        sheet()!!.requireView().findViewById<RecyclerView>(R.id.rvDays)!!.clickRow("5 days")
        assertEquals("5 days", flow.view<TextView>("change_threshold", R.id.tvDays).text.toString())
        // Turning on the switch sets the reversed count, which is checked as isReversedCount
        // below.
        flow.view<View>("change_threshold", R.id.swIsReverse).performClick()
        flow.view<View>("change_threshold", R.id.btnNext).performClick()

        waitFor("the list again") { flow.supportFragmentManager.findFragmentByTag("change_threshold") == null }
        // Reads again the list found before the change screen opened. Some visible row must pair
        // New York with 5 days.
        waitFor("the new threshold") { (0 until list.childCount).map { list.getChildAt(it) }.any { row ->
            row.findViewById<TextView>(R.id.tvName)!!.text == "New York" && row.findViewById<TextView>(R.id.tvThreshold)!!.text == "5 days" } }
        // The stored region for state 33 must hold the custom 5 days and the reversed count.
        val region = TaxRegionModel().queryAll().single { it.stateID == 33 }
        assertEquals(5 to true, region.customThresholdDays to region.isReversedCount)
    }
}
