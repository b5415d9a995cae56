// Stand-in for Firebase Cloud Messaging (a push service): this install's push token, made once and
// kept in SharedPreferences. A new token is handed to the app's messaging service (the service
// that handles the action com.google.firebase.MESSAGING_EVENT), as the push service does.
package com.google.firebase.messaging

import android.app.ActivityThread
import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.SecureRandom
import java.util.Base64

class FirebaseMessaging private constructor(private val context: Context) {
    val token: Task<String>
        get() {
            val preferences = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE)
            preferences.getString("token", null)?.let { return Tasks.forResult(it) }
            val token = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(48).also { SecureRandom().nextBytes(it) })
            preferences.edit().putString("token", token).commit()
            val service = context.packageManager
                .queryIntentServices(Intent(MESSAGING_EVENT).setPackage(context.packageName), 0)
                .firstOrNull()?.serviceInfo
            if (service != null) {
                context.startService(
                    Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).setClassName(service.packageName, service.name)
                        .putExtra(FirebaseMessagingService.EXTRA_TOKEN, token)
                )
            }
            return Tasks.forResult(token)
        }

    companion object {
        private const val MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
        private var instance: FirebaseMessaging? = null

        /** The instance of the running application. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseMessaging {
            val application = checkNotNull(ActivityThread.currentApplication()) { "No application is running" }
            return instance?.takeIf { it.context === application } ?: FirebaseMessaging(application).also { instance = it }
        }
    }
}
