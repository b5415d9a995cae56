/*
 * Declares the Retrofit description of the backend HTTP API: each method binds one endpoint (verb,
 * path, path and query parameters, JSON body) to a response type. Paths are versioned per endpoint
 * under api/v2, api/v2.1 or api/v2.2, so a single feature can use several versions. Most methods
 * return a coroutine Deferred, which Retrofit can only produce through a call adapter registered
 * on the Retrofit instance. The methods returning Call are run with Retrofit's own execute or
 * enqueue. Many timeline, planning and note calls take a fromDate/toDate window as plain strings
 * and get back the whole list for that window rather than the single changed item.
 */
package com.quavozo.taxbird.dataflow

import com.quavozo.taxbird.dataflow.models.ThresholdRequest
import com.quavozo.taxbird.dataflow.models.YearlyReportModel
import com.quavozo.taxbird.dataflow.models.responsemodel.AlertsModel
import com.quavozo.taxbird.dataflow.models.responsemodel.AlertsResponseModel
import com.quavozo.taxbird.dataflow.models.responsemodel.AllCountriesResponse
import com.quavozo.taxbird.dataflow.models.responsemodel.AllResidencesAndTaxRegionsModel
import com.quavozo.taxbird.dataflow.models.responsemodel.ChangePassModel
import com.quavozo.taxbird.dataflow.models.responsemodel.ConfigModel
import com.quavozo.taxbird.dataflow.models.responsemodel.Country
import com.quavozo.taxbird.dataflow.models.responsemodel.EmailStatusModel
import com.quavozo.taxbird.dataflow.models.responsemodel.ErrorModel
import com.quavozo.taxbird.dataflow.models.responsemodel.ExceptionDayModel
import com.quavozo.taxbird.dataflow.models.responsemodel.LicenseAgreementModel
import com.quavozo.taxbird.dataflow.models.responsemodel.LocationModel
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

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations, resolving each relative
 * path against the base URL configured on the Retrofit instance.
 */
interface Api {

    @POST("api/v2/user/login")
    fun postLogin(@Body userInfo: UserModel): Deferred<UserModel>

    @POST("api/v2/user/register")
    fun postSignUpUser(@Body userInfo: UserModel): Deferred<UserModel>

    @GET("api/v2/user/profile")
    fun getUserProfile(): Deferred<UserModel>

    /**
     * Kotlin callers that omit the paging arguments send page 1 with a page size of
     * Integer.MAX_VALUE, which asks for the entire date range on one page.
     */
    @GET("api/v2/user/notifications/{pageNumber}/{pageSize}")
    fun getUserAlerts(
        @Path("pageNumber") pageNumber: Int = 1,
        @Path("pageSize") pageSize: Int = Integer.MAX_VALUE,
        @Query("fromDate") fromDate: String, @Query("toDate") toDate: String
    ): Deferred<AlertsResponseModel>

    /**
     * The response is the user model, not a purchase record, so the caller receives the user's
     * state after the purchase is applied.
     */
    @POST("api/v2/user/subscription/purchase")
    fun postUserPurchase(@Body subsModel: SubsModel): Deferred<UserModel>

    @GET("api/v2/user/residences")
    fun getUserResidences(): Deferred<ArrayList<ResidenceModel>>

    @GET("api/v2/server-error")
    fun getServerError(): Deferred<ErrorModel>

    /**
     * Adding and removing exception days share one path and body type and differ only in the HTTP
     * method; both return the updated timeline.
     */
    @PUT("api/v2.1/user/timeline/exception-days")
    fun putExceptionDays(
        @Body exceptiondaysModel: ExceptionDayModel
    ): Deferred<ArrayList<TimelineModel>>

    // DELETE with a request body needs the generic HTTP annotation
    @HTTP(method = "DELETE", path = "api/v2.1/user/timeline/exception-days", hasBody = true)
    fun deleteExceptionDays(
        @Body exceptiondaysModel: ExceptionDayModel
    ): Deferred<ArrayList<TimelineModel>>

    /**
     * The date window travels as query parameters beside the JSON body, and the reply is a list of
     * planning entries rather than the single entry that was sent.
     */
    @POST("api/v2.1/user/planning")
    fun postPlanning(
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String,
        @Body planningDto: PlanningModel
    ): Deferred<ArrayList<PlanningModel>>

    @PUT("api/v2.1/user/planning")
    fun putUpdatePlanning(
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String,
        @Body planningDto: PlanningModel
    ): Deferred<ArrayList<PlanningModel>>

    @GET("api/v2.1/user/planning")
    fun getUserPlanning(
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String
    ): Deferred<ArrayList<PlanningModel>>

    /**
     * This planning delete is on the v2 path while create, update and read use v2.1; the entry is
     * chosen by planningID in the query string, not by a path segment.
     */
    @DELETE("api/v2/user/planning")
    fun deletePlanning(
        @Query("planningID") planningID: Int,
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String
    ): Deferred<ArrayList<PlanningModel>>

    @POST("api/v2/user/email-verification")
    fun postEmailVerification(): Deferred<ErrorModel>

    /**
     * The body is a bare String, so its wire form depends on the converter registered with
     * Retrofit, not on a wrapper model.
     */
    @PUT("api/v2/user/reset-password")
    fun putForgotPassword(@Body userEmail: String): Deferred<ErrorModel>

    @PUT("api/v2/user/profile")
    fun putUpdateUserProfile(@Body userInfo: UserModel): Deferred<UserModel>

    /**
     * Same endpoint as putUpdateUserProfile, but it returns a Call so it can be run outside a
     * coroutine.
     */
    @PUT("api/v2/user/profile")
    fun putUpdateUserProfileCall(@Body userInfo: UserModel): Call<UserModel>

    /**
     * Adding a single location returns the combined residences-and-tax-regions model, since a
     * location change can also change the user's tax regions.
     */
    @POST("api/v2.1/user/locations")
    fun postUserResidences(@Body residence: ResidenceModel): Deferred<AllResidencesAndTaxRegionsModel>

    @PUT("api/v2/user/active-device")
    fun putActiveUserDevice(): Deferred<UserModel>

    @GET("api/v2.1/user/timeline")
    fun getUserTimeline(
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String
    ): Deferred<ArrayList<TimelineModel>>

    @PUT("api/v2/user/set-password")
    fun putChangePassword(@Body changePass: ChangePassModel): Deferred<ErrorModel>

    @DELETE("api/v2/user/notifications/{notificationId}")
    fun deleteNotification(@Path("notificationId") notificationId: Int): Deferred<ErrorModel>

    @PATCH("api/v2/user/notifications/{notificationId}/read")
    fun patchNotificationAsRead(@Path("notificationId") notificationId: Int): Deferred<AlertsModel>

    @GET("api/v2.1/user/tax-regions")
    fun getUserTaxRegions(): Deferred<ArrayList<TaxRegionModel>>

    @PUT("api/v2.1/user/tax-regions")
    fun putUserTaxRegions(@Body taxRegions: ArrayList<TaxRegionModel>): Deferred<ArrayList<TaxRegionModel>>

    @GET("api/v2.1/user/locations")
    fun getUserLocations(): Deferred<ArrayList<ResidenceModel>>

    @GET("api/v2.2/products")
    fun getAvailablePurchases(): Deferred<ArrayList<PurchasesResponse>>

    @GET("api/v2/license-agreement")
    fun getLicenseAgreement(): Deferred<LicenseAgreementModel>

    /**
     * Sends a batch of locations for one device in a single request, with the device id in the
     * path; it returns a Call rather than a Deferred.
     */
    @POST("api/v2.1/devices/{deviceId}/location")
    fun postDeviceLocation(
        @Path("deviceId") deviceId: Int,
        @Body locModel: ArrayList<LocationModel>
    ): Call<ArrayList<LocationModel>>

    /**
     * Retrofit URL-encodes query values by default, so characters such as '+' or '@' in the
     * address reach the server escaped.
     */
    @GET("api/v2/user/status")
    fun getUserEmailStatus(@Query("userEmail") email: String): Deferred<EmailStatusModel>

    @PATCH("api/v2.1/user/international")
    fun patchUserToInternational(): Deferred<PatchToInternationalModel>

    @GET("api/v2/config/all")
    fun getConfigs(): Deferred<ArrayList<ConfigModel>>

    // DELETE with a request body needs the generic HTTP annotation
    @HTTP(method = "DELETE", path = "api/v2.1/user/timeline", hasBody = true)
    fun deleteTimeline(
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String,
        @Body timelineIDs: ArrayList<Int>
    ): Deferred<ArrayList<TimelineModel>>

    /**
     * The patch runs on the v2 timeline path, while create, read and delete use v2.1.
     */
    @PATCH("api/v2/user/timeline")
    fun patchUserTimeline(
        @Body timelineDtos: ArrayList<TimelineModel>
    ): Deferred<ArrayList<TimelineModel>>

    @GET("api/v2.1/location/countries")
    fun getCountriesList(): Deferred<ArrayList<Country>>

    @POST("api/v2.1/user/timeline")
    fun postUserTimeline(
        @Body timelineDtos: ArrayList<TimelineModel>
    ): Deferred<ArrayList<TimelineModel>>

    //Notes api calls
    @POST("api/v2.1/user/timeline/note")
    fun postCreateNote(@Body timelineNoteDto: NoteModel):
            Deferred<NoteModel>

    /**
     * Update stays on v2 while note creation uses v2.1; both send and return a single NoteModel.
     */
    @PUT("api/v2/user/timeline/note")
    fun putUpdatedNote(@Body timelineNoteDto: NoteModel):
            Deferred<NoteModel>

    /**
     * Deleting a note returns the timeline for the given window, not a list of notes.
     */
    @DELETE("api/v2/user/timeline/note")
    fun deleteTimelineNote(@Query("timelineNoteID") timelineNoteID: Int,
                           @Query("fromDate") fromDate: String,
                           @Query("toDate") toDate: String):
            Deferred<ArrayList<TimelineModel>>

    @GET("api/v2.1/location/countries/places")
    fun getCountryStates(): Deferred<ArrayList<AllCountriesResponse>>

    /**
     * countryID fills the path segment; includeEntireCountry is sent as a true/false query flag.
     */
    @GET("api/v2.1/location/countries/{countryID}/places")
    fun getPlacesList(
        @Path("countryID") id: Int,
        @Query("includeEntireCountry") includeEntireCountry: Boolean
    ): Deferred<ArrayList<State>>

    @DELETE("api/v2.1/user/delete")
    fun deleteUserProfile(): Deferred<UserModel>

    /**
     * Like postUserResidences and putUserResidences, the reply bundles residences with tax
     * regions.
     */
    @DELETE("api/v2.1/user/locations/{locationID}")
    fun deleteUserLocationById(
        @Path("locationID") locationID: Int
    ): Deferred<AllResidencesAndTaxRegionsModel>

    @PUT("api/v2.1/user/locations")
    fun putUserResidences(@Body residences: ArrayList<ResidenceModel>):
            Deferred<AllResidencesAndTaxRegionsModel>

    /**
     * The tax region is selected by the id in the path, yet the response lists every tax region.
     */
    @PUT("api/v2.1/user/tax-region/{taxRegionID}/threshold")
    fun putThreshold(
        @Path("taxRegionID") id: Int,
        @Body thresholdRequest: ThresholdRequest
    ): Deferred<ArrayList<TaxRegionModel>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped; the same applies to the next method.
     */
    @POST("/api/v2.2/user/notifications/markall")
    fun postMarkAllNotificationsAsRead(): Deferred<ErrorModel>

    @POST("/api/v2.2/user/notifications/deleteall")
    fun postDeleteAllNotifications(): Deferred<ErrorModel>

    /**
     * Only an ErrorModel comes back, so the call reports status rather than returning report data.
     */
    @POST("api/v2.1/user/reports")
    fun postUserReports(@Body reportModel: YearlyReportModel): Deferred<ErrorModel>

}
