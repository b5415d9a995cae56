/*
 * Caches the user model taken from dataManager and publishes it for the notifications form. On
 * save, it writes the two email flags into that model and hands the push flag to dataManager
 * separately. It then sends the profile to the server, then stores and publishes the reply.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.notifications

import androidx.lifecycle.MutableLiveData
import com.quavozo.taxbird.dataflow.models.responsemodel.UserModel
import com.quavozo.taxbird.ui.base.BaseVM

/**
 * Relates to: [NotificationsFragment]
 */
class NotificationsVM : BaseVM() {
    private var userModel: UserModel? = null
    val userData = MutableLiveData<UserModel>()
    val updatedData = MutableLiveData<UserModel>()

    fun getUserProfile() {
        userModel = dataManager.userModel
        userData.postValue(userModel)
    }

    /**
     * getUserProfile must run first, because the !! inside the call throws NullPointerException if
     * userModel is still null.
     */
    fun updateNotificationsStates(canNotifyByEmail: Boolean, canMarketByEmail: Boolean, isOldPushesEnabled: Boolean) {
        // The cached model is changed in place, so the email flags change locally before the
        // server answers.
        userModel?.canNotifyByEmail = canNotifyByEmail
        userModel?.canMarketByEmail = canMarketByEmail
        dataManager.setIsPushesEnabled(isOldPushesEnabled)
        processAsyncProviderCall({
            dataManager.putUpdateUserProfile(userModel!!)
        }, {
            // The server reply replaces the cached user model before the fragment is notified.
            dataManager.userModel = it
            updatedData.postValue(it)
        }, {
            onError(it)
        }, true)
    }
}
