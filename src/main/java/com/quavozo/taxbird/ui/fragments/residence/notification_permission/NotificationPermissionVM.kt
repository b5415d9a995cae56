/*
 * Persists whether the notification permission has been asked, through PushNotificationUtilities
 * and the base view model's dataManager.
 */
package com.quavozo.taxbird.ui.fragments.residence.notification_permission

import com.quavozo.taxbird.ui.base.BaseVM
import com.quavozo.taxbird.util.PushNotificationUtilities

class NotificationPermissionVM : BaseVM() {

    fun updateHasAskedPermission(hasAsked: Boolean) {
        PushNotificationUtilities.setHasAskedNotificationPermission(
            hasAsked,
            dataManager
        )
    }
}
