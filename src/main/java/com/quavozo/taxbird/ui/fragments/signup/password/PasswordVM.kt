/*
 * Completes the registration model kept in dataManager with the password and device details, then
 * sends it as a signup request. Calls run in order: saveUserPassword, then signUpUser, then
 * getUserProfile once signup succeeds. userReg is posted only at the end of getUserProfile, so
 * when no profile update is needed the observer gets no value.
 */
package com.quavozo.taxbird.ui.fragments.signup.password

import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import com.quavozo.taxbird.dataflow.models.responsemodel.UserModel
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.FacebookUtils
import com.quavozo.taxbird.util.MiscellaneousUtils

class PasswordVM : BaseVM() {

    val userReg = MutableLiveData<UserModel>()

    fun saveUserPassword(context: Context, pass: String) {
        // An earlier step must have set regUserModel; if it is null, apply is skipped and the !!
        // below throws.
        val regUserModel = dataManager.regUserModel

        regUserModel?.apply {

            password = pass

            deviceName = Build.MODEL
            deviceType = "Android"
            appInfo = MiscellaneousUtils.createAppInfoString(context)
            appDeviceKey = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            pushNotificationsDeviceKey = dataManager.pushToken
        }

        // Written back so dataManager keeps the completed model, including the password and device
        // fields.
        dataManager.regUserModel = regUserModel!!

        signUpUser(regUserModel, context)
    }

    private fun signUpUser(model: UserModel, context: Context) {
        processAsyncProviderCall(
                call = {
                    dataManager.postSignUpUser(model)
                },
                onSuccess = {
                    with(dataManager) {
                        // A null token is stored as an empty string, while model.token below keeps
                        // the raw value.
                        token = it.token.orEmpty()
                        setNeedToUpdateToInternational(false)
                    }
                    model.token = it.token
                    getUserProfile(model)
                    FacebookUtils.logAnalyticsEvent(context, "user sign up")
                },
                onError = {
                    onError(it)
                },
                showProgress = true
        )
    }

    private fun getUserProfile(model: UserModel) {
        // The posted value is the registration model, not the profile fetched here.
        if (dataManager.isNeedToUpdateProfile())
            processAsyncProviderCall(
                    call = { dataManager.getUserProfile() },
                    onSuccess = {
                        dataManager.userModel = it
                        userReg.postValue(model)
                    }
            )
    }

}
