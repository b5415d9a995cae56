package com.quavozo.taxbird.ui.activities.notificationpermission

import com.quavozo.taxbird.ui.base.BaseVM

/**
 * Adds no members to BaseVM and serves as this activity's view model type.
 */
class NotificationPermissionActivityVM : BaseVM() {

}
