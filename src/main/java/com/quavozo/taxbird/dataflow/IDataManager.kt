/*
 * Defines the app's data layer contract: network operations that mostly mirror Api, combined with
 * locally held user state such as the token, cached user models, refresh checks and feature flags.
 * Server calls return Deferred to be awaited, while the local getters, setters and checks are
 * synchronous. Several methods take different arguments from their Api counterparts, so an
 * implementation must build request bodies or pick the HTTP call itself. Many checks and setters
 * have matching members in IUserStorage, which suggests storage as the place the local state is
 * kept.
 */
package com.quavozo.taxbird.dataflow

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
import com.quavozo.taxbird.dataflow.models.responsemodel.EmailStatusModel
import com.quavozo.taxbird.dataflow.models.responsemodel.ErrorModel
import com.quavozo.taxbird.dataflow.models.responsemodel.LicenseAgreementModel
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

import java.util.ArrayList

import kotlinx.coroutines.Deferred

interface IDataManager {

    /**
     * Two separate nullable user slots; null means no model is held in that slot.
     */
    var regUserModel: UserModel?

    var userModel: UserModel?

    var token: String

    /**
     * Each isNeedToUpdate* check answers synchronously, and IUserStorage pairs matching checks
     * with last-update-time setters.
     */
    fun isNeedToUpdateProfile(): Boolean

    fun isNeedToUpdateUserPurchases(): Boolean

    fun isNeedToUpdateUserResidences(): Boolean

    fun postLogin(userModel: UserModel): Deferred<UserModel>

    fun getUserProfile(): Deferred<UserModel>

    fun getTaxRegions(): Deferred<ArrayList<TaxRegionModel>>

    fun postSignUpUser(userModel: UserModel): Deferred<UserModel>

    /**
     * Returns nothing and is not Deferred, so callers get no completion signal or server result
     * from it.
     */
    fun logOutUser()

    fun setUserResidencesWithFullReplace(
        residences: ArrayList<ResidenceModel>
    )

    fun getServerError(): Deferred<ErrorModel>

    /**
     * Takes timeline ids and a date window, whereas Api's exception-day endpoints (PUT and DELETE)
     * take an ExceptionDayModel body, so the implementation must build that model; Api has no POST
     * for exception days.
     */
    fun postExceptionTimeline(
        timelineIDs: List<Int>,
        fromDate: String,
        toDate: String
    ): Deferred<ArrayList<TimelineModel>>

    fun deleteExceptionTimeline(
        timelineIDs: List<Int>,
        fromDate: String,
        toDate: String
    ): Deferred<ArrayList<TimelineModel>>

    fun getUserPlanning(
        fromDate: String,
        toDate: String
    ): Deferred<ArrayList<PlanningModel>>

    fun deletePlanning(
        planningID: Int,
        fromDate: String,
        toDate: String
    ): Deferred<ArrayList<PlanningModel>>

    fun postPlanning(
        fromDate: String,
        toDate: String,
        planningDto: PlanningModel
    ): Deferred<ArrayList<PlanningModel>>

    fun putUpdatePlanning(
        fromDate: String,
        toDate: String,
        planningDto: PlanningModel
    ): Deferred<ArrayList<PlanningModel>>

    /**
     * Takes no argument; IUserStorage offers clearCountryStatesLastUpdateTime and
     * isNeedToUpdateCountryStates on the storage side.
     */
    fun setRequireCountryStateUpdate()

    fun postMarkAllNotificationsAsRead(): Deferred<ErrorModel>

    fun postDeleteAllNotifications(): Deferred<ErrorModel>

    fun postEmailVerification(): Deferred<ErrorModel>

    fun putForgotPassword(
        userEmail: String
    ): Deferred<ErrorModel>

    fun putUpdateUserProfile(
        userInfo: UserModel
    ): Deferred<UserModel>

    fun postUserResidences(
        residence: ResidenceModel
    ): Deferred<AllResidencesAndTaxRegionsModel>

    fun putUserResidences(
        residences: ArrayList<ResidenceModel>
    ): Deferred<AllResidencesAndTaxRegionsModel>

    fun deleteUserLocationById(
        locationID: Int
    ): Deferred<AllResidencesAndTaxRegionsModel>

    fun deleteUserProfile(): Deferred<UserModel>

    fun isUserBlockedWaitingOnInternational(): Boolean

    fun unblockUserWaitingForInternationalUpdate()

    fun needToUpdateToInternational(): Boolean

    fun setNeedToUpdateToInternational(needsToUpdate: Boolean)

    fun putActiveUserDevice(): Deferred<UserModel>

    fun getUserTimeline(
        fromDate: String,
        toDate: String
    ): Deferred<ArrayList<TimelineModel>>

    fun putChangePassword(
        changePass: ChangePassModel
    ): Deferred<ErrorModel>

    fun deleteNotification(
        notificationId: Int
    ): Deferred<ErrorModel>

    fun patchNotificationAsRead(
        notificationId: Int
    ): Deferred<AlertsModel>

    /**
     * The default page size here is 30, unlike Api's Integer.MAX_VALUE. Kotlin overrides inherit
     * these defaults and cannot redeclare them, so callers that go through this interface get 30
     * unless they pass a size.
     */
    fun getUserAlerts(
        fromDate: String,
        toDate: String,
        pageNumber: Int = 1,
        pageSize: Int = 30
    ): Deferred<AlertsResponseModel>

    fun getUserLocations(): Deferred<ArrayList<ResidenceModel>>

    fun setUserResidences(
        residences: ArrayList<ResidenceModel>
    )

    fun setUserResidencesAndTaxRegionWithFullReplace(
        residencesAndTaxRegions: AllResidencesAndTaxRegionsModel
    )

    fun setUserTaxRegionsWithFullReplace(
        taxRegions: ArrayList<TaxRegionModel>
    )

    fun putUserTaxRegions(
        taxRegions: ArrayList<TaxRegionModel>
    ): Deferred<ArrayList<TaxRegionModel>>

    fun setUserTaxRegions(
        taxRegions: ArrayList<TaxRegionModel>
    )

    /**
     * Same getter and setter pair as IUserStorage, using the AccuracyThresholdValue type rather
     * than a raw number.
     */
    fun accuracyThreshold(): AccuracyThresholdValue

    fun setAccuracyThreshold(threshold: AccuracyThresholdValue)

    /**
     * id is the tax region id that Api.putThreshold places in the URL path; the reply is the full
     * tax region list.
     */
    fun putThreshold(id: Int, body: ThresholdRequest): Deferred<ArrayList<TaxRegionModel>>

    fun isNeedToUpdateUserTaxRegions(): Boolean

    fun postUserTimeline(
        timelineDtos: ArrayList<TimelineModel>
    ): Deferred<ArrayList<TimelineModel>>

    /**
     * Takes no time argument, while IUserStorage.setUserPurchasesLastUpdateTime needs a Long, so
     * the implementation must supply the time itself.
     */
    fun setUserPurchasesLastUpdateTime()

    /**
     * The return type is a non-null String, so an implementation must return some value even when
     * configName is unknown.
     */
    fun getConfigValue(
        configName: String
    ): String

    fun isNeedToUpdateConfigs(): Boolean

    fun isNeedToUpdateCountryStates(): Boolean

    fun getAvailablePurchases(): Deferred<ArrayList<PurchasesResponse>>

    fun getConfigs(): Deferred<ArrayList<ConfigModel>>

    fun getCountriesList(): Deferred<ArrayList<Country>>

    fun getCountryStates(): Deferred<ArrayList<AllCountriesResponse>>

    /**
     * Stores a list fetched through getCountryStates; the method itself makes no network call.
     */
    fun setCountryStates(countryStates: ArrayList<AllCountriesResponse>)

    fun getPlacesList(id: Int, includeEntireCountry: Boolean): Deferred<ArrayList<State>>

    /**
     * A plain mutable flag with the same name and type as the one in IUserStorage.
     */
    var hasAskedForPushPermission: Boolean

    fun isLocationJobRunning(): Boolean

    fun getUserEmailStatus(email: String): Deferred<EmailStatusModel>

    fun patchUserToInternational(): Deferred<PatchToInternationalModel>

    fun getLicenseAgreement(): Deferred<LicenseAgreementModel>

    fun setLicenseAgreement(licenseAgreementModel: LicenseAgreementModel)

    fun setConfigModels(configs: ArrayList<ConfigModel>)

    /**
     * The running flag is set by callers, so it stays accurate only if code that starts and stops
     * the location job keeps calling this.
     */
    fun setIsLocationJobRunning(isRunning: Boolean)

    fun deleteTimeline(
        timelineIDs: ArrayList<Int>,
        fromDate: String,
        toDate: String
    ): Deferred<ArrayList<TimelineModel>>

    fun patchUserTimeline(
        timelineDtos: ArrayList<TimelineModel>
    ): Deferred<ArrayList<TimelineModel>>

    fun postCreateNote(timelineNoteDto: NoteModel): Deferred<NoteModel>

    fun putUpdatedNote(timelineNoteDto: NoteModel): Deferred<NoteModel>

    fun deleteTimelineNote(
        timelineNoteID: Int,
        fromDate: String,
        toDate: String
    ): Deferred<ArrayList<TimelineModel>>

    fun isNeedToShowAlertActiveDevice(): Boolean

    fun setIsNeedToShowAlertActiveDevice(isNeedToShow: Boolean)

    fun postUserPurchase(subsModel: SubsModel): Deferred<UserModel>

    /**
     * Non-null here, while IUserStorage.pushToken is String?, so an implementation backed by that
     * storage must turn a stored null into a String.
     */
    var pushToken: String

    var mustUpdateFcmToken: Boolean

    fun isPushesEnabled(): Boolean

    fun setIsPushesEnabled(isEnabled: Boolean)

    /**
     * Get-and-set flag pair, mirrored one-to-one in IUserStorage.
     */
    fun isNeedToStartLocJob(): Boolean

    fun setIsNeedToStartLocJob(isNeedToStart: Boolean)

    /**
     * Wraps Api.postUserReports with the same yearly report body and ErrorModel result.
     */
    fun postUserReports(reportModel: YearlyReportModel): Deferred<ErrorModel>
}
