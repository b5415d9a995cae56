/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. Each incoming message becomes a
 * notification on the "Default" channel that opens MainActivity; the two sendNotification
 * overloads differ only in where the title and text come from. A new token is written to shared
 * preferences and dataManager.mustUpdateFcmToken is raised. The stored user is then sent to the
 * server with the token as its device key. The flag is cleared, and the returned user and an
 * update time are saved, only when that call succeeds with a body.
 */
package com.quavozo.taxbird.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.view.View
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save
import com.quavozo.taxbird.AppApplication
import com.quavozo.taxbird.R
import com.quavozo.taxbird.dataflow.Api
import com.quavozo.taxbird.dataflow.DataManager
import com.quavozo.taxbird.dataflow.models.responsemodel.UserModel
import com.quavozo.taxbird.ui.activities.main.MainActivity
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class FCMService: FirebaseMessagingService() {
    @Inject
    lateinit var retrofitApi: Api

    @Inject
    lateinit var dataManager: DataManager

    override fun onCreate() {
        super.onCreate()
        // Injection must run before a message or a new token uses dataManager.
        AppApplication.component.inject(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Timber.e(message.notification?.title.toString())
        Timber.e(message.notification?.body.toString())
        // A notification payload is shown as it is; a data-only message shows its title and message.
        val notification = message.notification
        if (notification != null) sendNotification(notification)
        else if (message.data.isNotEmpty()) sendNotification(message.data)
    }

    private fun sendNotification(notification: RemoteMessage.Notification) {
        // generateViewId returns a new id on each call, so a new notification does not replace an
        // earlier one. The same id is used as the PendingIntent request code, so each notification
        // keeps its own intent even with FLAG_UPDATE_CURRENT.
        val notificationId = View.generateViewId()
        val notificationManager = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val intent = Intent(this, MainActivity::class.java).apply {
            // A service has no task of its own, so NEW_TASK is needed to start an activity.
            // CLEAR_TOP closes anything above an existing MainActivity in that task.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(this, "Default")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        // Creating a channel whose id already exists does not reset the user's settings for it, so
        // this can run on every message.
        val notificationChannel = NotificationChannel("Default", "Default channel", NotificationManager.IMPORTANCE_DEFAULT)
        notificationManager.createNotificationChannel(notificationChannel)
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    /**
     * The title comes from the "title" key and the text from the "message" key. A missing key
     * leaves that part of the notification empty.
     */
    private fun sendNotification(data: Map<String, String>?) {
        val notificationId = View.generateViewId()
        val notificationManager = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(this, "Default")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(data?.get("title"))
            .setContentText(data?.get("message"))
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationChannel = NotificationChannel("Default", "Default channel", NotificationManager.IMPORTANCE_DEFAULT)
        notificationManager.createNotificationChannel(notificationChannel)
        notificationManager.notify(notificationId, notificationBuilder.build())

    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.e("New push token received")
        // Without a stored user the method returns before anything is written, so the token is
        // neither saved nor flagged for update.
        val savedUser = UserModel().queryFirst() ?: return
        val sharedPref = applicationContext.getSharedPreferences(
            "com.quavozo.taxbird.dataflow", Context.MODE_PRIVATE
        )
        sharedPref
            .edit()
            .putString("push_token", token)
            .apply()
        // The flag stays true until a successful response below clears it, so a failed or
        // unfinished upload stays recorded.
        dataManager.mustUpdateFcmToken = true

        savedUser.pushNotificationsDeviceKey = token


        // enqueue runs the request in the background, and Retrofit on Android delivers the
        // callbacks on the main thread.
        val updateUserProfile = dataManager.api.putUpdateUserProfileCall(savedUser)
            updateUserProfile.enqueue(object : Callback<UserModel> {
                override fun onFailure(call: Call<UserModel>, t: Throwable) {
                    Timber.e("RESPONSE onFailure")
                }

                override fun onResponse(call: Call<UserModel>, response: Response<UserModel>) {
                    // Both a 2xx status and a non-null body are required before the flag is
                    // cleared and the returned user replaces the stored one.
                    if (response.isSuccessful && response.body() != null) {
                        dataManager.mustUpdateFcmToken = false
                        //Save to Realm
                        response.body()!!.save()
                        //Save the profile update time
                        val sharedPref = applicationContext.getSharedPreferences(
                            "com.quavozo.taxbird.dataflow", Context.MODE_PRIVATE
                        )
                        // This timestamp is written only after a successful upload, never on
                        // failure.
                        sharedPref
                            .edit()
                            .putLong("user_profile_update_time", System.currentTimeMillis())
                            .apply()
                    }
                }
            })


    }
}
