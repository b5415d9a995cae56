/*
 * Keeps the locally stored profile, configs, country states, residences and alerts in step with
 * the server, and publishes how many alerts are unread. Each refresh runs through
 * processAsyncProviderCall, and the refreshes run independently of one another. Most refreshes are
 * gated by a dataManager staleness check unless a forced flag is passed. Profile sync builds a
 * UserModel from the current device and compares it with the stored or server copy, uploading
 * changed device fields and then refreshing the FCM token. Billing results come back through
 * purchaseLoaded once getUserSubs has registered this instance.
 */
package com.quavozo.taxbird.ui.fragments.main

import android.app.Activity
import android.os.Build
import android.provider.Settings

import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.Purchase
import com.google.firebase.messaging.FirebaseMessaging
import com.vicpin.krealmextensions.RealmConfigStore
import com.vicpin.krealmextensions.hasPrimaryKey
import com.vicpin.krealmextensions.initPk
import com.vicpin.krealmextensions.isAutoIncrementPK
import com.vicpin.krealmextensions.queryLast
import com.vicpin.krealmextensions.realm
import com.vicpin.krealmextensions.transaction
import com.quavozo.taxbird.dataflow.models.responsemodel.AlertsModel
import com.quavozo.taxbird.dataflow.models.responsemodel.SubsModel
import com.quavozo.taxbird.dataflow.models.responsemodel.UserModel
import com.quavozo.taxbird.dataflow.models.utilities.DateRangeUtilities
import com.quavozo.taxbird.dataflow.observables.getObservableList
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.PushNotificationUtilities
import com.quavozo.taxbird.util.SubscriptionUtils

import io.realm.Realm

import java.util.Calendar

import timber.log.Timber

class MainViewModel : BaseVM(), SubscriptionUtils.OnPurchaseLoaded {

    /**
     * Unread alert count, posted both by the Realm observer and after getUserAlerts; postValue
     * lets these run off the main thread.
     */
    val alertsData: MutableLiveData<Int> = MutableLiveData()

    init {
        //Observing unread alerts
        observe(getObservableList { it.where(AlertsModel::class.java) })
        {
            // Recounts the whole list on every change, e.g. 5 alerts with 2 read gives 3.
            alertsData.postValue(it.count { !it.getHasBeenRead() })
        }
    }

    override fun purchaseLoaded(userPurchases: List<Purchase>) {
        Timber.d("BILLING | PURCHASE LOADED | SIZE: ${userPurchases.size}")
        // Only the newest purchase by purchaseTime is sent; an empty list gives null and nothing
        // is posted.
        val lastPurchase = userPurchases.maxByOrNull { it.purchaseTime }
        if (lastPurchase != null && dataManager.isNeedToUpdateUserPurchases()) {
            Timber.d("BILLING | PURCHASE LOADED | Sending Purchase")
            sendPurchase(lastPurchase)
        }
    }

    private fun sendPurchase(purchase: Purchase) {
        processAsyncProviderCall(
            { dataManager.postUserPurchase(SubsModel(purchase)) },
            {
                // The update time is stamped only in the success callback, so a failed post leaves
                // the purchase due again.
                dataManager.setUserPurchasesLastUpdateTime()
                dataManager.userModel = it
            })
    }

    fun initDBModels(act: Activity) {
        // Every call here only starts an async request, so none waits for the one before; alerts
        // are fetched on every call, with no staleness check.
        getUserAlerts()

        //Get profile
        getUserProfile(act)

        //Check need update
        getConfigs()

        getCountryStates()

        getUserResidences()
    }

    /**
     * Forced variant: it also starts billing and bypasses the staleness checks for profile,
     * configs, states and residences.
     */
    fun initDBModelsImmediately(act: Activity){
        getUserAlerts()

        //Get user subs immediately
        getUserSubs(act)

        //Get profile
        getUserProfile(act, true)

        //Check need update
        getConfigs(true)

        getCountryStates(true)

        getUserResidences(true)
    }

    fun checkSubscriptions(act: Activity){
        getUserSubs(act)
    }

    fun checkPushNotificationStatus(activity: Activity){
        updateFcmToken(activity)
    }

    private fun getUserSubs(act: Activity){
        // Sets up the billing client with this activity and registers this view model as the
        // receiver of purchaseLoaded.
        SubscriptionUtils.setupBillingClient(act)
        SubscriptionUtils.setOnPurchaseLoaded(this)
    }

    private fun getUserProfile(act: Activity, updateImmediately: Boolean = false) {
        val dbUser = UserModel().queryLast()

        //Create current user
        val currentUser = createNewUser(act)

        //Do nothing if user is new
        if (dbUser != null) {
            //Check device, name, appinfo or other information
            val updateNeeded = checkUserAppInfo(currentUser, dbUser)

            //Update user if name, appinfo changed
            if (updateNeeded) updateUserProfile(currentUser, dbUser, false)
        }

        // When the profile is not due and not forced, only the token is checked; otherwise the
        // server profile is fetched and compared instead of the stored one.
        if (!dataManager.isNeedToUpdateProfile() && !updateImmediately) {
            //Make sure the token is up-to-date
            updateFcmToken(act)

        } else {
            processAsyncProviderCall(
                { dataManager.getUserProfile() },
                {
                    //it = server UserModel
                    if (checkUserAppInfo(currentUser, it)) updateUserProfile(currentUser, it, false)
                    else dataManager.userModel = it

                    //Make sure the token is up-to-date
                    updateFcmToken(act)
                }
            )
        }
    }

    private fun updateFcmToken(act: Activity){

        //No notification permission granted
        if (!PushNotificationUtilities.hasNotificationPermission(act.baseContext))
            // Without notification permission the token is neither read nor uploaded.
            return

        //Force update token when scheduled, otherwise check the difference between new and old token
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) return@addOnCompleteListener

            //Get old fcm token
            val oldToken = dataManager.pushToken
            val newToken = task.result
            Timber.e("OLD TOKEN: $oldToken")
            Timber.e("NEW TOKEN: $newToken")

            // An unchanged token is skipped unless mustUpdateFcmToken is set, which forces the
            // upload.
            if (newToken == oldToken && !dataManager.mustUpdateFcmToken) return@addOnCompleteListener

            processAsyncProviderCall(
                // Get freshly received profile from server
                { dataManager.getUserProfile() },
                {
                    // Update firebase token
                    val updatedUser = createNewUser(act)
                    // createNewUser fills in the stored pushToken, so the fresh token must
                    // overwrite it here.
                    updatedUser.pushNotificationsDeviceKey = newToken

                    // This actually updates the fcm token
                    updateUserProfile(updatedUser, it, true)
                }
            )
        }
    }

    private fun createNewUser(act: Activity): UserModel {
        return UserModel().apply {
            deviceName = Build.MODEL
            deviceType = "Android"
            appInfo = MiscellaneousUtils.createAppInfoString(act)
            // The ANDROID_ID value is stored as appDeviceKey and counts in the change check.
            appDeviceKey = Settings.Secure.getString(act.contentResolver, Settings.Secure.ANDROID_ID)
            pushNotificationsDeviceKey = dataManager.pushToken
        }
    }

    private fun checkUserAppInfo(user: UserModel, userOld: UserModel): Boolean {
        // True if any of the five device fields differs, e.g. only appInfo changing is enough to
        // trigger an update.
        return !(user.deviceName == userOld.deviceName &&
                user.deviceType == userOld.deviceType &&
                user.appInfo == userOld.appInfo &&
                user.appDeviceKey == userOld.appDeviceKey &&
                user.pushNotificationsDeviceKey == userOld.pushNotificationsDeviceKey)
    }

    /**
     * Only the five device fields are copied onto the old model, so the rest of the stored or
     * server profile is sent back as it was; tokenWasNew is true only from updateFcmToken.
     */
    private fun updateUserProfile(userModel: UserModel, oldUserModel: UserModel, tokenWasNew: Boolean) {
        oldUserModel.deviceName = userModel.deviceName
        oldUserModel.deviceType = userModel.deviceType
        oldUserModel.appInfo = userModel.appInfo
        oldUserModel.appDeviceKey = userModel.appDeviceKey
        oldUserModel.pushNotificationsDeviceKey = userModel.pushNotificationsDeviceKey

        //Update User
        processAsyncProviderCall(
            { dataManager.putUpdateUserProfile(oldUserModel) },
            {
                //Reset fcmtoken update variable
                if (tokenWasNew) dataManager.mustUpdateFcmToken = false

                //Set new models after backend call
                dataManager.userModel = it
            },
            { onError(it) }
        )
    }

    private fun getConfigs(updateImmediately: Boolean = false) {
        // Runs only when dataManager reports the configs as due or the caller forces it; the same
        // pattern is used for states and residences.
        if (dataManager.isNeedToUpdateConfigs() || updateImmediately)
            processAsyncProviderCall(
                { dataManager.getConfigs() },
                { dataManager.setConfigModels(it) }
            )
    }

    private fun getCountryStates(updateImmediately: Boolean = false) {
        if (dataManager.isNeedToUpdateCountryStates() || updateImmediately)
            processAsyncProviderCall(
                { dataManager.getCountryStates() },
                { dataManager.setCountryStates(it) }
            )
    }

    private fun getUserResidences(updateImmediately: Boolean = false) {
        if (dataManager.isNeedToUpdateUserResidences() || updateImmediately)
            processAsyncProviderCall(
                { dataManager.getUserLocations() },
                { dataManager.setUserResidences(it) }
            )
    }

    /**
     * The alerts request covers the current calendar year, from startOfYear to endOfYear.
     */
    private fun getUserAlerts() {
        //Get this year's start and end date
        val year = Calendar.getInstance().get(Calendar.YEAR)

        //Get alerts
        processAsyncProviderCall(
            { dataManager.getUserAlerts(DateRangeUtilities.startOfYear(year), DateRangeUtilities.endOfYear(year)) },
            {
                // An empty response skips the database write, but the count below still posts 0.
                if (it.data.size > 0)
                    (RealmConfigStore.fetchConfiguration(AlertsModel::class.java)?.realm() ?: Realm.getDefaultInstance())
                        .apply {
                            //Transaction
                            transaction { realm ->
                                if (it.data.first().isAutoIncrementPK())
                                    //Assign pk to each object
                                    it.data.initPk(realm)
                                it.data.forEach {
                                    //Check if model needs to be updated or inserted
                                    if (it.hasPrimaryKey(realm)) {
                                        realm.copyToRealmOrUpdate(it)
                                    } else {
                                        realm.copyToRealm(it)
                                    }
                                }
                            }
                        }

                // Counted from the response, not from Realm, so alertsData reflects this year's
                // alerts until the observer posts again.
                alertsData.postValue(it.data.count { !it.getHasBeenRead() })
            }, showProgress = true
        )
    }
}
