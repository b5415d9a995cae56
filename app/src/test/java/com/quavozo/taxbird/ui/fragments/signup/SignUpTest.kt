/*
 * Walks through sign-up in LoginActivity against the test server, from the welcome screen through
 * name, email, confirmation, phone and password to the approval screen. An email that is already
 * registered is refused with a snackbar. The new email, typed with spaces around it, is shown
 * trimmed on the confirmation screen. Afterwards the stored user must hold the name, the marketing
 * choices and the accepted licence version. Skipping approval starts LocationPermActivity for a
 * result, and an OK result starts ResidenceActivity outside the main flow while login finishes.
 */
package com.quavozo.taxbird.ui.fragments.signup

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.quavozo.taxbird.R
import com.quavozo.taxbird.TestServer
import com.quavozo.taxbird.dataflow.models.responsemodel.LicenseAgreementModel
import com.quavozo.taxbird.ui.activities.location.LocationPermActivity
import com.quavozo.taxbird.ui.activities.login.LoginActivity
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.dataManager
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.expectSnackbar
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.register
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.uniqueEmail
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.view
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.waitFor
import com.quavozo.taxbird.ui.activities.residence.ResidenceActivity
import com.vicpin.krealmextensions.queryFirst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    @Test
    fun signUpFromNameToApprovalThenTheLocationStepThenTheResidenceFlow() {
        TestServer.connect()
        // register creates a user on the server, and its email is the one that is already taken.
        val taken = register()["email"].asString
        val email = uniqueEmail()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The licence must be in the store first, because its version is compared with the user's
        // below.
        waitFor("the licence agreement") { LicenseAgreementModel().queryFirst() != null }
        login.view<View>("welcome", R.id.welcomeBtnSignUp).performClick()

        login.view<EditText>("reg_name", R.id.regNameEtFirstName).setText("Ada")
        login.view<EditText>("reg_name", R.id.regNameEtLastName).setText("Byron")
        login.view<View>("reg_name", R.id.btnNext).performClick()

        login.view<EditText>("reg_email", R.id.regEmailEtEmail).setText(taken)
        expectSnackbar(login.getString(R.string.errorEmailExists)) { login.view<View>("reg_email", R.id.btnNext).performClick() }
        // The spaces around the address check trimming: the confirmation screen shows the email
        // without them.
        login.view<EditText>("reg_email", R.id.regEmailEtEmail).setText(" $email ")
        login.view<CompoundButton>("reg_email", R.id.regEmailCbPromotional).isChecked = true
        login.view<View>("reg_email", R.id.btnNext).performClick()

        assertEquals(email, login.view<TextView>("reg_email_confirm", R.id.emailConfirmTvEmail).text.toString())
        login.view<View>("reg_email_confirm", R.id.btnNext).performClick()
        // The phone step is passed with the field left empty.
        login.view<View>("reg_phone", R.id.btnNext).performClick()

        val password = login.view<EditText>("reg_pass", R.id.regPassEtPass)
        val next = login.view<View>("reg_pass", R.id.btnNext)
        // "short1" has six characters and keeps the hint shown with Next disabled. "longer123" has
        // nine and passes.
        password.setText("short1")
        assertTrue(login.view<View>("reg_pass", R.id.regPassTvHint).visibility == View.VISIBLE && !next.isEnabled)
        password.setText("longer123")
        assertTrue(login.view<View>("reg_pass", R.id.regPassTvHint).visibility != View.VISIBLE && next.isEnabled)
        next.performClick()

        assertTrue(login.view<TextView>("reg_acc", R.id.regApproveAccTv).text.contains(email))
        assertEquals("Ada", dataManager.userModel!!.firstName)
        // The news box was ticked and the text-message box left empty.
        assertEquals(listOf(true, false), dataManager.userModel!!.let { listOf(it.canMarketByEmail, it.canNotifyBySMS) })
        assertEquals(LicenseAgreementModel().queryFirst()!!.version, dataManager.userModel!!.acceptedLicenseVersion)

        login.view<View>("reg_acc", R.id.regApproveAccTvSkip).performClick()
        // Robolectric records the started activity, and the location step's OK result is sent back
        // by hand.
        val location = shadowOf(login).nextStartedActivityForResult
        assertEquals(LocationPermActivity::class.java.name, location.intent.component!!.className)
        shadowOf(login).receiveResult(location.intent, Activity.RESULT_OK, null)
        val residence = shadowOf(login).nextStartedActivity
        assertEquals(ResidenceActivity::class.java.name, residence.component!!.className)
        // The default is true, so the check fails if the extra is missing.
        assertFalse(residence.getBooleanExtra(ResidenceActivity.EXTRA_IS_MAIN_FLOW, true))
        assertTrue(login.isFinishing)
    }
}
