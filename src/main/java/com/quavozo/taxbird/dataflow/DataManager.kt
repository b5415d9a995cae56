/*
 * Acts as the app's single data facade behind IDataManager. Remote calls are handed to Api and
 * their Deferred results are returned unchanged. Small flags, tokens and last-update times go to
 * IUserStorage. Cached entities are written to Realm: the list writers each open a Realm for the
 * model class, run one transaction that assigns auto-increment keys when needed and inserts or
 * upserts each model, and then record an update time in storage. The only in-memory state is a
 * blocking flag, which is combined with the stored international-update flag.
 */
package com.quavozo.taxbird.dataflow

import com.vicpin.krealmextensions.RealmConfigStore
import com.vicpin.krealmextensions.deleteAll
import com.vicpin.krealmextensions.hasPrimaryKey
import com.vicpin.krealmextensions.initPk
import com.vicpin.krealmextensions.isAutoIncrementPK
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.realm
import com.vicpin.krealmextensions.save
import com.vicpin.krealmextensions.transaction
import com.quavozo.taxbird.dataflow.models.CountryWithSubregionMappingModel
import com.quavozo.taxbird.dataflow.models.ThresholdRequest
import com.quavozo.taxbird.dataflow.models.YearlyReportModel
import com.quavozo.taxbird.dataflow.models.enumerabletypes.AccuracyThresholdValue
import com.quavozo.taxbird.dataflow.models.responsemodel.AlertsModel
import com.quavozo.taxbird.dataflow.models.responsemodel.AlertsResponseModel
import com.quavozo.taxbird.dataflow.models.responsemodel.AllCountriesResponse
import com.quavozo.taxbird.dataflow.models.responsemodel.AllResidencesAndTaxRegionsModel
import com.quavozo.taxbird.dataflow.models.responsemodel.ChangePassModel
import com.quavozo.taxbird.dataflow.models.responsemodel.ConfigModel
import com.quavozo.taxbird.dataflow.models.responsemodel.Country
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.dataflow.models.responsemodel.EmailStatusModel
import com.quavozo.taxbird.dataflow.models.responsemodel.ErrorModel
import com.quavozo.taxbird.dataflow.models.responsemodel.ExceptionDayModel
import com.quavozo.taxbird.dataflow.models.responsemodel.LicenseAgreementModel
import com.quavozo.taxbird.dataflow.models.responsemodel.Location
import com.quavozo.taxbird.dataflow.models.responsemodel.NoteModel
import com.quavozo.taxbird.dataflow.models.responsemodel.PatchToInternationalModel
import com.quavozo.taxbird.dataflow.models.responsemodel.PlanningModel
import com.quavozo.taxbird.dataflow.models.responsemodel.PurchasesResponse
import com.quavozo.taxbird.dataflow.models.responsemodel.ResidenceModel
import com.quavozo.taxbird.dataflow.models.responsemodel.State
import com.quavozo.taxbird.dataflow.models.responsemodel.SubsModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.dataflow.models.responsemodel.TimelineModel
import com.quavozo.taxbird.dataflow.models.responsemodel.UserModel

import io.realm.Realm
import io.realm.RealmList

import kotlinx.coroutines.Deferred

import javax.inject.Inject

/**
 * Both collaborators are injected. Apart from blockUserWaitingForInternational, every value this
 * class returns comes from Api, storage or Realm, so it holds no cached copies of its own.
 */
class DataManager @Inject constructor(val api: Api, val storage: IUserStorage) : IDataManager {

    /**
     * Starts as true, so a user whose stored flag says an international update is needed counts as
     * blocked until unblockUserWaitingForInternationalUpdate clears it. Nothing here sets it back
     * to true, and it is not persisted, so each new DataManager instance starts blocked again.
     */
    private var blockUserWaitingForInternational = true

    override fun getLicenseAgreement(): Deferred<LicenseAgreementModel> = api.getLicenseAgreement()

    override fun getServerError(): Deferred<ErrorModel> = api.getServerError()

    override fun getCountryStates() = api.getCountryStates()

    override fun getAvailablePurchases(): Deferred<ArrayList<PurchasesResponse>> =
            api.getAvailablePurchases()

    override fun getConfigs() = api.getConfigs()

    override fun getUserEmailStatus(email: String) = api.getUserEmailStatus(email)

    override fun postSignUpUser(userModel: UserModel) = api.postSignUpUser(userModel)

    override fun postLogin(userModel: UserModel): Deferred<UserModel> = api.postLogin(userModel)

    override fun putForgotPassword(userEmail: String) = api.putForgotPassword(userEmail)

    override fun putUserResidences(residences: ArrayList<ResidenceModel>) =  api.putUserResidences(residences)

    override fun putUserTaxRegions(taxRegions: ArrayList<TaxRegionModel>) = api.putUserTaxRegions(taxRegions)

    override fun postUserResidences(residence: ResidenceModel) = api.postUserResidences(residence)

    override fun deleteUserLocationById(locationID: Int) = api.deleteUserLocationById(locationID)

    override fun postEmailVerification() = api.postEmailVerification()

    override fun postUserPurchase(subsModel: SubsModel) = api.postUserPurchase(subsModel)

    /**
     * The stored flag is checked at call time. When it is false, the exception is thrown
     * synchronously, before any request is made, instead of arriving through the Deferred, so
     * callers must guard the call itself. This method does not clear the stored flag after a
     * successful patch.
     */
    override fun patchUserToInternational() : Deferred<PatchToInternationalModel> =
        when(needToUpdateToInternational()) {
            true -> api.patchUserToInternational()
            else -> throw UnsupportedOperationException("The user is already updated to international")
        }

    override fun setNeedToUpdateToInternational(needsToUpdate : Boolean) = storage.setNeedToUpdateToInternational(needsToUpdate)

    override fun needToUpdateToInternational() : Boolean = storage.needToUpdateToInternational()

    override fun setAccuracyThreshold(threshold : AccuracyThresholdValue) =
        storage.setAccuracyThreshold(threshold)

    override fun accuracyThreshold() : AccuracyThresholdValue = storage.accuracyThreshold()

    /**
     * Both conditions must hold. If the stored flag is true and unblock was never called, the
     * result is true. If the stored flag is true and unblock was called, it is false. If the
     * stored flag is false, it is false whatever the in-memory flag says.
     */
    override fun isUserBlockedWaitingOnInternational(): Boolean {
        return needToUpdateToInternational() && blockUserWaitingForInternational
    }

    override fun getUserProfile() = api.getUserProfile()

    override fun deleteUserProfile() = api.deleteUserProfile()

    override fun putActiveUserDevice() = api.putActiveUserDevice()

    override fun putUpdateUserProfile(userInfo: UserModel) = api.putUpdateUserProfile(userInfo)

    override fun putChangePassword(changePass: ChangePassModel) = api.putChangePassword(changePass)

    override fun getUserLocations() = api.getUserLocations()

    override fun getTaxRegions() = api.getUserTaxRegions()

    override fun getUserTimeline(fromDate: String, toDate: String) = api.getUserTimeline(fromDate, toDate)

    override fun getUserPlanning(fromDate: String, toDate: String) = api.getUserPlanning(fromDate, toDate)

    override fun postUserTimeline(timelineDtos: ArrayList<TimelineModel>) =
            api.postUserTimeline(timelineDtos)

    /**
     * Parameter order differs from Api: the date range is passed first and the ID list last.
     */
    override fun deleteTimeline(timelineIDs: ArrayList<Int>, fromDate: String, toDate: String) =
            api.deleteTimeline(fromDate, toDate, timelineIDs)

    override fun deleteTimelineNote(timelineNoteID: Int, fromDate: String, toDate: String) =
            api.deleteTimelineNote(timelineNoteID, fromDate, toDate)

    override fun patchUserTimeline(timelineDtos: ArrayList<TimelineModel>) =
            api.patchUserTimeline(timelineDtos)

    override fun putUpdatedNote(timelineNoteDto: NoteModel) =
            api.putUpdatedNote(timelineNoteDto)

    override fun postCreateNote(timelineNoteDto: NoteModel) =
            api.postCreateNote(timelineNoteDto)

    /**
     * The name says post, but the request goes through putExceptionDays. The IDs and the date
     * range are wrapped into one ExceptionDayModel body.
     */
    override fun postExceptionTimeline(timelineIDs: List<Int>, fromDate: String, toDate: String) =
            api.putExceptionDays(ExceptionDayModel(timelineIDs, fromDate, toDate))

    /**
     * Uses the same ExceptionDayModel wrapping as postExceptionTimeline, so the IDs and the range
     * travel together in one body.
     */
    override fun deleteExceptionTimeline(timelineIDs: List<Int>, fromDate: String, toDate: String): Deferred<ArrayList<TimelineModel>> =
            api.deleteExceptionDays(ExceptionDayModel(timelineIDs, fromDate, toDate))

    override fun deletePlanning(planningID: Int, fromDate: String, toDate: String) =
            api.deletePlanning(planningID, fromDate, toDate)

    override fun postPlanning(fromDate: String, toDate: String, planningDto: PlanningModel) =
            api.postPlanning(fromDate, toDate, planningDto)

    override fun putUpdatePlanning(fromDate: String, toDate: String, planningDto: PlanningModel) =
            api.putUpdatePlanning(fromDate, toDate, planningDto)

    /**
     * Api expects the paging arguments before the date range, so the order is swapped here.
     */
    override fun getUserAlerts(fromDate: String, toDate: String,
                               pageNumber:Int, pageSize: Int) =
            api.getUserAlerts(pageNumber, pageSize, fromDate, toDate)

    override fun patchNotificationAsRead(notificationId: Int) =
            api.patchNotificationAsRead(notificationId)

    override fun deleteNotification(notificationId: Int) =
            api.deleteNotification(notificationId)

    override fun postMarkAllNotificationsAsRead() = api.postMarkAllNotificationsAsRead()

    override fun postDeleteAllNotifications() = api.postDeleteAllNotifications()

    override fun postUserReports(reportModel: YearlyReportModel) =
            api.postUserReports(reportModel)

    override var token: String
        get() = storage.token
        set(token) { storage.token = token }

    /**
     * The stored value may be null. The getter turns that into an empty string, so callers always
     * receive a non-null String.
     */
    override var pushToken: String
        get() = storage.pushToken.orEmpty()
        set(token) {
            storage.pushToken = token
        }

    /**
     * Replaces any stored license agreement with the given one.
     *
     * @param licenseAgreementModel The model to save
     */
    override fun setLicenseAgreement(licenseAgreementModel: LicenseAgreementModel) {
        // The empty instance only gives krealmextensions the LicenseAgreementModel type, so
        // deleteAll removes every stored row of that class. Deleting and saving are two separate
        // calls, not one shared transaction here.
        val helper = LicenseAgreementModel()
        helper.deleteAll()
        licenseAgreementModel.save()
    }

    /**
     * Kept in storage rather than Realm, unlike userModel, so the two user values are persisted
     * independently.
     */
    override var regUserModel: UserModel?
        get() = storage.regModel
        set(userModel) { storage.regModel = userModel }

    /**
     * Reads the first stored user, or null when none is saved, for example after logOutUser.
     * Setting saves the user; the profile refresh time is recorded only after the save returns.
     */
    override var userModel: UserModel?
        get() = UserModel().queryFirst()
        set(userModel) {
            // Assigning null throws NullPointerException at the !!, before anything is saved, so
            // no refresh time is recorded in that case.
            userModel!!.save()
            storage.setProfileLastUpdateTime(System.currentTimeMillis())
        }

    /**
     * An empty list skips Realm entirely, yet the update time is still stamped. An empty server
     * answer therefore counts as a completed refresh, and already stored configs are kept.
     */
    override fun setConfigModels(configs: ArrayList<ConfigModel>) {
        // The Realm comes from the configuration registered for ConfigModel in RealmConfigStore,
        // or from the default instance when none is registered. initPk runs only if the first
        // element uses an auto-increment key, and the list holds a single model type.
        if (configs.isNotEmpty()) {
            (RealmConfigStore.fetchConfiguration(ConfigModel::class.java)?.realm() ?: Realm.getDefaultInstance()).transaction { realm ->
                if (configs.first().isAutoIncrementPK()) configs.initPk(realm)
                // copyToRealmOrUpdate needs a primary key, which Realm enforces. It replaces a
                // stored row with the same key, so a repeated download updates rows instead of
                // failing. Without a key, copyToRealm always inserts, so calling this twice keeps
                // both copies.
                configs.forEach { model ->
                    when (model.hasPrimaryKey(realm)) {
                        true -> realm.copyToRealmOrUpdate(model)
                        else -> realm.copyToRealm(model)
                    }
                }
            }
        }
        // Stamped after the transaction returns, so a throwing transaction leaves the previous
        // update time in place.
        storage.setConfigsLastUpdateTime(System.currentTimeMillis())
    }

    /**
     * Flattens the response into rows. For example, a country with ID 10 and locations 101 and 102
     * yields three CountryStateModel rows plus a mapping (10, [101, 102]). A country whose
     * locations are null or empty yields one row and no mapping.
     */
    override fun setCountryStates(countryStates: ArrayList<AllCountriesResponse>) {
        val states = ArrayList<CountryStateModel>()
        val mapping = ArrayList<CountryWithSubregionMappingModel>()
        countryStates.forEach {
            // The country itself always becomes a non-state row keyed by its countryID, even when
            // it has locations.
            states.add(it.mapToState())

            when (val locations = it.locations) {
                // Matching against emptyList relies on List equality, so any empty list, whatever
                // its class, takes the same do-nothing branch as null.
                null, emptyList<Location>() -> {}
                else -> {
                    // Each location receives its parent country's name, which is stored in the
                    // row's country field.
                    locations.forEach { state -> states.add(state.mapToState(it.name)) }
                    // The location stateIDs are copied into a RealmList in the order the response
                    // lists them.
                    mapping.add(CountryWithSubregionMappingModel(
                            it.countryID,
                            RealmList<Int>().apply { addAll(locations.map { location -> location.stateID }) }
                    ))
                }
            }
        }
        // States and mappings are written in two separate transactions, each on the Realm for its
        // own class. A failure in the second leaves the first already committed.
        if (states.isNotEmpty()) {
            (RealmConfigStore.fetchConfiguration(CountryStateModel::class.java)?.realm() ?: Realm.getDefaultInstance()).transaction { realm ->
                if (states.first().isAutoIncrementPK()) states.initPk(realm)
                states.forEach { model ->
                    when (model.hasPrimaryKey(realm)) {
                        true -> realm.copyToRealmOrUpdate(model)
                        else -> realm.copyToRealm(model)
                    }
                }
            }
        }
        // This is skipped when no country had locations, so earlier mapping rows are then left
        // untouched.
        if (mapping.isNotEmpty()) {
            (RealmConfigStore.fetchConfiguration(CountryWithSubregionMappingModel::class.java)?.realm() ?: Realm.getDefaultInstance()).transaction { realm ->
                if (mapping.first().isAutoIncrementPK()) mapping.initPk(realm)
                mapping.forEach { model ->
                    when (model.hasPrimaryKey(realm)) {
                        true -> realm.copyToRealmOrUpdate(model)
                        else -> realm.copyToRealm(model)
                    }
                }
            }
        }

        // Stamped only after both writes return without throwing.
        storage.setCountryStatesLastUpdateTime(System.currentTimeMillis())
    }

    /**
     * A country row uses the same value for both country and name. informationText2, stateURL and
     * ordinal are not set, so they keep CountryStateModel's defaults.
     */
    private fun AllCountriesResponse.mapToState() = CountryStateModel().also { state ->
        state.stateID = countryID
        state.country = name
        state.name = name
        state.code = code
        state.informationText1 = informationText1
        state.isCustomizableThreshold = isCustomizableThreshold
        state.tresholdDays = tresholdDays
        state.isState = false
        state.isFake = isFake
    }

    /**
     * A location row carries its own stateID and code, plus the parent name passed in as country.
     */
    private fun Location.mapToState(country: String) = CountryStateModel().also { state ->
        state.stateID = stateID
        state.country = country
        state.code = code
        state.informationText1 = informationText1
        state.informationText2 = informationText2
        state.isCustomizableThreshold = isCustomizableThreshold
        state.tresholdDays = thresholdDays
        state.stateURL = stateURL
        // An entire-country location is stored as a non-state row named after the country, with no
        // ordinal. Otherwise it is a state row with its own name and ordinal. For example, a
        // location named with isEntireCountry false keeps its name, while the same location with
        // isEntireCountry true would show the country's name.
        when (isEntireCountry) {
            true -> {
                state.isState = false
                state.name = country
            }
            false -> {
                state.isState = true
                state.name = name
                state.ordinal = ordinal
            }
        }
        state.isFake = isFake
    }

    /**
     * Only the country-state update time in storage is cleared. Cached Realm rows are not touched
     * here.
     */
    override fun setRequireCountryStateUpdate() {
        storage.clearCountryStatesLastUpdateTime()
    }

    override fun isNeedToUpdateProfile(): Boolean {
        return storage.isNeedToUpdateProfile()
    }

    override fun isNeedToUpdateConfigs(): Boolean {
        return storage.isNeedToUpdateConfigs()
    }

    override fun isNeedToUpdateCountryStates(): Boolean {
        return storage.isNeedToUpdateCountryStates()
    }

    /**
     * Matches on the settingName field; if several rows match, only the first is used. Returns
     * an empty string when no config with that name is stored.
     */
    override fun getConfigValue(configName: String): String {
        // The field name is passed as a string, so renaming settingName on ConfigModel is not
        // caught at compile time. Realm rejects an unknown field name when the query runs.
        val mConfig = ConfigModel().queryFirst<ConfigModel> {
            equalTo("settingName", configName) }
        return mConfig?.settingValue.orEmpty()
    }

    override fun setIsPushesEnabled(isEnabled: Boolean) {
        storage.setIsPushesEnabled(isEnabled)
    }

    override fun isPushesEnabled(): Boolean {
        return storage.isPushesEnabled()
    }

    override var hasAskedForPushPermission: Boolean
        get() = storage.hasAskedForPushPermission
        set(hasAsked) {
            storage.hasAskedForPushPermission = hasAsked
        }

    override var mustUpdateFcmToken: Boolean
        get() = storage.mustUpdateFcmToken
        set(mustUpdate) {
            storage.mustUpdateFcmToken = mustUpdate
        }

    override fun setIsNeedToShowAlertActiveDevice(isNeedToShow: Boolean) {
        storage.setIsNeedToShowAlertActiveDevice(isNeedToShow)
    }

    override fun isNeedToShowAlertActiveDevice(): Boolean {
        return storage.isNeedToShowAlertActiveDevice()
    }

    /**
     * Merges into the stored residences. Rows missing from the list stay in Realm. Use
     * setUserResidencesWithFullReplace when removed locations must disappear.
     */
    override fun setUserResidences(residences: ArrayList<ResidenceModel>) {
        if (residences.isNotEmpty()) {
            (RealmConfigStore.fetchConfiguration(ResidenceModel::class.java)?.realm() ?: Realm.getDefaultInstance()).transaction { realm ->
                if (residences.first().isAutoIncrementPK()) residences.initPk(realm)
                residences.forEach { model ->
                    when (model.hasPrimaryKey(realm)) {
                        true -> realm.copyToRealmOrUpdate(model)
                        else -> realm.copyToRealm(model)
                    }
                }
            }
        }

        storage.setUserResidencesLastUpdateTime(System.currentTimeMillis())
    }

    /**
     * Like setUserResidences, this upserts or inserts without deleting tax regions that are absent
     * from the list.
     */
    override fun setUserTaxRegions(taxRegions: ArrayList<TaxRegionModel>) {
        if (taxRegions.isNotEmpty()) {
            (RealmConfigStore.fetchConfiguration(TaxRegionModel::class.java)?.realm() ?: Realm.getDefaultInstance()).transaction { realm ->
                if (taxRegions.first().isAutoIncrementPK()) taxRegions.initPk(realm)
                taxRegions.forEach { model ->
                    when (model.hasPrimaryKey(realm)) {
                        true -> realm.copyToRealmOrUpdate(model)
                        else -> realm.copyToRealm(model)
                    }
                }
            }
        }

        storage.setUserTaxRegionsLastUpdateTime(System.currentTimeMillis())
    }

    /**
     * The table is emptied first and separately from the insert transaction. With an empty list,
     * the result is no stored residences and a fresh update time. If the insert throws, the table
     * stays empty.
     */
    override fun setUserResidencesWithFullReplace(residences: ArrayList<ResidenceModel>) {
        ResidenceModel().deleteAll()
        if (residences.isNotEmpty()) {
            (RealmConfigStore.fetchConfiguration(ResidenceModel::class.java)?.realm() ?: Realm.getDefaultInstance()).transaction { realm ->
                if (residences.first().isAutoIncrementPK()) residences.initPk(realm)
                residences.forEach { model ->
                    when (model.hasPrimaryKey(realm)) {
                        true -> realm.copyToRealmOrUpdate(model)
                        else -> realm.copyToRealm(model)
                    }
                }
            }
        }
        storage.setUserResidencesLastUpdateTime(System.currentTimeMillis())
    }

    /**
     * Follows the same delete-then-insert order as the residences version, with the same
     * empty-list result: no rows and a new timestamp.
     */
    override fun setUserTaxRegionsWithFullReplace(taxRegions: ArrayList<TaxRegionModel>) {
        TaxRegionModel().deleteAll()
        if (taxRegions.isNotEmpty()) {
            (RealmConfigStore.fetchConfiguration(TaxRegionModel::class.java)?.realm() ?: Realm.getDefaultInstance()).transaction { realm ->
                if (taxRegions.first().isAutoIncrementPK()) taxRegions.initPk(realm)
                taxRegions.forEach { model ->
                    when (model.hasPrimaryKey(realm)) {
                        true -> realm.copyToRealmOrUpdate(model)
                        else -> realm.copyToRealm(model)
                    }
                }
            }
        }
        storage.setUserTaxRegionsLastUpdateTime(System.currentTimeMillis())
    }

    /**
     * Residences are replaced before tax regions, each with its own delete, insert and timestamp.
     * If the second step throws, the residences are already replaced. The ArrayList copies exist
     * only because both setters take ArrayList.
     */
    override fun setUserResidencesAndTaxRegionWithFullReplace(residencesAndTaxRegions: AllResidencesAndTaxRegionsModel) {
        setUserResidencesWithFullReplace(ArrayList(residencesAndTaxRegions.locations))
        setUserTaxRegionsWithFullReplace(ArrayList(residencesAndTaxRegions.taxRegions))
    }

    override fun isNeedToUpdateUserResidences(): Boolean {
        return storage.isNeedToUpdateUserResidences()
    }

    override fun isNeedToUpdateUserTaxRegions(): Boolean {
        return storage.isNeedToUpdateUserTaxRegions()
    }

    override fun setIsLocationJobRunning(isRunning: Boolean) {
        storage.setIsLocationJobRunning(isRunning)
    }

    override fun isLocationJobRunning(): Boolean {
        return storage.isLocationJobRunning()
    }

    /**
     * Only the time is stamped here; purchases themselves are not cached by this class.
     */
    override fun setUserPurchasesLastUpdateTime() {
        storage.setUserPurchasesLastUpdateTime(System.currentTimeMillis())
    }

    override fun isNeedToUpdateUserPurchases(): Boolean {
        return storage.isNeedToUpdateUserPurchases()
    }

    override fun setIsNeedToStartLocJob(isNeedToStart: Boolean) {
        return storage.setIsNeedToStartLocJob(isNeedToStart)
    }

    override fun isNeedToStartLocJob(): Boolean {
        return storage.isNeedToStartLocJob()
    }

    override fun getCountriesList(): Deferred<ArrayList<Country>> =
            api.getCountriesList()

    override fun getPlacesList(id: Int, includeEntireCountry: Boolean): Deferred<ArrayList<State>> =
            api.getPlacesList(id, includeEntireCountry)

    override fun putThreshold(id: Int, body: ThresholdRequest): Deferred<ArrayList<TaxRegionModel>> =
            api.putThreshold(id, body)

    /**
     * Storage is cleared first, then every UserModel row is deleted, so the userModel getter
     * returns null afterwards. Configs, country states, residences, tax regions, the license
     * agreement and the in-memory blocking flag are not reset here.
     */
    override fun logOutUser() {
        storage.clearUser()
        UserModel().deleteAll()
    }

    /**
     * This is a one-way switch for the lifetime of this instance.
     * isUserBlockedWaitingOnInternational returns false from now on, even if the stored flag is
     * still true.
     */
    override fun unblockUserWaitingForInternationalUpdate() {
        blockUserWaitingForInternational = false
    }
}
