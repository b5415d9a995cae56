/*
 * Defines one boolean tweak in the Push Notifications group. Unlike the login tweaks, its default
 * and its storeValue are both false.
 */
package com.quavozo.taxbird

import com.welvotec.shakytweaks.booleanTweak

object PushNotificationTweaks {
    private const val group = "Push Notifications"

    val allowSkippingNotificationPermission by booleanTweak(
        key = "PushNotificationTweaks.allowSkippingNotificationPermission",
        group = group,
        name = "Allow skipping notification screen",
        default = false,
        storeValue = false
    )
}
