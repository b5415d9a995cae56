/*
 * Checks the email with Validator first. Invalid input is reported through onError with a
 * localized message and no request is made, while valid input goes to
 * dataManager.putForgotPassword and its ErrorModel result is posted to forgotPassData.
 */
package com.quavozo.taxbird.ui.fragments.login.forgot_pass

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.responsemodel.ErrorModel
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.Validator

class ForgotPasswordVM : BaseVM() {

    val forgotPassData = MutableLiveData<ErrorModel>()

    fun sendPassToEmail(context: Context, email: String) {
        if (!Validator.emailValidator(email)) onError(Throwable(context.getString(R.string.errorIncorrectEmail)))
        else {
            processAsyncProviderCall(
                { dataManager.putForgotPassword(email) },
                { forgotPassData.postValue(it) }, { onError(it) }, true
            )
        }
    }

}
