package com.quavozo.taxbird.ui.activities.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quavozo.taxbird.AppApplication
import com.quavozo.taxbird.R
import com.quavozo.taxbird.TestServer
import com.quavozo.taxbird.dataflow.models.responsemodel.Country
import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import com.quavozo.taxbird.dataflow.models.responsemodel.State
import com.quavozo.taxbird.dataflow.models.responsemodel.TimelineModel
import com.quavozo.taxbird.dataflow.models.responsemodel.UserModel
import com.quavozo.taxbird.ui.activities.splash.SplashActivity
import com.quavozo.taxbird.ui.adapters.main.MainRvYearsAdapter
import com.quavozo.taxbird.ui.base.adapter.BaseAdapter
import com.quavozo.taxbird.ui.fragments.signup.password.PasswordVM
import com.quavozo.taxbird.util.snackbarVF
import java.net.HttpURLConnection
import java.net.URL
import io.realm.RealmList
import java.time.Duration
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * What the main screen's tests share: a new user signed up through the sign-up screen's own code
 * against the stand-in server, with a home in one place, who opens the app from the launcher; and
 * a few ways to reach the screens that open on top of each other in the main screen's container.
 */
object MainTestSupport {
    const val PASSWORD = "Secret#123"

    val app get() = RuntimeEnvironment.getApplication() as AppApplication

    /** Signs a new user up (a home in [homeStateID], California by default) and returns the e-mail. */
    fun signUp(homeStateID: Int = 5): String {
        TestServer.connect()
        // Eight random characters make each call's address different, so each call makes a new
        // account.
        val email = "u${UUID.randomUUID().toString().take(8)}@example.com"
        app.dataManager.regUserModel = UserModel(username = email, email = email, firstName = "Ann", lastName = "Lee",
            acceptedLicenseVersion = 1)
        // The sign-up runs through the password step's own code; the wait below holds until it has
        // stored the signed-in user.
        PasswordVM().saveUserPassword(app, PASSWORD)
        waitFor { app.dataManager.userModel?.email == email }
        // Blocks until the home residence is posted, so the screens launched next can read it.
        runBlocking { app.dataManager.postUserResidences(ResidenceModel(name = "Home", stateID = homeStateID, isResidence = true)).await() }
        return email
    }

    /** Another phone of the user signs in and becomes the active device, as the server sees it. */
    fun anotherPhoneBecomesActive(email: String) {
        // A login with a different device key gives that device's token, which the next call uses
        // to make it active.
        val login = call("POST", "api/v2/user/login", null, "{\"username\":\"$email\",\"password\":\"$PASSWORD\",\"appDeviceKey\":\"other-phone\"}")
        call("PUT", "api/v2/user/active-device", JSONObject(login).getString("token"), "")
    }

    /** This phone's location job uploaded a fix at [stateID] on [day] ("yyyy-MM-dd"). */
    fun phoneSentFix(day: String, stateID: Int) {
        // Only the day and stateID vary; the time is fixed at noon UTC and the coordinates are the
        // same for every fix.
        call("POST", "api/v2.1/devices/${app.dataManager.userModel!!.currentUserDeviceID}/location", app.dataManager.token,
            "[{\"locationDate\":\"${day}T12:00:00.000Z\",\"latitude\":34.0,\"longitude\":-118.2,\"stateID\":$stateID}]")
    }

    /**
     * Sends [body] and returns the response text; a 4xx or 5xx reply makes `inputStream` throw,
     * which fails the test.
     */
    private fun call(method: String, path: String, token: String?, body: String): String {
        val http = URL(TestServer.server.baseUrl() + path).openConnection() as HttpURLConnection
        http.requestMethod = method
        token?.let { http.setRequestProperty("token", it) }
        // Set for every call, so even the empty PUT body is written.
        http.doOutput = true
        http.outputStream.use { it.write(body.toByteArray()) }
        return http.inputStream.use { it.readBytes().decodeToString() }
    }

    /** Opens the app from the launcher and waits for the main screen it goes on to. */
    fun launch(): MainActivity {
        // The splash screen decides where to go; it is only driven here, and the Intent it starts
        // is picked up below.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var main: Intent? = null
        // Only the start of MainActivity is kept, with its extras, and other starts are skipped
        // over.
        waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }?.also { main = it } != null }
        // Forgets what was started before, such as the login screen the "Server" tweak opens.
        shadowOf(app).clearNextStartedActivities()
        // MainActivity is built from the splash screen's own Intent.
        return Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
    }

    /** Runs the main looper (and its clock) until [condition] holds; fails after [seconds]. */
    fun waitFor(seconds: Long = 10, condition: () -> Boolean) {
        // The deadline is wall-clock time. Each pass moves the looper's clock 20 ms, so delayed
        // posts run, and sleeps 20 ms, so work off the main thread can finish. With the default 10
        // s that is about 250 passes.
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("Condition not met within $seconds s")
    }

    /** The screen on top of the main screen's container. */
    val MainActivity.top: Fragment? get() = supportFragmentManager.findFragmentById(R.id.container)

    /** Waits until the top screen is a [T] and returns it. */
    inline fun <reified T : Fragment> MainActivity.waitForTop(): T {
        // A fragment that is added but has no view yet does not count.
        waitFor { (top as? T)?.view != null }
        return top as T
    }

    /** Pulls the list down to refresh it, as the user's gesture ends. */
    fun SwipeRefreshLayout.pull() {
        // Reads the private `mListener` field, because setting the refreshing state does not call
        // the listener. A rename of that field in the library breaks this.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Opens item [itemId] of the FAB's add menu. */
    fun MainActivity.openFromFabMenu(itemId: Int) {
        requireViewById<View>(R.id.mainFab).performClick()
        waitFor { supportFragmentManager.findFragmentByTag("bottom_sheet_menu")?.view != null }
        supportFragmentManager.findFragmentByTag("bottom_sheet_menu")!!.requireView().requireViewById<View>(itemId).performClick()
    }

    /** Enters [day] ("yyyy-MM-dd") at [stateID] by hand, through the app's own call. */
    fun enterDay(day: String, stateID: Int) = runBlocking {
        // A hand-entered day is stored at midnight UTC with the "Manual" source and no
        // attachments.
        app.dataManager.postUserTimeline(arrayListOf(TimelineModel(null, "${day}T00:00:00.000Z", "Manual", stateID, RealmList()))).await()
    }

    /**
     * A day [offset] days from [from] (today unless given), "yyyy-MM-dd".
     *
     * The screens a test reads its days on show one year, and a day a few days before or after
     * today falls in last or next year from about 23 December to about 5 January. So each test takes
     * its days in the year of the screen it reads them on, whatever day it runs: this year's screens
     * show the days from January 1 to tomorrow (the app asks a day ahead) and the stays planned from
     * tomorrow (a region's screen: from today) to December 31; with next year picked ([pickYear]),
     * next year's stays. Days before today that would fall in last year are taken from the days this
     * year has, today among them ([dayInThisYear], [fromFor]); stays after today that would run into
     * next year are taken in next year, which the test then picks on the screen ([fromFor]).
     */
    fun day(offset: Int = 0, from: LocalDate = LocalDate.now()): String = from.plusDays(offset.toLong()).toString()

    /** The day [offset] days from today, or the nearest day of this year when that one is in another year. */
    fun dayInThisYear(offset: Int): String = LocalDate.now().run {
        // The day is clamped into this year. On January 3, an offset of -5 gives January 1; on
        // December 30, an offset of 4 gives December 31.
        plusDays(offset.toLong()).coerceIn(withDayOfYear(1), withDayOfYear(lengthOfYear())).toString()
    }

    /**
     * The day to count the days [first]..[last] from with [day]: today, or when they would fall in two
     * years, or all in last year, the day that puts [first] on January 1 of the later year (this year
     * at the least), keeping the days apart as they are.
     */
    fun fromFor(first: Int, last: Int): LocalDate {
        val today = LocalDate.now()
        // The later year of today and the last day, never one before this year.
        val year = maxOf(today.year, today.plusDays(last.toLong()).year)
        // Two days before the end of the year, with first = -2 and last = 3, the last day falls
        // next year. So `from` is January 3 of next year, and the days run from January 1 to
        // January 6 with the same gaps.
        return if (today.plusDays(first.toLong()).year == year) today else LocalDate.of(year, 1, 1).minusDays(first.toLong())
    }

    /** Picks [year] on the year picker that the toolbar's title opens (on the dashboard or the timeline). */
    fun MainActivity.pickYear(year: Int) {
        val title = requireViewById<TextView>(R.id.mainToolbarTv)
        title.performClick()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        fun View.list(): RecyclerView? = this as? RecyclerView
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).list() } }
        val list = ShadowDialog.getLatestDialog().window!!.decorView.list()!!
        // [year] must be among the picker's items: `indexOf` gives -1 otherwise, and `row` then
        // throws.
        list.row((list.adapter as MainRvYearsAdapter).items!!.indexOf("$year")).performClick()
        // The pick counts as done only once the title shows it.
        waitFor { title.text == getString(R.string.stateInfoTvYear, "$year") }
    }

    /** Picks a place on the location picker on top: a country (from the full list), then its province, by name. */
    fun MainActivity.pickPlace(vararg names: String) = names.forEach { name ->
        var index = -1
        lateinit var list: RecyclerView
        waitFor {
            // The country list is looked for first; the province list is used only when the
            // country list is not there.
            list = top?.view?.run { findViewById<RecyclerView>(R.id.rvCountries) ?: findViewById(R.id.rvProvince) } ?: return@waitFor false
            // When two entries share a name, the last one is taken.
            index = (list.adapter as BaseAdapter<*>).list.indexOfLast { (it as? Country)?.name == name || (it as? State)?.name == name }
            index >= 0
        }
        list.row(index).performClick()
    }

    /** Clicks the button of the dialog on screen, once it shows. */
    fun clickDialog(button: Int) {
        // [button] is one of the DialogInterface button constants that `getButton` accepts.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
    }

    /** The title of the dialog on screen. */
    fun dialogTitle() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(R.id.alertTitle)!!.text.toString()

    /** The text of the last message bar shown. */
    fun snackbarText() = snackbarVF!!.view.requireViewById<TextView>(R.id.snackbar_text).text.toString()

    /** The user's timeline from the server, the app's own call, for [from]..[to] ("yyyy-MM-dd"). */
    fun timeline(from: String, to: String = from) = runBlocking { app.dataManager.getUserTimeline(from, to).await() }

    /** Picks item [position] of the popup menu on screen. */
    fun pickFromPopup(position: Int) {
        var list: View = shadowOf(app).latestPopupWindow.contentView
        // Goes down through first children until it reaches the popup's ListView.
        while (list !is ListView) list = (list as ViewGroup).getChildAt(0)
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    }

    /** Lays the list out and returns the row view at [position]. */
    fun RecyclerView.row(position: Int): View {
        // A 1080 × 20000 pixel layout binds every row that fits in that height. A row below it has
        // no view holder, and the `!!` throws.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }
}
