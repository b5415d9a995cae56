/*
 * Checks the forgot-password step of LoginActivity. The test goes from the welcome screen, through
 * the login screen's action link, to the form. A malformed address shows the app's own
 * incorrect-email string. A registered address shows the server's reply naming that address.
 */
package com.quavozo.taxbird.ui.fragments.login.forgot_pass

import android.view.View
import android.widget.EditText
import com.quavozo.taxbird.R
import com.quavozo.taxbird.TestServer
import com.quavozo.taxbird.ui.activities.login.LoginActivity
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.register
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.expectSnackbar
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.view
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordFragmentTest {
    @Test
    fun aRegisteredAddressGetsTheServersMessageAndAMalformedOneTheEmailError() {
        TestServer.connect()
        val email = register()["email"].asString
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.view<View>("welcome", R.id.welcomeBtnLogin).performClick()
        login.view<View>("login", R.id.headerLoginTvAction).performClick()

        // Both checks reuse the same form: each fills the e-mail field and presses Next on it.
        fun send(address: String) {
            login.view<EditText>("forgot_pass", R.id.forgotPassEtEmail).setText(address)
            login.view<View>("forgot_pass", R.id.btnNext).performClick()
        }
        // With no at sign the address is rejected with the app's string resource, not with a
        // server message.
        expectSnackbar(login.getString(R.string.errorIncorrectEmail)) { send("no-at-sign.example.com") }
        expectSnackbar("Instructions to reset your password were sent to $email.") { send(email) }
    }
}
