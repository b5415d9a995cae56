/*
 * Checks the onboarding screen for the notification permission. Before the screen opens, the app
 * should ask. Tapping OK requests POST_NOTIFICATIONS alone, and a denial is passed back by hand.
 * After the main looper runs, the data manager records that it asked, the app no longer should
 * ask, MainActivity is started and the screen finishes.
 */
package com.quavozo.taxbird.ui.fragments.residence.notification_permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import com.quavozo.taxbird.R
import com.quavozo.taxbird.ui.activities.login.OnboardingTestKit.dataManager
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.activities.notificationpermission.NotificationPermissionActivity
import com.quavozo.taxbird.util.PushNotificationUtilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest {
    @Test
    fun theAnswerIsRememberedAndOnboardingGoesOnToTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(PushNotificationUtilities.shouldAskNotificationPermission(app, dataManager))
        val screen = Robolectric.buildActivity(NotificationPermissionActivity::class.java,
            Intent(app, NotificationPermissionActivity::class.java).putExtra("extra_is_onboarding", true)).setup().get()

        screen.findViewById<View>(R.id.notificationPermissionTvOk)!!.performClick()
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Robolectric only records the request, so the result is delivered straight to the
        // activity. It is a denial, and the answer must still be remembered.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Runs the work posted to the main thread so the answer takes effect before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dataManager.hasAskedForPushPermission)
        assertFalse(PushNotificationUtilities.shouldAskNotificationPermission(app, dataManager))
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }
}
