/*
 * Tests MyHomeVM.getPlaceById against the test server. Before each test, Places is set up with a
 * test key and country states are copied into the local store. save sets the picked place id and
 * asks the VM to look it up as a residence named "Home". saved waits until a residence in the
 * given state is stored and returns it. The cases are an empty pick, a US place, a German place,
 * and a place whose state row has been removed.
 */
package com.quavozo.taxbird.ui.fragments.residence.my_home

import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.quavozo.taxbird.R
import com.quavozo.taxbird.TestServer
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.api
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.dataManager
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.signedInUser
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.waitFor
import com.vicpin.krealmextensions.delete
import com.vicpin.krealmextensions.queryAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** How MyHomeVM turns a picked place into a residence: the state it finds, the address it builds. */
@RunWith(RobolectricTestRunner::class)
class MyHomeVMTest {
    /**
     * A getter, so the application is read on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var token: String
    private lateinit var places: PlacesClient
    private lateinit var vm: MyHomeVM

    @Before
    fun setUp() {
        TestServer.connect()
        token = signedInUser()
        // The country states stored here are the rows the VM matches places against. Removing one
        // in the last test leaves a place unmatched.
        dataManager.setCountryStates(runBlocking { dataManager.getCountryStates().await() })
        Places.initialize(app, "test")
        places = Places.createClient(app)
        vm = MyHomeVM()
    }

    private fun save(placeId: String) {
        vm.pickedPlaceId = placeId
        vm.getPlaceById(app, places, "Home", null, true)
    }

    private fun saved(stateID: Int): ResidenceModel {
        waitFor("the residence in $stateID") { ResidenceModel().queryAll().any { it.stateID == stateID } }
        // single also fails if more than one residence has that state.
        return ResidenceModel().queryAll().single { it.stateID == stateID }
    }

    @Test
    fun nothingPickedAsksForAPlaceFromTheList() {
        // With an empty id the alert is read right after the call, without waiting.
        save("")
        assertEquals(app.getString(R.string.errorChoosePlaceFromList), vm.alertMessage.value?.message)
    }

    @Test
    fun aUsPlaceTakesItsStateFromTheFirstLevelAreaAndNumberAndStreetMakeTheAddress() {
        save("us-ny-350-5th-ave")
        val home = saved(33)
        assertEquals(listOf("350 5th Avenue", "New York", "United States", "10118-0110"), listOf(home.address1, home.city, home.country, home.zipCode))
    }

    @Test
    fun aPlaceOutsideTheUsAndCanadaTakesItsCountrysRowByTheThreeLetterCode() {
        save("de-be-1-pariser-platz")
        val home = saved(103)
        assertEquals(listOf("1 Pariser Platz", "Berlin", "10117"), listOf(home.address1, home.city, home.zipCode))
    }

    @Test
    fun aPlaceWhoseStateIsNotKnownIsNotFoundAndNothingIsSaved() {
        // Removing the row for state 33 leaves the New York place with no state to match.
        CountryStateModel().delete { equalTo("stateID", 33) }
        save("us-ny-350-5th-ave")
        waitFor("not found") { vm.notFoundData.value == true }
        // The server still lists no locations, which shows that nothing was saved.
        assertEquals("[]", api("GET", "api/v2.1/user/locations", token = token).trim())
    }
}
