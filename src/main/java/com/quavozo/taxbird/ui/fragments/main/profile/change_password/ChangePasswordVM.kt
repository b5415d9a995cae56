/*
 * Validates a password change and submits it through the data manager. An empty current password
 * or a new password rejected by Validator is reported through onError with a localized message,
 * and no request is sent. Otherwise processAsyncProviderCall runs putChangePassword.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.change_password

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.responsemodel.ChangePassModel
import com.quavozo.taxbird.dataflow.models.responsemodel.ErrorModel
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.Validator

class ChangePasswordVM : BaseVM() {

    val passData = MutableLiveData<Any>()
    val changedPassData = MutableLiveData<ErrorModel>()

    fun initPass() {
        // The observer ignores the posted value; only the emission matters.
        passData.postValue("")
    }

    fun changePass(context: Context, currentPass: String, newPass: String) {

        if (Validator.checkIsStringsEmpty(currentPass)) {
            onError(Throwable(context.getString(R.string.errorEmptyFields)))
            return
        }

        if (!Validator.passwordValidator(newPass)) {
            onError(Throwable(context.getString(R.string.errorIncorrectPassword)))
            return
        }

        processAsyncProviderCall({
            dataManager.putChangePassword(ChangePassModel(currentPass, newPass))
        }, {
            // On success, the returned model's message is shown through onError, then posted so
            // the fragment closes.
            onError(Throwable(it.message))
            changedPassData.postValue(it)
        }, {
            onError(it)
        }, true)
    }
}
