package com.quavozo.taxbird.ui.fragments.residence.location_permission

import com.quavozo.taxbird.ui.base.BaseVM

/**
 * Backs the location permission screens; they reach the stored location-job flags through
 * dataManager.
 */
class LocationPermissionVM : BaseVM() {

    /**
     * Marks the location job as started, the reverse of what the decline screen's stop button
     * clears.
     */
    fun setLocationJobStarted() {
        // Both flags are set to true on every call, even when they already are. Each grant-button
        // pass after the foreground grant repeats these writes.
        dataManager.setIsNeedToStartLocJob(true)
        dataManager.setIsLocationJobRunning(true)
    }
}
