/*
 * Fetches the push token each time. When the data manager reports them stale, it also fetches the
 * configs and then the country states, storing each result back in the data manager. Country
 * states are requested only from the configs success callback, so a failed or skipped config fetch
 * also skips them.
 */
package com.quavozo.taxbird.ui.activities.login

import com.google.firebase.messaging.FirebaseMessaging
import com.quavozo.taxbird.ui.base.BaseVM

class LoginVM : BaseVM() {

    fun getConfigs() {
        getPushToken()
        if (dataManager.isNeedToUpdateConfigs()) {
            processAsyncProviderCall(
                call = {
                    dataManager.getConfigs()
                },
                onSuccess = {
                    dataManager.setConfigModels(it)
                    getCountryStates()
                }
            )
        }
    }

    private fun getPushToken() {
        // The token arrives asynchronously; on a failed task the stored pushToken is left as it
        // was.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) return@addOnCompleteListener
            dataManager.pushToken = task.result
        }
    }

    private fun getCountryStates() {
        if (dataManager.isNeedToUpdateCountryStates()) {
            processAsyncProviderCall(
                call = {
                    dataManager.getCountryStates()
                },
                onSuccess = {
                    dataManager.setCountryStates(it)
                }
            )
        }
    }

}
