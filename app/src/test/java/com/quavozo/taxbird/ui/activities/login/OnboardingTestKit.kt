package com.quavozo.taxbird.ui.activities.login

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quavozo.taxbird.AppApplication
import com.quavozo.taxbird.R
import com.quavozo.taxbird.TestServer
import com.quavozo.taxbird.dataflow.IDataManager
import com.quavozo.taxbird.util.snackbarVF
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared steps of the onboarding tests: waiting on the app, reading its screens, a user on the server. */
object OnboardingTestKit {
    private val http = OkHttpClient()
    private var users = 0

    val dataManager: IDataManager get() = (RuntimeEnvironment.getApplication() as AppApplication).dataManager

    /** Idles the main looper until the condition holds (network answers arrive on other threads). */
    fun waitFor(what: String = "the expected state", condition: () -> Boolean) {
        // 10 s limit; the condition is checked after each 20 ms of looper time, then the thread
        // sleeps 20 ms so other threads can deliver.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** Runs the action and waits for the app to make a snackbar (shown or queued) with the text. */
    fun expectSnackbar(text: String, action: () -> Unit) {
        // Cleared first, so a snackbar left from an earlier step can't pass the check.
        snackbarVF = null
        action()
        waitFor("snackbar \"$text\"") { snackbarVF?.view?.findViewById<TextView>(R.id.snackbar_text)?.text?.toString() == text }
    }

    /** A view of the fragment added under tag (fragments stack in one container, so ids repeat). */
    fun <V : View> FragmentActivity.view(tag: String, id: Int): V {
        // Waits until the fragment has a view, since a tag can be added before its view exists.
        waitFor("fragment $tag") { supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<V>(id)!!
    }

    /** Taps the (laid out) row of the list that shows the text. */
    fun RecyclerView.clickRow(text: String) {
        // Only rows laid out are children, so a row scrolled out of view can't be found.
        fun row() = (0 until childCount).map { getChildAt(it) }
            .firstOrNull { row -> ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        waitFor("a row with $text") { row() != null }
        row()!!.performClick()
    }

    /**
     * The counter plus nanoTime keeps addresses unique within the JVM and across runs on one
     * server.
     */
    fun uniqueEmail() = "user${++users}.${System.nanoTime()}@example.com"

    /** Calls the stand-in server directly (test setup only) and returns its JSON answer. */
    fun api(method: String, path: String, body: String? = null, token: String? = null): String {
        val request = Request.Builder().url(TestServer.server.baseUrl() + path)
            .method(method, body?.let { RequestBody.create(MediaType.parse("application/json"), it) })
        token?.let { request.header("token", it) }
        http.newCall(request.build()).execute().use { response ->
            check(response.isSuccessful) { "$method $path: ${response.code()}" }
            return response.body()!!.string()
        }
    }

    /** Registers a user on the server; returns the answer (with its session token). */
    fun register(email: String = uniqueEmail(), password: String = "secret123"): JsonObject =
        JsonParser.parseString(api("POST", "api/v2/user/register", """{"email":"$email","password":"$password"}""")).asJsonObject

    /** Registers a user and signs the app in with its token, as after a log-in. */
    fun signedInUser(): String = register()["token"].asString.also { dataManager.token = it }

    /** Adds a location of the given place (stateID) for the signed-in user on the server. */
    fun addLocation(token: String, stateID: Int, isResidence: Boolean = true) {
        api("POST", "api/v2.1/user/locations", """{"stateID":$stateID,"isResidence":$isResidence}""", token)
    }
}
