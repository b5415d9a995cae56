/*
 * Edits, verifies and deletes the signed-in user's profile through dataManager, and reports the
 * outcomes through LiveData. getUserProfile copies the cached user model into a private field and
 * posts it. It must run before updateUserProfile, which validates the inputs, writes them into
 * that same object and sends it to the server. Each server call goes through
 * processAsyncProviderCall with three lambdas: one makes the request, one receives the result, and
 * one passes a failure to onError.
 */
package com.quavozo.taxbird.ui.fragments.main.profile.edit_profile

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.models.responsemodel.ErrorModel
import com.quavozo.taxbird.dataflow.models.responsemodel.UserModel
import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.Constants
import com.quavozo.taxbird.util.Validator

class EditProfileVM : BaseVM() {
    private var userModel: UserModel? = null
    val userData = MutableLiveData<UserModel>()
    val editProfileData = MutableLiveData<UserModel>()
    val emailVerification = MutableLiveData<ErrorModel>()

    fun getUserProfile() {
        userModel = dataManager.userModel
        userData.postValue(userModel)
    }

    fun updateUserProfile(
        context: Context,
        firstName: String,
        lastName: String,
        email: String,
        phone: String
    ) {
        // The blank-field check runs first, so an empty email gives the empty-fields error rather
        // than the format error; phone is not checked at all.
        if (Validator.checkIsStringsEmpty(firstName, lastName, email)) {
            onError(Throwable(context.getString(R.string.errorEmptyFields)))
        } else if (!Validator.emailValidator(email)) {
            onError(Throwable(context.getString(R.string.errorIncorrectEmail)))
        } else {
            userModel?.firstName = firstName
            userModel?.lastName = lastName
            userModel?.email = email
            // An empty phone is stored as Constants.DEFAULT_PHONE_NUMBER instead of a blank
            // string.
            userModel?.phone = if (phone.isEmpty()) Constants.DEFAULT_PHONE_NUMBER else phone
            processAsyncProviderCall(
                { dataManager.putUpdateUserProfile(userModel!!) },
                {
                    // The server's returned copy replaces the cached model, so a later
                    // getUserProfile posts that copy.
                    dataManager.userModel = it
                    editProfileData.postValue(it)
                },
                { onError(it) },
                true
            )
        }
    }

    fun sendEmailVerification() {
        processAsyncProviderCall(
            { dataManager.postEmailVerification() },
            { emailVerification.postValue(it) },
            { onError(it) },
            true
        )
    }

    fun deleteUserProfile(restartApp: () -> Unit) {
        processAsyncProviderCall(
            { dataManager.deleteUserProfile() },
            {
                dataManager.logOutUser()
                restartApp()
            },
            { onError(it) },
            true
        )
    }
}
