/*
 * Checks the three outcomes of the change-password screen in one run: a wrong current password, a
 * new password that is refused, and a success. Each attempt sets both fields, taps the toolbar
 * action and expects a snackbar with a given text. After the success the screen returns to the
 * profile. The new password is then proven by signing in as another device, which fails the test
 * if the server refuses it.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.change_password

import android.view.View
import com.quavozo.taxbird.R
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.PASSWORD
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileSettingsFragment
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.openFromProfile
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.signInElsewhere
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.tapToolbarAction
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.waitForScreen
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.expectSnackbar
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChangePasswordFragmentTest {

    @Test
    fun wrongCurrentPasswordShowsTheServersMessageWeakOneIsRefusedAndSuccessGoesBack() {
        val email = signUp()
        val main = launch()
        val b = main.openFromProfile<ChangePasswordFragment> { it.profileClChangePass }.binding
        waitFor { main.requireViewById<View>(R.id.mainToolbarIvAction).visibility == View.VISIBLE }

        b.changePassEtCurrentPass.setText("Wrong#999")
        b.changePassEtNewPass.setText("NewSecret#456")
        // This text is the server's reply, not a string resource, so a wrong current password is
        // only caught after it is sent.
        expectSnackbar("The current password is not right.") { main.tapToolbarAction() }

        b.changePassEtCurrentPass.setText(PASSWORD)
        b.changePassEtNewPass.setText("short")
        // The current password is right again, so only the five-letter new password can cause this
        // message. The message is the app's own string resource.
        expectSnackbar(app.getString(R.string.errorIncorrectPassword)) { main.tapToolbarAction() }

        b.changePassEtNewPass.setText("NewSecret#456")
        expectSnackbar("Your password was changed.") { main.tapToolbarAction() }
        main.waitForScreen(ProfileSettingsFragment::class.java)
        // This call fails the test if the server refuses, so a clean return proves the change took
        // effect on the server.
        signInElsewhere(email, "NewSecret#456")
    }
}
