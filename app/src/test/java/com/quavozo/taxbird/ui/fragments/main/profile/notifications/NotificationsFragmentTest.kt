/*
 * Checks that both e-mail switches on the notifications screen are saved to the server's copy of
 * the user. The test waits for the toolbar action, records each switch's starting state and flips
 * both. It then saves and returns to the profile screen. Because each switch is flipped from
 * wherever it starts, the server must hold the inverse of the recorded values, whatever the
 * defaults are.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.notifications

import android.view.View
import com.quavozo.taxbird.R
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileSettingsFragment
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.openFromProfile
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.serverUser
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.tapToolbarAction
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.waitForScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationsFragmentTest {

    @Test
    fun emailAndMarketingSwitchesAreSavedToTheProfile() {
        signUp()
        val main = launch()
        val b = main.openFromProfile<NotificationsFragment> { it.profileClNotifications }.binding
        waitFor { main.requireViewById<View>(R.id.mainToolbarIvAction).visibility == View.VISIBLE }
        val email = b.notificationsSwEmail.isChecked
        val marketing = b.notificationsSwEmailPromos.isChecked

        b.notificationsSwEmail.toggle()
        b.notificationsSwEmailPromos.toggle()
        main.tapToolbarAction()
        main.waitForScreen(ProfileSettingsFragment::class.java)
        // canMarketByEmail is compared with true, so a null value counts as off.
        serverUser().let { assertEquals(listOf(!email, !marketing), listOf(it.canNotifyByEmail, it.canMarketByEmail == true)) }
    }
}
