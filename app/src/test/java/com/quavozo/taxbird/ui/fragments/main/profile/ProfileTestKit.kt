package com.quavozo.taxbird.ui.fragments.main.profile

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.FragmentProfileSettingsBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.UserModel
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.PASSWORD
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.top
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * What the profile tests add to the main screen's test support: the profile tab and the screens
 * its rows open, the toolbar's action, started activities, the server's copy of the user, and a
 * sign-in on another phone.
 */
object ProfileTestKit {

    fun MainActivity.openProfile(): ProfileSettingsFragment {
        // Selecting the tab by item id goes through the same path as a tap on the bottom
        // navigation.
        requireViewById<BottomNavigationView>(R.id.mainBottomNavigation).selectedItemId = R.id.profile
        return waitForScreen(ProfileSettingsFragment::class.java)
    }

    /** Taps a row of the profile screen and returns the screen it opens. */
    inline fun <reified T : Fragment> MainActivity.openFromProfile(row: (FragmentProfileSettingsBinding) -> View): T {
        // Opens the profile first, so the row comes from the current profile binding.
        row(openProfile().binding).performClick()
        return waitForScreen(T::class.java)
    }

    fun <T : Fragment> MainActivity.waitForScreen(screen: Class<T>): T {
        // Callers read the binding straight after, so the fragment must be on top and its view
        // created.
        waitFor { screen.isInstance(top) && top!!.view != null }
        return screen.cast(top)!!
    }

    fun MainActivity.tapToolbarAction() {
        // Unlike waitForScreen, this does not wait; callers wait for the action to be visible or
        // enabled first.
        requireViewById<View>(R.id.mainToolbarIvAction).performClick()
    }

    /** Waits until an activity of [cls] is started and returns its intent. */
    fun waitForStarted(cls: Class<*>): Intent = waitForStarted { it.component?.className == cls.name }

    fun waitForStarted(match: (Intent) -> Boolean): Intent {
        var started: Intent? = null
        // nextStartedActivity removes each intent it returns and gives null when none are left,
        // which ends the sequence. Intents that don't match are dropped, so a later call sees only
        // newer starts.
        waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull(match)?.also { started = it } != null }
        // waitFor returns only after a match has been stored, so started is set here.
        return started!!
    }

    fun serverUser(): UserModel = runBlocking { app.dataManager.getUserProfile().await() }

    /** Signs in on another phone; fails when the server refuses. */
    fun signInElsewhere(email: String, password: String = PASSWORD) {
        // A different appDeviceKey makes the server see a second phone.
        OnboardingTestKit.api("POST", "api/v2/user/login", """{"username":"$email","password":"$password","appDeviceKey":"other-phone"}""")
    }
}
