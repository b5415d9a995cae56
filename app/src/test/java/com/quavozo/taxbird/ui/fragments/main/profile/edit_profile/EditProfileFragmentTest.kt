/*
 * Tests the edit-profile screen opened from the profile header in three ways: saving changed
 * fields to the server, warning before unsaved changes are left, and deleting the account. Each
 * test signs up a user, launches the main activity and opens the screen. It waits for the form or
 * the loaded user model before it acts. Results are checked on the profile screen, through
 * serverUser, or through a sign-in attempt as another device.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.edit_profile

import android.content.DialogInterface
import com.quavozo.taxbird.R
import com.quavozo.taxbird.ui.activities.login.LoginActivity
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.clickDialog
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.launch
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileSettingsFragment
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.openFromProfile
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.serverUser
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.signInElsewhere
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.tapToolbarAction
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.waitForScreen
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.expectSnackbar
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.waitForStarted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditProfileFragmentTest {

    @Test
    fun savesNamesEmailAndPhoneRefusesBadInputAndResendsTheVerification() {
        val email = signUp()
        val main = launch()
        val edit = main.openFromProfile<EditProfileFragment> { it.profileTvEdit }
        val b = edit.binding
        // The fields are filled after the screen opens, so the test waits for the signed-up user's
        // first name before it edits anything.
        waitFor { b.editProfileEtFirstName.text.toString() == "Ann" }

        b.editProfileEtFirstName.setText("")
        // An empty first name alone must give the empty-fields message. The next step restores a
        // name and types an address without an at sign, so only the email rule can fail.
        expectSnackbar(app.getString(R.string.errorEmptyFields)) { main.tapToolbarAction() }
        b.editProfileEtFirstName.setText("Bea")
        b.editProfileEtEmail.setText("bea.example.com")
        expectSnackbar(app.getString(R.string.errorIncorrectEmail)) { main.tapToolbarAction() }

        // The message names the address that is still saved, not the one typed, because nothing
        // has been saved yet.
        expectSnackbar("A verification e-mail was sent to $email.") { b.editProfileBtnResend.performClick() }

        // Prefixing the sign-up address gives a valid address that differs from the old one.
        val newEmail = "bea-$email"
        b.editProfileEtLastName.setText("Ray")
        b.editProfileEtEmail.setText(newEmail)
        b.editProfileEtPhone.setText("555 0100")
        main.tapToolbarAction()
        val profile = main.waitForScreen(ProfileSettingsFragment::class.java)
        // The header shows the first and last names joined by a space, so "Bea Ray" proves the
        // profile screen took the saved names.
        waitFor { profile.binding.profileTvUserName.text.toString() == "Bea Ray" }
        serverUser().let {
            // The server's copy must hold all four edited fields, in this order: first name, last
            // name, email, phone.
            assertEquals(listOf("Bea", "Ray", newEmail, "555 0100"), listOf(it.firstName, it.lastName, it.email, it.phone))
        }
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirst() {
        signUp()
        val main = launch()
        val edit = main.openFromProfile<EditProfileFragment> { it.profileTvEdit }
        // Waits until the loaded model exists and the phone field matches it, treating a null
        // phone as empty. This way the change check compares against the saved data.
        waitFor { edit.binding.editProfileEtPhone.text.toString() == edit.userModel?.phone.orEmpty() && edit.userModel != null }
        assertFalse(edit.areChangesDetected {})
        edit.binding.editProfileEtPhone.setText("555 0199")
        var discarded = false
        // After the phone edit the check returns true. It is expected to show a dialog, and the
        // callback sets the flag the test then waits on.
        assertTrue(edit.areChangesDetected { discarded = true })
        // Pressing the negative button is expected to run the callback passed to
        // areChangesDetected.
        clickDialog(DialogInterface.BUTTON_NEGATIVE)
        waitFor { discarded }
    }

    @Test
    fun deletingTheAccountAsksThenSignsOutToTheLoginScreen() {
        val email = signUp()
        val main = launch()
        val edit = main.openFromProfile<EditProfileFragment> { it.profileTvEdit }
        waitFor { edit.userModel != null }
        edit.binding.editProfileBtnDelete.performClick()
        // Deletion asks first, and the positive button confirms it.
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        waitForStarted(LoginActivity::class.java)
        assertNull(app.dataManager.userModel)
        // After deletion the old email and password must be refused, so signInElsewhere throws and
        // runCatching records a failure.
        assertTrue(runCatching { signInElsewhere(email) }.isFailure)
    }
}
