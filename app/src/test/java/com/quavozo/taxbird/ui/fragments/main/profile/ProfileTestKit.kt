package com.quavozo.taxbird.ui.fragments.main.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.quavozo.taxbird.R
import com.quavozo.taxbird.TestServer
import com.quavozo.taxbird.databinding.FragmentProfileSettingsBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.UserModel
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.PASSWORD
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.top
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.util.snackbarVF
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * What the profile tests add to the main screen's test support: the profile tab and the screens
 * its rows open, the toolbar's action, the snackbar's text, the server's copy of the user, and
 * the same user signing in on another phone.
 */
object ProfileTestKit {

    fun MainActivity.openProfile(): ProfileSettingsFragment {
        findViewById<BottomNavigationView>(R.id.mainBottomNavigation).selectedItemId = R.id.profile
        return waitForScreen(ProfileSettingsFragment::class.java)
    }

    /** Taps a row of the profile screen and returns the screen it opens. */
    inline fun <reified T : Fragment> MainActivity.openFromProfile(row: (FragmentProfileSettingsBinding) -> View): T {
        row(openProfile().binding).performClick()
        return waitForScreen(T::class.java)
    }

    fun <T : Fragment> MainActivity.waitForScreen(screen: Class<T>): T {
        waitFor { screen.isInstance(top) && top!!.view != null }
        return screen.cast(top)!!
    }

    fun MainActivity.tapToolbarAction() {
        findViewById<View>(R.id.mainToolbarIvAction).performClick()
    }

    fun waitForSnackbar(text: String) =
        waitFor { snackbarVF?.view?.findViewById<TextView>(R.id.snackbar_text)?.text?.toString() == text }

    /** Waits until an activity of [cls] is started and returns its intent. */
    fun waitForStarted(cls: Class<*>): Intent = waitForStarted { it.component?.className == cls.name }

    fun waitForStarted(match: (Intent) -> Boolean): Intent {
        var started: Intent? = null
        waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull(match)?.also { started = it } != null }
        return started!!
    }

    fun serverUser(): UserModel = runBlocking { app.dataManager.getUserProfile().await() }

    /** Signs in on another phone and returns that session's token; fails when the server refuses. */
    fun signInElsewhere(email: String, password: String = PASSWORD): String =
        JsonParser.parseString(
            call("POST", "api/v2/user/login", null,
                """{"username":"$email","password":"$password","appDeviceKey":"other-phone","deviceType":"Android"}""")
        ).asJsonObject["token"].asString

    /** The user's other phone becomes the active device. */
    fun anotherPhoneTakesOver(email: String) {
        call("PUT", "api/v2/user/active-device", signInElsewhere(email), "")
    }

    private fun call(method: String, path: String, token: String?, body: String): String {
        val connection = URL(TestServer.server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("token", it) }
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }
}
