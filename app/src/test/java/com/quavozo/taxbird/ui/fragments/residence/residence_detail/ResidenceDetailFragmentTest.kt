/*
 * Adds a New York residence on the server, loads it back through the data manager and shows it in
 * ResidenceDetailFragment inside MainActivity on the back stack. The test checks the address text,
 * then deletes the residence through the confirmation dialog while a listener on the default
 * EventBus waits for IsResidenceListUpdated. Once the fragment is gone, the event must have
 * arrived and the server must list no locations.
 */
package com.quavozo.taxbird.ui.fragments.residence.residence_detail

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quavozo.taxbird.R
import com.quavozo.taxbird.TestServer
import com.quavozo.taxbird.dataflow.models.busevents.IsResidenceListUpdated
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.api
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.dataManager
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.signedInUser
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.view
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.waitFor
import com.quavozo.taxbird.ui.activities.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ResidenceDetailFragmentTest {
    /**
     * Subscriber that records whether IsResidenceListUpdated was posted. It is registered only
     * around the delete.
     */
    class ListListener {
        var updated = false

        @Subscribe
        fun onUpdated(event: IsResidenceListUpdated) {
            updated = true
        }
    }

    @Test
    fun theDetailShowsTheAddressAndDeleteRemovesItOnTheServerThenGoesBack() {
        TestServer.connect()
        val token = signedInUser()
        api("POST", "api/v2.1/user/locations",
            """{"stateID":33,"isResidence":true,"address1":"350 5th Avenue","city":"New York","zipCode":"10118"}""", token)
        // single also proves that the POST created exactly one location.
        val residence = runBlocking { dataManager.getUserLocations().await() }.single()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The fragment goes on the back stack, so going back after the delete removes its tag.
        main.supportFragmentManager.beginTransaction()
            .add(main.containerId, ResidenceDetailFragment.newInstance(residence), "residence_detail")
            .addToBackStack("residence_detail").commit()

        // The address is shown as street, city, zip and country. The country was not posted and
        // comes from state 33.
        assertEquals("350 5th Avenue, New York, 10118, United States",
            main.view<TextView>("residence_detail", R.id.tvAddress).text.toString())
        // Registered before the delete so the event is not missed.
        val listener = ListListener().also { EventBus.getDefault().register(it) }
        main.view<View>("residence_detail", R.id.llDeleteEntry).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor("back on the list") { main.supportFragmentManager.findFragmentByTag("residence_detail") == null }
        // Unregistered before the checks, so the listener is off the shared default bus even when
        // a check fails.
        EventBus.getDefault().unregister(listener)
        assertTrue(listener.updated)
        assertEquals("[]", api("GET", "api/v2.1/user/locations", token = token).trim())
    }
}
