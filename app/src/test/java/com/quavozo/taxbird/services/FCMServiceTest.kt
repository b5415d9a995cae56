package com.quavozo.taxbird.services

import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessaging
import com.quavozo.taxbird.ui.activities.main.MainActivity
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.app
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.signUp
import com.quavozo.taxbird.ui.activities.main.MainTestSupport.waitFor
import com.quavozo.taxbird.ui.fragments.main.profile.ProfileTestKit.serverUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FCMServiceTest {

    /** Delivers [intent] to the app's messaging service as the push service does. */
    private fun deliver(intent: Intent) {
        Robolectric.buildService(FCMService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun aMessageShowsANotificationThatOpensTheMainScreen() {
        signUp()
        deliver(Intent().putExtra("gcm.notification.title", "Day limit").putExtra("gcm.notification.body", "Close to 183 days"))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)!!).allNotifications.single()
        assertEquals("Day limit", shadowOf(notification).contentTitle)
        assertEquals("Close to 183 days", shadowOf(notification).contentText)
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun aNewTokenUpdatesTheProfileOnTheServer() {
        signUp()
        val token = FirebaseMessaging.getInstance().token.result
        deliver(shadowOf(app).nextStartedService)
        waitFor { serverUser().pushNotificationsDeviceKey == token }
        waitFor { !app.dataManager.mustUpdateFcmToken }
        assertEquals(token, app.dataManager.pushToken)
        assertFalse(token.isEmpty())
    }
}
