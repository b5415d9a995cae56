/*
 * Helpers for the runtime permission that lets the app post notifications, which exists only from
 * Android 13 (TIRAMISU) up. They combine the system's permission state with an "already asked"
 * flag kept in IDataManager, so the app can request the permission at most once.
 */
package com.quavozo.taxbird.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import com.quavozo.taxbird.dataflow.IDataManager

object PushNotificationUtilities {
    fun hasNotificationPermission(context: Context): Boolean {
        return when {
            // Before Android 13 notifications need no runtime permission, so the answer is always
            // true.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> true
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED -> false
            else -> true
        }
    }

    fun hasAskedNotificationPermissions(dataManager: IDataManager): Boolean =
        dataManager.hasAskedForPushPermission

    /**
     * True only on Android 13 or later, when the permission is not granted and the stored flag
     * says the user was never asked.
     */
    fun shouldAskNotificationPermission(
        context: Context,
        dataManager: IDataManager
    ): Boolean {
        val notificationPermissionState =
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)

        val hasAskedNotificationPermissions = hasAskedNotificationPermissions(dataManager)
        val isAndroidTiramisuAndHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

        return notificationPermissionState != PackageManager.PERMISSION_GRANTED &&
                !hasAskedNotificationPermissions && isAndroidTiramisuAndHigher
    }


    /**
     * Callers set this after showing the request, so that shouldAskNotificationPermission returns
     * false from then on.
     */
    fun setHasAskedNotificationPermission(
        hasAsked: Boolean,
        dataManager: IDataManager
    ) {
        dataManager.hasAskedForPushPermission = hasAsked
    }

}
