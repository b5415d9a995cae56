/*
 * Builds the dashboard list for a picked year. It loads the user's timeline and stores it in
 * Realm, then adds alert rows based on subscription, device, location and notification state. In
 * actual mode it posts the day rows; in planned mode it first loads planning entries and merges
 * planned day counts into those rows. Control runs from getStatesAndAlerts to getUserTimeline,
 * updateModelAfterRequest and addAlertsToList, then either posts or goes on through
 * makePlannedRequest and makePlannedStatesModels. isSubscriptionExpired is set in addAlertsToList,
 * which runs before any day rows are added, and the flag decides whether they are added at all.
 */
package com.quavozo.taxbird.ui.fragments.main.actual

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.vicpin.krealmextensions.RealmConfigStore
import com.vicpin.krealmextensions.deleteAll
import com.vicpin.krealmextensions.hasPrimaryKey
import com.vicpin.krealmextensions.initPk
import com.vicpin.krealmextensions.isAutoIncrementPK
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.realm
import com.vicpin.krealmextensions.transaction
import com.quavozo.taxbird.DashboardTweaks
import com.quavozo.taxbird.dataflow.models.StateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.PlanningModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TimelineModel
import com.quavozo.taxbird.dataflow.models.responsemodel.queryAllVisible
import com.quavozo.taxbird.dataflow.models.utilities.DateRangeUtilities
import com.quavozo.taxbird.dataflow.models.utilities.getCountryNameForStateId
import com.quavozo.taxbird.dataflow.models.utilities.StateModelUtilities
import com.quavozo.taxbird.dataflow.models.utilities.TimelineUtilities
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.DateFormattingUtils
import com.quavozo.taxbird.util.DateUtilities
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.PushNotificationUtilities

import io.realm.Realm

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Results reach the UI only through the LiveData fields, and every value is posted, so callbacks
 * may deliver from any thread.
 */
class ActualListVM : BaseVM() {

    //Data
    val statesAndAlertsData : MutableLiveData<ArrayList<StateModel>> = MutableLiveData()
    /**
     * Receives the list position passed to setDeviceAsActive once the server call succeeds.
     */
    val activeDeviceData : MutableLiveData<Int> = MutableLiveData()
    /**
     * Receives the location alert position when checkLocation finds location enabled.
     */
    val locationData : MutableLiveData<Int> = MutableLiveData()
    /**
     * Receives the notification alert position once no permission prompt is needed.
     */
    val notificationData : MutableLiveData<Int> = MutableLiveData()
    /**
     * updateSubsItem posts 0 here.
     */
    val subsData : MutableLiveData<Int> = MutableLiveData()

    /**
     * Queried once when the view model is built, so each load reuses these visible regions rather
     * than re-reading them.
     */
    private val listOfTaxRegions = TaxRegionModel().queryAllVisible()

    /**
     * When true, the day rows are skipped and the posted list holds only alert rows.
     */
    private var isSubscriptionExpired = false

    fun updateSubsItem(){
        subsData.postValue(0)
    }

    private val daysMap = HashMap<String,Int>()

    /**
     * Entry point for the dashboard list. daysMap and the subscription state are reset on every
     * call so nothing carries over from a previous load, year or mode.
     */
    fun getStatesAndAlerts(context: Context, isActual : Boolean, pickedYear: String){
        // A new list on each call, so every post hands the UI a separate list object.
        val listOfStates : ArrayList<StateModel> = ArrayList()
        daysMap.clear()
        isSubscriptionExpired = false
        getUserTimeline(pickedYear, isActual, listOfStates, context)
    }

    private fun getUserTimeline(pickedYear: String, isActual: Boolean, listOfStates: ArrayList<StateModel>, context: Context) {

        // The year comes from the device calendar in its default time zone.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // For the current year the range ends at the time given by DateUtilities; for a future
        // year both ends are the start of that year; for a past year it runs to the end of the
        // year.
        val rangeEnd = when {
            // pickedYear.toInt() throws NumberFormatException when pickedYear is not numeric.
            // Picking an earlier year falls to the else branch, so the range covers that whole
            // year.
            currentYear == pickedYear.toInt() -> {
                DateUtilities.getTimeForActualRequest()
            }
            currentYear < pickedYear.toInt() -> {
                DateRangeUtilities.startOfYear(pickedYear.toInt())
            }
            else -> {
                DateRangeUtilities.endOfYear(pickedYear.toInt())
            }
        }
        val rangeStart = DateRangeUtilities.startOfYear(pickedYear.toInt())

        // rangeEnd is passed on as fromDate, and the planned request starts from it when the
        // picked year is not in the past.
        processAsyncProviderCall(
            {dataManager.getUserTimeline(rangeStart, rangeEnd)},
            { it ->
                TimelineModel().deleteAll()
                // Stored timelines were deleted just above, so an empty response leaves the store
                // empty; otherwise every entry is written in one transaction.
                if (it.isNotEmpty()) {
                    // Uses the Realm configuration registered for TimelineModel, or the default
                    // instance when none is registered.
                    val configuration = RealmConfigStore.fetchConfiguration(TimelineModel::class.java)
                    val realm = configuration?.realm() ?: Realm.getDefaultInstance()
                    realm.transaction { r -> r.run {
                        // Only the first element is checked; initPk then assigns keys across the
                        // whole list.
                        if (it.first().isAutoIncrementPK()) {
                            it.initPk(this)
                        }
                        it.forEach {
                            when {
                                // Entries with a primary key are upserted, so a repeated key
                                // replaces the stored row instead of failing.
                                it.hasPrimaryKey(this) -> copyToRealmOrUpdate(it)
                                else -> copyToRealm(it)
                            }
                        }
                    } }
                }
                // Applied after the Realm write, to the list that goes on to build the rows.
                TimelineUtilities.collapseSubRegions(it)
                updateModelAfterRequest(it, false, context, listOfStates, isActual, pickedYear, rangeEnd, currentYear)
            }, {
                // On failure, entries for the same range come from DateFormattingUtils and follow
                // the same path, so a list is still posted before onError runs.
                val listOfTimelineEntries = DateFormattingUtils.returnFilteredTimelines(rangeStart, rangeEnd)
                TimelineUtilities.collapseSubRegions(listOfTimelineEntries)
                updateModelAfterRequest(listOfTimelineEntries, false, context, listOfStates, isActual, pickedYear, rangeEnd, currentYear)
                onError(it)
            }, showProgress = true)
    }

    private fun updateModelAfterRequest(listOfTimelineEntries: ArrayList<TimelineModel>, isNeedToAddMissingAlert: Boolean, context: Context, listOfStates: ArrayList<StateModel>, isActual: Boolean, pickedYear: String, fromDate: String, currentYear: Int){
        //Add Missing Alert
        val isMissing = listOfTimelineEntries.find { it.type == "Missing" } != null || isNeedToAddMissingAlert
        // Missing entries become a single alert row and are removed so they never turn into day
        // rows.
        listOfTimelineEntries.removeAll { it.type == "Missing" }

        //Add Alerts
        addAlertsToList(context, isMissing, listOfStates)

        // Actual mode posts at once; planned mode posts only after the planning request finishes.
        if(isActual){
            //Update Views and past/present days
            if (!isSubscriptionExpired)
                listOfStates.addAll(StateModelUtilities.makeActualDaysStateModels(listOfTimelineEntries, pickedYear))
            statesAndAlertsData.postValue(listOfStates)
        } else {
            makePlannedRequest(listOfStates, listOfTimelineEntries, pickedYear, fromDate, currentYear)
        }

    }

    private fun addAlertsToList(context: Context, isMissing: Boolean, listOfStates: ArrayList<StateModel>) {

        val userModel = dataManager.userModel
        // Sets the Joda default zone to UTC for the whole process, which affects every later
        // DateTime built without an explicit zone.
        DateTimeZone.setDefault(DateTimeZone.UTC)
        // Milliseconds until expiration; zero or less means expired. userModel and expirationDate
        // are asserted non-null and throw if missing.
        val diff = DateTime(userModel!!.expirationDate!!).minus(DateTime.now(DateTimeZone.UTC).millis).millis
        val diffDays = DateUtilities.getDaysFromMillis(diff)

        // With a store product ID, an expired subscription adds a -1 row and sets the flag, and
        // diffDays of 4 adds a row carrying 4. Beyond 10 days no subscription row is added.
        // Without a store product ID, a row is always added.
        if(!userModel.storeProductID.isNullOrEmpty()){
            when {
                diff <= 0 -> {
                    listOfStates.add(StateModel(0, null, null, null, -1))
                    isSubscriptionExpired = true
                }
                diffDays <= 10 -> listOfStates.add(StateModel(0, null, null, null, diffDays.toInt()))
            }
        } else {
            if(diff <= 0) isSubscriptionExpired = true
            listOfStates.add(StateModel(0, 52, null, null, diffDays.toInt()))
        }
        // Rows are appended in type order 1 to 5 after the subscription row, so alerts always come
        // before the day rows.
        if (isMissing) listOfStates.add(StateModel(1))

        // Shown when this device is not the active one and dataManager still asks for the alert.
        if(userModel.currentUserDeviceID != userModel.activeUserDeviceID && dataManager.isNeedToShowAlertActiveDevice())
            listOfStates.add(StateModel(2))

        // Shown only on the active device, when location is off or DashboardTweaks forces the
        // badge.
        if(userModel.currentUserDeviceID == userModel.activeUserDeviceID && (!MiscellaneousUtils.isLocationStatusEnabled(context) || DashboardTweaks.alwaysShowLocationPermissionBadge))
            listOfStates.add(StateModel(3))

        // When no prompt is needed, the asked flag is recorded once so later loads skip the write.
        if (PushNotificationUtilities.shouldAskNotificationPermission(context, dataManager))
            listOfStates.add(StateModel(4))
        else if (!PushNotificationUtilities.hasAskedNotificationPermissions(dataManager))
            PushNotificationUtilities.setHasAskedNotificationPermission(true, dataManager)

        // Added on every load, whatever the other alerts were.
        listOfStates.add(StateModel(5))
    }

    private fun makePlannedRequest(listOfStates: ArrayList<StateModel>, listOfTimelineEntries: ArrayList<TimelineModel>, pickedYear: String, fromDate: String, currentYear: Int){

        // A past year plans from its start. Otherwise planning starts at the end of the actual
        // range, so planned days follow the actual ones.
        val fromDatePlanned = if(currentYear > pickedYear.toInt()) DateRangeUtilities.startOfYear(pickedYear.toInt()) else fromDate
        val toDate = DateRangeUtilities.endOfYear(pickedYear.toInt())
        processAsyncProviderCall(
            { dataManager.getUserPlanning(fromDatePlanned, toDate) },
            {
                // Unlike timelines, stored plannings are not cleared first, so rows are only added
                // or upserted.
                if (it.isNotEmpty()) {
                    val configuration = RealmConfigStore.fetchConfiguration(PlanningModel::class.java)
                    val realm = configuration?.realm() ?: Realm.getDefaultInstance()
                    realm.transaction { r -> r.run {
                        if (it.first().isAutoIncrementPK()) {
                            it.initPk(this)
                        }
                        it.forEach {
                            when {
                                it.hasPrimaryKey(this) -> copyToRealmOrUpdate(it)
                                else -> copyToRealm(it)
                            }
                        }
                    } }
                }
                makePlannedStatesModels(listOfStates, listOfTimelineEntries, it, fromDatePlanned, pickedYear)
            }, {
                // Falls back to DateFormattingUtils plannings for the same range, posts the list,
                // then reports the error.
                val listPlanning = DateFormattingUtils.returnFilteredPlannings(fromDatePlanned, toDate)
                makePlannedStatesModels(listOfStates, listOfTimelineEntries, listPlanning, fromDatePlanned, pickedYear)
                onError(it)
            }, showProgress = true)
    }

    internal fun makePlannedStatesModels(listOfStates: ArrayList<StateModel>, listOfTimelineEntries: ArrayList<TimelineModel>, listPlanning: ArrayList<PlanningModel>, fromDatePlanned: String, year: String) {

        // Rebuilt from the entries; these rows receive the planned day counts.
        val listOfActualStates : List<StateModel> = StateModelUtilities.makeActualDaysStateModels(listOfTimelineEntries, year)

        // Distinct state IDs in first-seen order; null can be one of them.
        val stateIDList = ArrayList<Int?>()
        listOfActualStates.forEach {
            if (!stateIDList.contains(it.stateID))
                stateIDList.add(it.stateID)
        }

        // Regions that allow subregions; isVisible is asserted non-null.
        val listTaxRegionsWithSubregionsAllowed = listOfTaxRegions.filter{ it.containsStates == true && it.isVisible!! }
        var listCountryNames : ArrayList<String> = ArrayList()
        listTaxRegionsWithSubregionsAllowed.forEach {
            // Country names for those regions; a null name throws.
            val name = CountryStateModel().getCountryNameForStateId(it.stateID!!)
            listCountryNames.add(name!!)
        }

        // A planning for a state with no actual row loses its stateID unless that state's country
        // is in listCountryNames. If null is in stateIDList, such entries are counted toward the
        // null row.
        for(planning in listPlanning){
            if(!stateIDList.contains(planning.stateID)){
                val state = CountryStateModel().queryFirst { equalTo("stateID", planning.stateID) }
                if(!listCountryNames.any { it == state?.country }){
                    planning.stateID = null
                }
            }
        }

        for(stateID in stateIDList){
            val taxRegion = TaxRegionModel().queryFirst { equalTo("stateID", stateID) }
            val countryName = stateID?.let { CountryStateModel().getCountryNameForStateId(it) }
            val list : List<PlanningModel>
            // A region without subregions matches plannings by exact stateID; otherwise it takes
            // every state of that country.
            if(taxRegion == null || taxRegion.containsStates != true){
                list = listPlanning.filter { it.stateID == stateID }
            } else {
                val ids : ArrayList<Int> = ArrayList()
                val listAllState = CountryStateModel().query { equalTo("country", countryName) }
                listAllState.forEach {
                    ids.add(it.stateID!!)
                }
                list = listPlanning.filter { ids.contains(it.stateID) }
            }
            // Holds the end day of the previous entry, starting at 0, so back-to-back entries
            // ending on the same day are not counted twice.
            var toDate : Long = 0
            val days = list.sumBy {
                val prevDate = toDate
                val timeCurrent = DateUtilities.getMillisFromSimpleDate(fromDatePlanned)
                // A planning that starts before fromDatePlanned is clipped to it, which changes
                // startDate on the model itself.
                if(Date(timeCurrent) > Date(DateUtilities.getMillisFromServerTime(it.startDate!!))){
                    it.startDate = DateUtilities.getServerTimeFromSimpleDate(fromDatePlanned)
                }
                // Both ends are truncated to the start of the day before counting.
                toDate = MiscellaneousUtils.getTimeAtStartOfDay(DateUtilities.getMillisFromServerTime(it.endDate!!))
                val fromDate = MiscellaneousUtils.getTimeAtStartOfDay(DateUtilities.getMillisFromServerTime(it.startDate!!))

                // Adding 12 hours rounds the span to the nearest day; +1 counts both ends. A start
                // on day 3 and an end on day 5 gives 2 days plus 12 hours, so toDays returns 2 and
                // the count is 3. The +1 is dropped when compareDatesInLong matches prevDate and
                // toDate.
                if(!DateFormattingUtils.compareDatesInLong(prevDate, toDate))
                    (TimeUnit.MILLISECONDS.toDays(toDate - fromDate + TimeUnit.HOURS.toMillis(12)) + 1).toInt()
                else
                    (TimeUnit.MILLISECONDS.toDays(toDate - fromDate + TimeUnit.HOURS.toMillis(12))).toInt()
            }
            val stateModelFound = listOfActualStates.firstOrNull { it.stateID == stateID }
            // Type 7 marks the row as planned; its day count and isActual flag change to match.
            stateModelFound?.type = 7
            stateModelFound?.daysPlanned = days
            stateModelFound?.isActual = false
        }

        // Skipped when addAlertsToList found the subscription expired, leaving only the alert
        // rows.
        if (!isSubscriptionExpired)
            listOfStates.addAll(listOfActualStates)
        statesAndAlertsData.postValue(listOfStates)

    }

    /**
     * Stores the returned user model so the next addAlertsToList compares the updated device IDs.
     */
    fun setDeviceAsActive(pos : Int) {
        processAsyncProviderCall(
            { dataManager.putActiveUserDevice() },
            {
                dataManager.userModel = it
                activeDeviceData.postValue(pos)
            },
            {
                onError(it)
            }, showProgress = true)
    }

    fun checkLocation(context: Context, locationAlertPos: Int) {
        // Nothing is posted while location stays off, so the alert row remains.
        if (MiscellaneousUtils.isLocationStatusEnabled(context)) {
            locationData.postValue(locationAlertPos)
        }
    }

    fun checkNotificationPermission(context: Context, notificationAlertPosition: Int) {
        // Posts only once no prompt is needed, so the UI can drop the notification alert.
        if (!PushNotificationUtilities.shouldAskNotificationPermission(context, dataManager)) {
            notificationData.postValue(notificationAlertPosition)
        }
    }

}
