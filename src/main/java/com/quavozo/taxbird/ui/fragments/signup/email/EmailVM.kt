/*
 * Checks an address locally, then asks the data manager for its status in an async call and posts
 * the result to emailData. saveUserEmail writes the address and the marketing flag into the shared
 * registration model.
 */
package com.quavozo.taxbird.ui.fragments.signup.email

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.responsemodel.EmailStatusModel
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.Validator

class EmailVM : BaseVM() {
    val emailData = MutableLiveData<EmailStatusModel>()

    fun checkEmail(email: String, context: Context) {
        when (Validator.emailValidator(email)) {
            false -> {
                // An invalid address is reported through onError, and no server call is made.
                onError(Throwable(context.getString(R.string.errorIncorrectEmail)))
                return
            }
            true -> {}
        }
        processAsyncProviderCall(call = {
            dataManager.getUserEmailStatus(email)
        }, showProgress = true, onSuccess = { emailData.postValue(it) }, onError = this::onError)
    }

    fun saveUserEmail(email: String, isEmailPromotionsChecked: Boolean) {
        val model = dataManager.regUserModel
        model?.email = email
        // The stored flag matches the checkbox state.
        model?.canMarketByEmail = isEmailPromotionsChecked
        // regUserModel must already be set, or the !! throws; the edited model is then assigned
        // back to the data manager.
        dataManager.regUserModel = model!!
    }
}
