/*
 * Drives the accuracy settings screen opened from the profile tab and checks that the level picked
 * on its slider becomes the data manager's stored threshold. Each test signs up a new user,
 * launches the main activity, opens the screen through the profile row and changes the slider. It
 * then taps the toolbar action and waits for the profile screen to come back before it reads the
 * stored level. The first test feeds the slider's change listener directly. The second sends real
 * touches, so the mapping from slider position to level is checked at all five stops.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.accuracy_settings

import android.view.MotionEvent
import android.view.View
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.enumerabletypes.AccuracyThresholdValue
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileSettingsFragment
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.openFromProfile
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.tapToolbarAction
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.waitForScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccuracySettingsFragmentTest {

    @Test
    fun theSlidersLevelIsSavedToPreferences() {
        signUp()
        val main = launch()
        val slider = main.openFromProfile<AccuracySettingsFragment> { it.profileClAccuracyThreshold }.binding.accuracySettingsSbPrecision
        val save = main.requireViewById<View>(R.id.mainToolbarIvAction)
        // Progress 1 is where a new user starts. The wait also needs the toolbar action to be
        // visible, so the save control belongs to this screen when the test checks that it starts
        // disabled.
        waitFor { slider.progress == 1 && save.visibility == View.VISIBLE }
        assertFalse(save.isEnabled)

        // The user drags the slider to its most precise end.
        shadowOf(slider).onSeekBarChangeListener.onProgressChanged(slider, 4, true)
        // The test waits for the enabled state, so the tap cannot land before the screen has taken
        // the new progress.
        waitFor { save.isEnabled }
        main.tapToolbarAction()
        main.waitForScreen(ProfileSettingsFragment::class.java)
        assertEquals(AccuracyThresholdValue.MOST_PRECISE, app.dataManager.accuracyThreshold())
    }

    @Test
    fun eachSliderPositionIsStoredAsItsLevelAndShownAgainOnReturn() {
        signUp()
        val main = launch()
        val save = main.requireViewById<View>(R.id.mainToolbarIvAction)
        // This tracks the progress the screen should show when it is opened next. It follows the
        // last saved position, so each pass also checks that the previous save is read back.
        var shown = 1 // a new user starts at STANDARD
        listOf(AccuracyThresholdValue.IMPRECISE, AccuracyThresholdValue.STANDARD, AccuracyThresholdValue.PRECISE,
            AccuracyThresholdValue.MORE_PRECISE, AccuracyThresholdValue.MOST_PRECISE).forEachIndexed { position, level ->
            val slider = main.openFromProfile<AccuracySettingsFragment> { it.profileClAccuracyThreshold }.binding.accuracySettingsSbPrecision
            waitFor { slider.progress == shown && slider.width > 0 && save.visibility == View.VISIBLE }
            // The user drags the thumb to the position's place, the five spread evenly from end to end.
            val track = slider.width - slider.paddingLeft - slider.paddingRight
            // The drag starts on the thumb's current place, which is progress over max along the
            // track. That way the touch grabs the thumb.
            val from = slider.paddingLeft + track * slider.progress / slider.max.toFloat()
            // The target is a quarter of the track per position. For example, with a 400 px track
            // and 20 px left padding, position 2 lands at 20 + 400 * 2 / 4 = 220, the middle.
            val to = slider.paddingLeft + track * position / 4f
            listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to).forEach { (action, x) ->
                slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, slider.height / 2f, 0))
            }
            waitFor { save.isEnabled }
            main.tapToolbarAction()
            main.waitForScreen(ProfileSettingsFragment::class.java)
            assertEquals(level, app.dataManager.accuracyThreshold())
            shown = position
        }
        val reopened = main.openFromProfile<AccuracySettingsFragment> { it.profileClAccuracyThreshold }.binding.accuracySettingsSbPrecision
        // After the loop the last saved level is MOST_PRECISE, at position 4. A freshly opened
        // screen must show it.
        waitFor { reopened.progress == 4 }
    }
}
