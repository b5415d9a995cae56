/*
 * Reads tweak values from several holder objects into one list when this object first initializes.
 * Calling initTweaks logs that list, so the call forces those reads.
 */
package com.quavozo.taxbird

import android.util.Log

object TweakInitializer {

    private val allTweaks = listOf(
        DashboardTweaks.alwaysShowLocationPermissionBadge,
        OnboardingTweaks.alwaysShowVisibility,
        DebuggingTweaks.diagnosticLevel,
        BillingTweaks.alwaysUpdateUserPurchases,
        BillingTweaks.allowArchivedPurchases,
        PushNotificationTweaks.allowSkippingNotificationPermission
    )

    fun initTweaks() {
        Log.d("Tweaks", "Tweaks: $allTweaks")
    }

}
