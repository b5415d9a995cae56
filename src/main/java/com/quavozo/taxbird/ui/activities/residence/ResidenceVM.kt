/*
 * Refreshes stored country states in the background, but only when the data manager reports that
 * an update is needed.
 */
package com.quavozo.taxbird.ui.activities.residence

import com.quavozo.taxbird.ui.base.BaseVM

class ResidenceVM : BaseVM() {

    fun getCountryStates() {
        with(dataManager) {
            if (isNeedToUpdateCountryStates()) {
                // There is no progress indicator; failures go to the shared onError handler.
                processAsyncProviderCall(call = { getCountryStates() },
                    onSuccess = { setCountryStates(it) },
                    onError = { onError(it) },
                    showProgress = false)
            }

        }
    }
}
