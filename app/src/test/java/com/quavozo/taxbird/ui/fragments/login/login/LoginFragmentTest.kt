/*
 * Tests the login form of LoginActivity against the test server. openLogin opens the welcome
 * screen and taps its login button before each test. logIn fills both fields and presses the
 * button. A good login is judged by what it stores (a non-empty token, the user's e-mail, the tax
 * regions for the user's location) and by moving on to the notification step. Each kind of bad
 * input shows its own snackbar and stores no token.
 */
package com.quavozo.taxbird.ui.fragments.login.login

import android.view.View
import android.widget.EditText
import com.quavozo.taxbird.R
import com.quavozo.taxbird.TestServer
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.ui.activities.login.LoginActivity
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.addLocation
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.dataManager
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.register
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.expectSnackbar
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.uniqueEmail
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.view
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.waitFor
import com.quavozo.taxbird.ui.fragments.residence.notification_permission.NotificationPermissionFragment
import com.vicpin.krealmextensions.queryAll
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {
    private lateinit var login: LoginActivity

    @Before
    fun openLogin() {
        TestServer.connect()
        login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.view<View>("welcome", R.id.welcomeBtnLogin).performClick()
    }

    private fun logIn(email: String, password: String) {
        login.view<EditText>("login", R.id.loginEtEmail).setText(email)
        login.view<EditText>("login", R.id.loginEtPass).setText(password)
        login.view<View>("login", R.id.loginBtnLogin).performClick()
    }

    @Test
    fun aGoodLogInStoresTokenProfileAndTaxRegionsAndAsksForNotifications() {
        // The account is registered with a known password so the form can use it. addLocation
        // gives it state 33, which the tax regions come from.
        val user = register(password = "secret123")
        addLocation(user["token"].asString, 33)

        logIn(user["email"].asString, "secret123")

        // The notification step appears only after the login has gone through, so it marks the
        // point where the stored data can be checked.
        waitFor("the notification step") {
            login.supportFragmentManager.findFragmentByTag("notification_permission") is NotificationPermissionFragment
        }
        assertTrue(dataManager.token.isNotEmpty())
        assertEquals(user["email"].asString, dataManager.userModel!!.email)
        assertEquals(setOf(33, 100), TaxRegionModel().queryAll().map { it.stateID }.toSet())
    }

    @Test
    fun aBadEmailAnEmptyPasswordAndWrongCredentialsEachShowTheirMessage() {
        expectSnackbar(login.getString(R.string.errorIncorrectEmail)) { logIn("not an email", "secret123") }
        // A single space counts as an empty field. The e-mail is fresh and well formed, so only
        // the password is at fault.
        expectSnackbar(login.getString(R.string.errorEmptyFields)) { logIn(uniqueEmail(), " ") }
        val email = register()["email"].asString
        // An existing e-mail with a wrong password gets the server's wording rather than an app
        // string.
        expectSnackbar("The e-mail address or the password is not right.") { logIn(email, "wrong-password1") }
        // None of the three failed attempts left a token behind.
        assertTrue(dataManager.token.isEmpty())
    }
}
