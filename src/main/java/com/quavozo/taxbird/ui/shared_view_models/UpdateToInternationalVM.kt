/*
 * Decides when the view may proceed past the move to international country and state data. Two
 * flags seeded from the data manager feed a MediatorLiveData, which emits true when the user is
 * not blocked or the update is done. updateToInternationalIfNeeded patches the user and, on
 * success, fetches country states. Every outcome ends by posting one of the flags, which
 * re-evaluates proceedPostUpdate.
 */
package com.quavozo.taxbird.ui.shared_view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.quavozo.taxbird.ui.base.BaseVM

class UpdateToInternationalVM: BaseVM() {

    // State Update requirements fulfilled, whether mandatory or not
    val proceedPostUpdate: LiveData<Boolean> get() = _proceedPostUpdate
    private val _proceedPostUpdate = MediatorLiveData<Boolean>()

    // Country & State is updated, true if not needed in the first place
    private val _isUpdatedInternational = MutableLiveData(!dataManager.needToUpdateToInternational())

    // View should remain blank, if not, it is fine to proceed
    private val _isBlockedWaitingForUpdateToInternational =
        MutableLiveData(dataManager.isUserBlockedWaitingOnInternational())

    /**
     * Both sources compute the same rule, proceed = not blocked or updated; e.g. blocked true and
     * updated false gives false, and either flag changing flips it to true.
     */
    init {
        _proceedPostUpdate.addSource(_isBlockedWaitingForUpdateToInternational) {
            _proceedPostUpdate.value =
                if (!it) true else _isUpdatedInternational.value == true
        }

        _proceedPostUpdate.addSource(_isUpdatedInternational) {
            _proceedPostUpdate.value =
                if (it) true else _isBlockedWaitingForUpdateToInternational.value != true
        }
    }

    fun updateToInternationalIfNeeded() {
        // A null flag counts as not updated, so the patch still runs.
        if (_isUpdatedInternational.value != true) {
            updateUserToInternational()
        }
    }

    private fun updateUserToInternational() {
        processAsyncProviderCall(
            {
                dataManager.patchUserToInternational()
            },
            {
                // On success the live blocked flag stays set, so the view waits until the country
                // fetch posts updated.
                dataManager.unblockUserWaitingForInternationalUpdate()
                dataManager.setNeedToUpdateToInternational(false)
                fetchAllCountries()
            },
            {
                // On failure the user is unblocked, and the view proceeds without the
                // international data.
                dataManager.unblockUserWaitingForInternationalUpdate()
                _isBlockedWaitingForUpdateToInternational.postValue(false)
            }
        )
    }

    private fun fetchAllCountries() {
        dataManager.setRequireCountryStateUpdate()
        processAsyncProviderCall(
            {
                dataManager.getCountryStates()
            },
            {
                dataManager.setCountryStates(it)
                _isUpdatedInternational.postValue(true)
            },
            {
                // A failed fetch still marks the update done, so the view is never left waiting.
                _isUpdatedInternational.postValue(true)
            }
        )
    }
}
