/*
 * Utility functions for an Android app: intent extra and action names, checks on location
 * permissions, location settings and network state, status and navigation bar colours, day-level
 * time helpers, and starting and stopping the periodic location job. Most functions are stateless
 * and act only on the Context or Resources passed in. The only shared state is packageName, which
 * prefixes every extra and action name, plus the "com.quavozo.taxbird.dataflow" shared preferences
 * file that the location functions read and write.
 */
package com.quavozo.taxbird.util

import android.Manifest
import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.vicpin.krealmextensions.queryFirst
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.responsemodel.NoteModel
import com.quavozo.taxbird.dataflow.models.responsemodel.UserModel
import com.quavozo.taxbird.services.JobSchedulerService

import java.io.Closeable
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar

import timber.log.Timber

object MiscellaneousUtils {
    private const val EXTRA_BASE = "EXTRA_"
    private const val ACTION_BASE = "ACTION_"
    /**
     * Set by the caller before extra or action names are built, because getExtra and getAction
     * read it on every call.
     */
    var packageName = ""

    /**
     * Joins the package name, the prefix and the upper-cased name with spaces, so packageName
     * "a.b" and "id" give "a.b EXTRA_ ID".
     */
    fun getExtra(extraName: String = ""): String {
        return "$packageName $EXTRA_BASE ${extraName.uppercase()}"
    }

    /**
     * On the JVM this extension and getExtra(String) would have the same signature, so it is
     * renamed to avoid a clash; "id".getExtra() gives the same result as getExtra("id").
     */
    @JvmName("getExtraOf")
    fun String.getExtra(): String = getExtra(this)

    fun getAction(actionName: String): String {
        return "$packageName $ACTION_BASE ${actionName.uppercase()}"
    }

    /**
     * A null argument is ignored, and an IOException from close is logged instead of thrown, so
     * callers can use this in cleanup paths.
     */
    fun close(closeable: Closeable?) {
        closeable?.let {
            try {
                closeable.close()
            } catch (e: IOException) {
                Timber.e("Error MISCELLANEOUS: $e")
            }
        }
    }

    /**
     * True if either the GPS or the network provider is on; permissions are not checked here.
     */
    fun isLocationSettingsEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

    }

    /**
     * Requires the permissions and an enabled provider, and also the "is_location_job_running"
     * preference flag, which counts as false when it was never written.
     */
    fun isLocationStatusEnabled(context: Context): Boolean {
        return isLocationPermissionPresent(context) && isLocationSettingsEnabled(context)
                && context.getSharedPreferences(
            "com.quavozo.taxbird.dataflow",
            Context.MODE_PRIVATE
        )
            .getBoolean("is_location_job_running", false)
    }

    fun isLocationPermsEnabled(context: Context): Boolean {
        return isLocationPermissionPresent(context) && isLocationSettingsEnabled(context)
    }

    /**
     * Coarse and fine location must both be granted, and background location is needed only from
     * Android Q up.
     */
    private fun isLocationPermissionPresent(mContext: Context): Boolean {
        return (ActivityCompat.checkSelfPermission(
            mContext,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(
            mContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                 || ActivityCompat.checkSelfPermission(
            mContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ) == PackageManager.PERMISSION_GRANTED))
    }


    fun changeStatusBarColor(
        context: Context,
        window: Window?,
        color: Int,
        isMain: Boolean = false
    ) {
        // The window must draw system bar backgrounds, or the status bar colour set below has no
        // effect.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = ContextCompat.getColor(context, color)
        changeNavBarColor(context, window, color, isMain)
    }

    fun changeNavBarColor(
        context: Context,
        window: Window?,
        color: Int,
        isMain: Boolean
    ) {
        // Assigning this replaces all earlier system UI visibility flags, leaving only light
        // navigation bar and light status bar.
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        // The colour is compared as a resource id, so the navigation bar takes colorPrimary only
        // when that exact resource is passed or isMain is set, and is transparent in every other
        // case.
        if (color == R.color.colorPrimary || isMain) {
            window?.navigationBarColor = ContextCompat.getColor(context, R.color.colorPrimary)
        } else {
            window?.navigationBarColor = ContextCompat.getColor(context, android.R.color.transparent)
        }
    }

    /**
     * Clears the time fields in the default time zone, so a time at 14:30:15.250 becomes
     * 00:00:00.000 of the same calendar day.
     */
    fun getTimeAtStartOfDay(time: Long): Long {
        return Calendar.getInstance().also {
            it.timeInMillis = time
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
            it[Calendar.MILLISECOND] = 0
        }.timeInMillis
    }

    /**
     * Builds a key for checking whether two times fall on the same day; the month is Calendar's
     * zero-based value, so January appears as 0, and no field is zero-padded.
     */
    fun dateToCompareInStr(date: Long): String {
        return Calendar.getInstance().also {
            it.timeInMillis = date
        }.let {
            "${it.get(Calendar.YEAR)}-${it.get(Calendar.MONTH)}-${it.get(Calendar.DAY_OF_MONTH)}"
        }
    }

    /**
     * Order-insensitive comparison: two nulls are equal, a null and a non-null are not, and lists
     * of different sizes are not.
     */
    fun equalNotesLists(
        initNotesList: ArrayList<NoteModel>?,
        newNotesList: ArrayList<NoteModel>?
    ) : Boolean {

        if (initNotesList == null && newNotesList == null)
            return true
        if (initNotesList != null && newNotesList != null
            && initNotesList.size == newNotesList.size) {
            // The lists are copied before sorting, so the caller's lists keep their order; the
            // sorted copies are then compared element by element with NoteModel's equals.
            val initSortedNotesList = ArrayList(initNotesList)
            val newNotesSortedList = ArrayList(newNotesList)
            if (initSortedNotesList.size > 1)
                initSortedNotesList.sortBy { it.timelineNoteID }
            if (newNotesSortedList.size > 1)
                newNotesSortedList.sortBy { it.timelineNoteID }
            return initSortedNotesList == newNotesSortedList
        } else
            return false
    }

    /**
     * Fills the app info string template with two fixed values, the Android release string and the
     * name of the mobile network operator.
     */
    fun createAppInfoString(context: Context): String {
        val androidVersion = Build.VERSION.RELEASE

        val telManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val operator = telManager.networkOperatorName

        return context.getString(
            R.string.regUserTemplateAppInfo,
            "142",
            "2.7.6",
            androidVersion,
            operator
        )
    }

    fun openPlayMarketSubs(context: Context) {
        // Takes the product ID from the first stored UserModel and builds the Play Store
        // subscriptions URL with that sku and this app's package.
        val productID = UserModel().queryFirst()?.storeProductID
        val url = StringBuilder()
            .append("https://play.google.com/store/account/subscriptions?sku=")
            .append(productID)
            .append("&package=")
            .append(context.packageName)
            .toString()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        ContextCompat.startActivity(context, intent, null)
    }

    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // No active network, or no capabilities for it, counts as offline.
        val activeNetwork = cm.activeNetwork ?: return false
        val networkCapabilities = cm.getNetworkCapabilities(activeNetwork) ?: return false

        // Only Wi-Fi, cellular, Ethernet or Bluetooth transports count as connected, and any other
        // transport gives false; whether the network really reaches the internet is not checked.
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
            else -> false
        }
    }

    fun startLocationJob(activity: Activity) {
        // The flag is written before the pending-job check, so it is set even when the job is
        // already scheduled.
        activity.getSharedPreferences("com.quavozo.taxbird.dataflow", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("is_need_to_start_location_job", true)
            .apply()
        val componentName = ComponentName(activity, JobSchedulerService::class.java)
        val info = JobInfo.Builder(Constants.LOCATION_JOB_ID, componentName)
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setPeriodic(Constants.LOCATION_JOB_PERIODIC)
            .setPersisted(true)
            .build()
        val scheduler = activity.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // If a job with this ID is already pending, the function returns without scheduling it
        // again, so repeated calls do not reset its period.
        scheduler.allPendingJobs.forEach {
            if (it.id == Constants.LOCATION_JOB_ID) {
                return
            }
        }
        scheduler.schedule(info)
    }

    fun stopLocationJob(context: Context) {
        val scheduler = context.applicationContext?.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // Logs the pending jobs before cancelling; cancelling an ID with no pending job does
        // nothing.
        Timber.e(scheduler.allPendingJobs.toString())
        scheduler.cancel(Constants.LOCATION_JOB_ID)
    }

    fun checkIsTablet(ctx: Context): Boolean {
        // Large and extra-large screen size classes both count as a tablet.
        return ((ctx.resources.configuration.screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)
    }

    fun hasNavBar(resources: Resources): Boolean {
        // Reads a framework boolean resource by name; getIdentifier returns 0 when the resource is
        // absent, which is treated as no navigation bar.
        val id: Int = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        return id > 0 && resources.getBoolean(id)
    }

    fun getNavBarHeight(resources: Resources): Int {
        // Returns 0 when the framework dimension is absent; otherwise the height is in pixels.
        val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        //The device has a navigation bar
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId)
        }

        return 0
    }

    /**
     * Builds the lookup table on every call and covers only the listed two-letter country codes;
     * the lookup is case-sensitive, so "DE" gives "DEU" while "de" or any unlisted code gives
     * null.
     */
    fun getThreeSymbolCode(twoSymbolCode: String): String? {
        val codes = hashMapOf<String, String>()
        codes["AL"] = "ALB"
        codes["AR"] = "ARG"
        codes["AZ"] = "AZE"
        codes["CA"] = "CAN"
        codes["NL"] = "NLD"
        codes["PA"] = "PAN"
        codes["PE"] = "PER"
        codes["SK"] = "SVK"
        codes["YT"] = "MYT"
        codes["KY"] = "CYM"
        codes["CO"] = "COL"
        codes["GA"] = "GAB"
        codes["DE"] = "DEU"
        codes["VA"] = "VAT"
        codes["IN"] = "IND"
        codes["ID"] = "IDN"
        codes["IL"] = "ISR"
        codes["LA"] = "LAO"
        codes["MO"] = "MAC"
        codes["MT"] = "MLT"
        codes["MD"] = "MDA"
        codes["MN"] = "MNG"
        codes["ME"] = "MNE"
        codes["MS"] = "MSR"
        codes["MA"] = "MAR"
        codes["NL"] = "NLD"
        codes["NC"] = "NCL"
        codes["NE"] = "NER"
        codes["SC"] = "SYC"
        codes["SD"] = "SDN"
        codes["TN"] = "TUN"

        return codes[twoSymbolCode]
    }
}
