/*
 * Checks which screen ResidenceActivity puts first in its container, depending on the
 * EXTRA_IS_MAIN_FLOW extra and on whether any residence is stored locally.
 */
package com.quavozo.taxbird.ui.activities.residence

import android.content.Intent
import com.quavozo.taxbird.R
import com.quavozo.taxbird.TestServer
import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import com.quavozo.taxbird.ui.fragments.residence.residence_hint.ResidenceHintFragment
import com.quavozo.taxbird.ui.fragments.residence.residence_name.ResidenceNameFragment
import com.vicpin.krealmextensions.save
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResidenceActivityTest {
    /**
     * Builds and sets up a new ResidenceActivity on each call and returns the fragment in
     * blankActivityContainer, so each call reads the local store as it is at that moment.
     */
    private fun firstScreen(settingsFlow: Boolean) =
        Robolectric.buildActivity(ResidenceActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ResidenceActivity::class.java)
                .putExtra(ResidenceActivity.EXTRA_IS_MAIN_FLOW, settingsFlow)).setup().get()
            .supportFragmentManager.findFragmentById(R.id.blankActivityContainer)

    @Test
    fun onlyTheSettingsFlowWithStoredResidencesSkipsTheHint() {
        TestServer.connect()
        assertTrue(firstScreen(settingsFlow = true) is ResidenceHintFragment)
        // Saving one residence locally is what moves the flagged flow on to the name screen; the
        // unflagged flow still opens on the hint afterwards.
        ResidenceModel(residenceID = 1, name = "Home", stateID = 33).save()
        assertTrue(firstScreen(settingsFlow = true) is ResidenceNameFragment)
        assertTrue(firstScreen(settingsFlow = false) is ResidenceHintFragment)
    }
}
