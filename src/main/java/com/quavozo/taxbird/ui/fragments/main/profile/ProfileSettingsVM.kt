/*
 * Keeps the signed-in user's profile in dataManager.userModel and the userData LiveData in step
 * with the server. getUserProfileApi fetches the server profile and compares its device fields
 * with this device's. Only when they differ does it hand off to updateUserProfile to send the
 * merged model. Each successful server reply is cached on dataManager and posted to userData.
 */
package com.quavozo.taxbird.ui.fragments.main.profile

import android.content.Context
import android.os.Build
import android.provider.Settings

import androidx.lifecycle.MutableLiveData

import com.quavozo.taxbird.dataflow.models.responsemodel.UserModel
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.MiscellaneousUtils

import timber.log.Timber

import com.quavozo.taxbird.util.views.bottom_sheets.BottomSheetViewPreferences

class ProfileSettingsVM : BaseVM() {

    val userData = MutableLiveData<UserModel>()

    fun getUserProfile() {
        // Reads only the cached model, which may be null, and posts it without any server call.
        val model = dataManager.userModel
        Timber.e("Model email: ${model?.email}")
        userData.postValue(model)
    }

    fun getUserProfileApi(context: Context) {
        processAsyncProviderCall(
            { dataManager.getUserProfile() },
            {
                // The local model is only a carrier for this device's five fields; the comparison
                // below uses nothing else from it.
                val userModel = UserModel()
                userModel.deviceName = Build.MODEL
                userModel.deviceType = "Android"
                userModel.appInfo = MiscellaneousUtils.createAppInfoString(context)
                userModel.appDeviceKey = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                userModel.pushNotificationsDeviceKey = dataManager.pushToken
                Timber.e(dataManager.pushToken.toString())
                // All five fields must match to skip the update; for example, a push token that
                // differs from the server's triggers putUpdateUserProfile even if everything else
                // is equal.
                if (   userModel.deviceName                                            == it.deviceName
                    && userModel.deviceType                                            == it.deviceType
                    && userModel.appInfo                                               == it.appInfo
                    && userModel.appDeviceKey                                          == it.appDeviceKey
                    && userModel.pushNotificationsDeviceKey                            == it.pushNotificationsDeviceKey
                ) {
                    dataManager.userModel = it
                    userData.postValue(it)
                } else updateUserProfile(userModel, it)
            },
            { onError(it) },
            true
        )
    }

    /**
     * The current device fields are copied onto the server's model, which keeps its other fields,
     * and that merged model is sent; oldUserModel is the server's model and never null.
     */
    private fun updateUserProfile(userModel: UserModel?, oldUserModel: UserModel?) {
        oldUserModel?.deviceName   = userModel?.deviceName
        oldUserModel?.deviceType   = userModel?.deviceType
        oldUserModel?.appInfo      = userModel?.appInfo
        oldUserModel?.appDeviceKey = userModel?.appDeviceKey
        oldUserModel?.pushNotificationsDeviceKey = userModel?.pushNotificationsDeviceKey
        processAsyncProviderCall(
            { dataManager.putUpdateUserProfile(oldUserModel!!) },
            {
                // Like the matching branch above, the cache and LiveData end up holding the
                // server's reply.
                dataManager.userModel = it
                userData.postValue(it)
            },
            { onError(it) }
        )
    }

    fun setCurrentDeviceActive() {
        // The server's reply to the active-device request replaces the cached user and is posted
        // like a fetched profile.
        processAsyncProviderCall(
            { dataManager.putActiveUserDevice() },
            {
                dataManager.userModel = it
                userData.postValue(it)
            },
            { onError(it) },
            true
        )
    }

    fun updateViewType(type: BottomSheetViewPreferences.ViewType) {
        // This screen does not react to view type changes
    }

}
