/*
 * Checks the email and password, then chains three async calls: login, then the user profile, then
 * the user's tax regions, each started from the previous one's success callback. Every result is
 * stored in dataManager. Only after all three succeed does userLogin receive the original login
 * response. Input errors and login failures go to onError.
 */
package com.quavozo.taxbird.ui.fragments.login.login

import android.content.Context
import android.os.Build
import android.provider.Settings

import androidx.lifecycle.MutableLiveData

import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.responsemodel.UserModel
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.MiscellaneousUtils
import com.quavozo.taxbird.util.Validator

class LoginVM : BaseVM() {

    /**
     * Set only at the end of the whole chain, and it carries the login response rather than the
     * fetched profile.
     */
    val userLogin = MutableLiveData<UserModel>()

    fun makeLogin(context: Context, email: String, pass: String) {
        // The email is checked first, so a bad email with an empty password reports only the email
        // error.
        if (!Validator.emailValidator(email)) {
            onError(Throwable(context.getString(R.string.errorIncorrectEmail)))
            return
        }

        if (Validator.checkIsStringsEmpty(pass)) {
            onError(Throwable(context.getString(R.string.errorEmptyFields)))
            return
        }

        val user = UserModel().apply {
            username = email
            password = pass
            deviceName = Build.MODEL
            deviceType = "Android"
            appInfo = MiscellaneousUtils.createAppInfoString(context)
            pushNotificationsDeviceKey = dataManager.pushToken
            appDeviceKey = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }

        processAsyncProviderCall(
            { dataManager.postLogin(user) },
            {
                // The token is stored before getUserProfile runs, so anything that reads
                // dataManager.token during that call sees the new value.
                dataManager.token = it.token.orEmpty()
                getUserProfile(it)
            },
            { onError(it) },
            true
        )
    }

    private fun getUserProfile(loginResponse: UserModel) {
        processAsyncProviderCall(
            { dataManager.getUserProfile() },
            {
                dataManager.userModel = it
                // The login response is passed along unchanged so the final step can emit it.
                getUserTaxRegions(loginResponse)
            }
        )
    }

    private fun getUserTaxRegions(loginResponse: UserModel) {
        processAsyncProviderCall(
            { dataManager.getTaxRegions() },
            {
                dataManager.setUserTaxRegionsWithFullReplace(it)
                // postValue can be called from any thread.
                userLogin.postValue(loginResponse)
            }
        )
    }
}
