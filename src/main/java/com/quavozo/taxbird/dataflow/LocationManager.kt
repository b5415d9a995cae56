/*
 * Records GPS fixes in two Realm tables and uploads some of them through Retrofit. Every fix goes
 * into the LocationDBModel log. A fix goes into the LocationModel table only if it is the first of
 * the day or differs enough from the last reported one. saveLocation is the entry point: it writes
 * the log, makes that choice, reverse-geocodes through the Android Geocoder and calls
 * sendLocations. sendLocations posts unsent rows and, on success, replaces them with the server's
 * rows, then copies their batchIDs back to the log by timestamp. Each branch ends by invoking
 * onComplete, either directly or from the Retrofit callback.
 */
package com.quavozo.taxbird.dataflow

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vicpin.krealmextensions.delete
import com.vicpin.krealmextensions.deleteAll
import com.vicpin.krealmextensions.executeTransaction
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.queryLast
import com.vicpin.krealmextensions.save
import com.vicpin.krealmextensions.saveAll
import com.quavozo.taxbird.AppApplication
import com.quavozo.taxbird.TweakManager
import com.quavozo.taxbird.dataflow.models.IsNeedToReloadDashboard
import com.quavozo.taxbird.dataflow.models.LocationDBModel
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.LocationModel
import com.quavozo.taxbird.dataflow.models.responsemodel.UserModel
import com.quavozo.taxbird.util.Constants
import com.quavozo.taxbird.util.DateUtilities.getMillisFromServerTime
import com.quavozo.taxbird.util.DateUtilities.getServerTimeFromMillis
import com.quavozo.taxbird.util.MiscellaneousUtils.getThreeSymbolCode
import com.quavozo.taxbird.util.MiscellaneousUtils.getTimeAtStartOfDay
import com.quavozo.taxbird.util.MiscellaneousUtils.isNetworkConnected
import java.util.Locale
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Manages the locations: stores them, sends to the server, etc.
 */
class LocationManager(val context: Context) {

    /**
     * Used for sending locations to the api
     */
    @Inject
    lateinit var retrofitApi: Api


    init {
        // Injection has to run here, because retrofitApi is lateinit and sendLocations would throw
        // if it were still unset.
        AppApplication.component.inject(this)
    }

    //<editor-fold desc="DEBUG methods">
    fun debugDeleteAllStoredLocations() {
        // Clears only the LocationModel table; the LocationDBModel log is left untouched.
        LocationModel().deleteAll()
    }
    //</editor-fold>


    fun saveLocation(
        latitude: Double,
        longitude: Double,
        altitude: Double,
        accuracy: Float,
        hasSpeed: Boolean,
        speedFromGps: Float,
        onComplete: (() -> Unit)? = null
    ) {
        // May be null when no user is stored; the device ID is then null, and sendLocations would
        // throw on it.
        val userModel = UserModel().queryFirst()
        Timber.e("latitude: $latitude, longitude: $longitude, altitude: $altitude")
        // The GPS speed comes in metres per second and is stored in km/h, so 10 m/s becomes 36
        // km/h.
        val model = LocationModel(
            userModel?.currentUserDeviceID,
            getServerTimeFromMillis(System.currentTimeMillis()),
            latitude,
            longitude,
            speed = speedFromGps * 3.6, //in meters / sec * 3.6 = km/h
            altitude = altitude,
            accuracy = accuracy
        )

        //save to db
        val locationDB = LocationDBModel(model)
        // The next log ID is one more than the last record's deviceLocationID: 41 gives 42, and an
        // empty log gives 1.
        val lastLocationDb = LocationDBModel().queryLast {
            max("deviceLocationID")
        }
        locationDB.deviceLocationID = if (lastLocationDb != null) lastLocationDb.deviceLocationID!! + 1 else 1
        locationDB.save()

        // The new fix is not yet saved to LocationModel, so this list holds only earlier rows.
        val locations = LocationModel().queryAll()


        // Compares start-of-day times, so only rows from the current calendar day count; if there
        // are none, the fix is saved and sent unconditionally as the first in its state.
        val isToday = locations.filter {
            getTimeAtStartOfDay(getMillisFromServerTime(it.locationDate!!)) == getTimeAtStartOfDay(System.currentTimeMillis())
        }
        if (isToday.isEmpty()){
            model.save()
            if (isNetworkConnected(context)) {
                fillDBDataByGeocoder()
                sendLocations(userModel, true, onComplete)
            } else {
                onComplete?.invoke()
            }
        } else {

            // A non-null batchID only comes from a server response, so this is the most recent fix
            // the server has accepted.
            val lastReportedLocation = LocationModel().queryLast {
                notEqualTo("batchID", null as Int?)
            }
            if (lastReportedLocation != null) {
                // distanceBetween writes the distance in metres into element 0.
                val resultDist = FloatArray(1)
                Location.distanceBetween(
                    model.latitude!!,
                    model.longitude!!,
                    lastReportedLocation.latitude!!,
                    lastReportedLocation.longitude!!,
                    resultDist
                )
                Timber.e("distanceFromLastReported: ${resultDist[0]} meters")
                // This is the last candidate row, reported or not; the list cannot be empty
                // because today's rows were found in it.
                val previous = locations.last()
                Timber.e("previous location: ${previous.latitude} ${previous.longitude}")
                val distanceFromPrevious = FloatArray(1)
                // Without a GPS speed, speed is derived from the previous row: 500 m in 60 s is
                // 8.33 m/s, so 30 km/h. Equal timestamps divide by zero and give an infinite or
                // NaN speed.
                if (!hasSpeed) {
                    Location.distanceBetween(
                        model.latitude!!,
                        model.longitude!!,
                        previous.latitude!!,
                        previous.longitude!!,
                        distanceFromPrevious
                    )

                    val currentLocationTime = getMillisFromServerTime(model.locationDate!!)
                    val timeFromPrevious = currentLocationTime - getMillisFromServerTime(previous.locationDate!!)
                    val diffSec = timeFromPrevious * 0.001f
                    val speedFromPrevious = (distanceFromPrevious[0] / diffSec) * 3.6f
                    Timber.e(
                        "dist: ${distanceFromPrevious[0]}; time: $diffSec sec; speed: ${
                            speedFromPrevious
                        } km/h"
                    )
                    // Replaces the value computed from speedFromGps, so the checks below use the
                    // derived speed.
                    model.speed = speedFromPrevious.toDouble()
                }

                //update one in DB
                val dbLastRecord = LocationDBModel().queryLast()!!
                dbLastRecord.speed = model.speed
                dbLastRecord.save()

                //geocoder
                if (isNetworkConnected(context)) {
                    // Resolves log rows that are not yet resolved, whether or not this fix ends up
                    // being reported.
                    fillDBDataByGeocoder()
                }

                //the new location is sent only if it is at least an hour or 1000 meters away from the last reported one
                //and its altitude and speed are plausible, unless diagnostic level 3+ or the tweak forces sending
                val timeBetweenLocations = getMillisFromServerTime(model.locationDate!!) - getMillisFromServerTime(lastReportedLocation.locationDate!!)
                // A diagnostic level of 3 or more, or the tweak, skips every check; otherwise
                // altitude and speed must be within their limits and either the time or the
                // distance threshold must be met.
                if ((userModel?.localDiagnosticLevel ?: 0) >= 3 || TweakManager.alwaysSendLocations ||
                    (model.altitude!!.toInt() <= Constants.LOCATION_ALTITUDE_VALUE_IN_METERS && model.speed!!.toInt() <= Constants.LOCATION_SPEED_VALUE_IN_KMH &&
                            (millisToHours(timeBetweenLocations) >= Constants.LOCATION_TIME_BETWEEN_IN_HOURS || resultDist[0] >= Constants.LOCATION_DISTANCE_IN_METERS))) {
                    model.save()
                    if (isNetworkConnected(context)) {
                        sendLocations(userModel, false, onComplete)
                    } else {
                        onComplete?.invoke()
                    }
                } else {
                    //here we just store new location to L.DB, and wait for other location to store it to L table too
                    onComplete?.invoke()
                }
            } else {
                // No fix has ever been accepted by the server, so this one is saved and sent
                // without any distance or time checks.
                model.save()
                if (isNetworkConnected(context)) {
                    sendLocations(userModel, false, onComplete)
                } else {
                    onComplete?.invoke()
                }
            }
        }
        // The upload is asynchronous, so onComplete may run after this log line.
        Timber.e("Finished saving; lat = $latitude, long = $longitude, alt = $altitude")
    }


    /**
     * Sends stored locations to server
     */
    private fun sendLocations(userModel: UserModel?, isFirstTimeInThisState: Boolean, onComplete: (() -> Unit)?) {
        //locations with BatchID == nil - locations that were not sent to Api yet
        val locations = LocationModel().query { equalTo("batchID", null as Int?) }

        // Only today's log rows are used, to decide whether the newest one is the first seen in
        // its state.
        val todayLocations = LocationDBModel().queryAll().filter {
            getTimeAtStartOfDay(getMillisFromServerTime(it.locationDate!!)) == getTimeAtStartOfDay(System.currentTimeMillis())
        }
        // Locale.US makes the geocoder return English names, which getState compares against the
        // stored state and country names.
        val geocoder = Geocoder(context, Locale.US)

        //find and set country, city and state records to locations
        for (location in locations) {
            try {
                // This is a blocking network lookup on the caller's thread; a failure is recorded
                // and the row keeps its empty address fields.
                val addresses = geocoder.getFromLocation(location.latitude!!, location.longitude!!, 1)
                if (!addresses.isNullOrEmpty()) {
                    location.country = addresses[0].countryName
                    location.city = addresses[0].locality ?: addresses[0].subLocality ?: addresses[0].subAdminArea
                    location.stateID = getState(addresses[0])
                    location.zipcode = addresses[0].postalCode
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Timber.e(e)
            }
        }

        //locations that were successfully resolved to city/state/country
        val preparedLocations = ArrayList(locations.filter {
            // Rows without a city or country keep a null batchID, so they are tried again on a
            // later call.
            !it.city.isNullOrEmpty() && !it.country.isNullOrEmpty()
        })


        //LocationsDB model (that was saved in any case)
        val currentState = todayLocations.filter {
            // Relies on today's log not being empty, which holds when saveLocation has just saved
            // a record; for stateIDs [5, 5, 7] the count is 1, so isFirstTime is true.
            it.stateID == todayLocations.last().stateID
        }
        val countOfInSameState = currentState.size
        // countOfInSameState includes the last record itself, so 1 means this is the day's first
        // record in its state.
        val isFirstTime =  isFirstTimeInThisState || (countOfInSameState == 1)


        // With nothing resolved to a city and country, no request is sent.
        if (preparedLocations.isEmpty()) {
            // onComplete still has to be invoked here, because no callback will run.
            onComplete?.invoke()
            return
        }

        // Throws if there is no user or device ID.
        retrofitApi.postDeviceLocation(
            userModel?.currentUserDeviceID!!,
            preparedLocations
        ).enqueue(object : Callback<ArrayList<LocationModel>> {
            // The rows keep a null batchID and will be posted again on a later send.
            override fun onFailure(call: Call<ArrayList<LocationModel>>, t: Throwable) {
                Timber.e("RESPONSE onFailure")
                onComplete?.invoke()
            }

            override fun onResponse(
                call: Call<ArrayList<LocationModel>>,
                response: Response<ArrayList<LocationModel>>
            ) {
                if (response.isSuccessful) {
                    // An empty body leaves the posted rows unsent, so they will be resent later.
                    if(response.body().isNullOrEmpty()){
                        onComplete?.invoke()
                        return
                    }
                    // Sets the process-wide Joda default zone, which the DateTime values built
                    // below and any other default-zone code then use.
                    DateTimeZone.setDefault(DateTimeZone.UTC);
                    Timber.e("RESPONSE SUCCESSFUL")
                    // The sent rows are deleted and the server's returned rows saved in one
                    // transaction, so the L table never holds both copies of the same batch.
                    executeTransaction {
                        // Deletes only the unsent rows whose dates were posted; rows saved in the
                        // meantime stay queued.
                        LocationModel().delete {
                            equalTo("batchID", null as Int?)
                            `in`("locationDate", preparedLocations.map { it.locationDate }.toTypedArray())
                        }

                        // The returned rows carry batchIDs, so the check in saveLocation will
                        // treat the latest of them as the last reported fix.
                        response.body()!!.saveAll()
                    }
                    //update LocationsDB models with location.batchID (records are matched by locationDate)
                    val dbRecords = LocationDBModel().queryAll()
                    // Matching truncates both times to the second, so 12:00:05.123 matches
                    // 12:00:05.900; the first match wins, and server rows with no match are
                    // skipped.
                    for (location in response.body()!!) {
                        val dbRecord = dbRecords.firstOrNull {
                            DateTime(it.locationDate!!).withMillisOfSecond(0)
                                .isEqual(DateTime(location.locationDate!!).withMillisOfSecond(0))
                        }
                        if (dbRecord != null) {
                            dbRecord.batchID = location.batchID
                            dbRecord.save()
                        }
                    }

                    if (isFirstTime) {
                        // Posted as sticky, so subscribers that register later still receive it.
                        EventBus.getDefault().postSticky(IsNeedToReloadDashboard())
                    }
                    onComplete?.invoke()
                } else {
                    // On a non-2xx response, all posted rows stay unsent.
                    onComplete?.invoke()
                }
            }
        })
    }

    /**
     * Returns Constants.OTHER_STATE_ID whenever there is no exact match; outside the US and
     * Canada, the matched row stands for the country itself.
     */
    private fun getState(currentLocation: Address): Int {

        when(currentLocation.countryCode) {
            "US" -> {
                // An adminArea longer than two characters is matched by name, otherwise by code,
                // so "California" is matched by name and "CA" by code.
                val needToFindByName = !currentLocation.adminArea.isNullOrEmpty() && currentLocation.adminArea.length>2
                val currentState = CountryStateModel().queryFirst {
                    equalTo(if (needToFindByName) "name" else "code", currentLocation.adminArea)
                }
                val stateId = currentState?.stateID
                // A stateID of 0 is treated the same as no match.
                if(stateId == null || stateId == 0){
                    return Constants.OTHER_STATE_ID  //marks that state is not found exactly
                } else {
                    return stateId
                }
            }
            "CA" -> {
                // Canadian provinces use the same name-or-code rule as US states.
                val needToFindByName = !currentLocation.adminArea.isNullOrEmpty() && currentLocation.adminArea.length>2
                val currentState = CountryStateModel().queryFirst {
                    equalTo(if (needToFindByName) "name" else "code", currentLocation.adminArea)
                }
                val stateId = currentState?.stateID
                if(stateId == null || stateId == 0){
                    return Constants.OTHER_STATE_ID  //marks that state is not found exactly
                } else {
                    return stateId
                }
            }
            else -> {
                // Converts the geocoder's country code with getThreeSymbolCode and falls back to
                // the raw code; if there is no code at all, matching is by name only.
                val country =
                    if (currentLocation.countryCode == null) null
                    else getThreeSymbolCode(currentLocation.countryCode) ?: currentLocation.countryCode


                // Loads every row and scans them in memory; a row with a null code throws.
                val currentState = if (country == null) null else CountryStateModel().queryAll().firstOrNull {
                    it.code!!.contentEquals(country)
                }

                if (currentState == null) {
                    // When the code finds no row, the geocoder's country name is matched against
                    // the stored names.
                    val state = CountryStateModel().queryFirst { equalTo("name", currentLocation.countryName) }

                    val stateId = state?.stateID
                    if(stateId == null || stateId == 0){
                        return Constants.OTHER_STATE_ID  //marks that state is not found exactly
                    } else {
                        return stateId
                    }
                } else {
                    val stateId = currentState.stateID
                    // A code match counts only if the stored name also equals the geocoder's
                    // country name exactly, so a name spelled differently gives OTHER_STATE_ID.
                    if(stateId == null || stateId == 0 || (currentState.name != currentLocation.countryName)){
                        return Constants.OTHER_STATE_ID  //marks that state is not found exactly
                    } else {
                        return stateId
                    }
                }
            }
        }
    }

    /**
     * Unlike sendLocations, this sets the resolved flag, so each log row is looked up only until
     * it succeeds; rows whose lookup throws stay unresolved.
     */
    private fun fillDBDataByGeocoder() {
        //LocationsDB model (that was saved in any case)
        val locations = LocationDBModel().query {
            equalTo("resolved", false)
        }

        val geocoder = Geocoder(context, Locale.US)

        //find and set country, city and state records to locations
        for (location in locations) {
            try {
                val addresses = geocoder.getFromLocation(location.latitude!!, location.longitude!!, 1)
                if (!addresses.isNullOrEmpty()) {
                    location.country = addresses[0].countryName
                    location.city = addresses[0].locality ?: addresses[0].subLocality ?: addresses[0].subAdminArea
                    location.stateID = getState(addresses[0])
                    location.zipcode = addresses[0].postalCode
                    location.resolved = true
                } else {
                    // An empty geocoder answer leaves this record to be looked up again next time;
                    // the others are still resolved and saved.
                    continue
                }

            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Timber.e(e)
            }
        }
        // Writes the whole queried list back, including rows that were not changed.
        locations.saveAll()
    }

    private fun millisToHours(millis: Long): Double {
        // For example, 5,400,000 ms is 1.5 hours.
        return millis / (60.0 * 60.0 * 1000.0)
    }

}
