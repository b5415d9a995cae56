package com.quavozo.taxbird.ui.fragments.main.profile.accuracy_settings

import android.os.Looper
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
        waitFor { slider.progress == 1 && save.visibility == View.VISIBLE }
        assertFalse(save.isEnabled)

        // The user drags the slider to its most precise end.
        shadowOf(slider).onSeekBarChangeListener.onProgressChanged(slider, 4, true)
        waitFor { save.isEnabled }
        main.tapToolbarAction()
        main.waitForScreen(ProfileSettingsFragment::class.java)
        assertEquals(AccuracyThresholdValue.MOST_PRECISE, app.dataManager.accuracyThreshold())
    }

    @Test
    fun eachSliderPositionIsStoredAsItsLevelAndShownAgainOnReturn() {
        assertEquals(AccuracyThresholdValue.STANDARD, app.dataManager.accuracyThreshold())
        listOf(AccuracyThresholdValue.IMPRECISE, AccuracyThresholdValue.STANDARD, AccuracyThresholdValue.PRECISE,
            AccuracyThresholdValue.MORE_PRECISE, AccuracyThresholdValue.MOST_PRECISE).forEachIndexed { position, level ->
            AccuracySettingsVM().apply {
                updateThreshold(position)
                shadowOf(Looper.getMainLooper()).idle()
                save()
            }
            assertEquals(level, app.dataManager.accuracyThreshold())
            val reopened = AccuracySettingsVM().apply { setup() }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(position, reopened.thresholdValue.value)
        }
    }
}
