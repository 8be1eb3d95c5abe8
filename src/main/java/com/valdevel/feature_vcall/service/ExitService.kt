/*
 * Runs as a foreground service that shows an ongoing-call notification. When the service is
 * destroyed or its task is removed, it clears the stored incoming call id and kills the app's
 * whole process. The notification is posted from both onCreate and onStartCommand, so repeated
 * starts re-post it. Binding is not supported.
 */
package com.valdevel.feature_vcall.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.Process
import app.config.PreferenceStore
import app.resources.StringResources
import android.app.NotificationChannel
import androidx.core.app.NotificationCompat
import app.resources.R

class ExitService : Service() {

    companion object {
        /**
         * Every startForeground call reuses this fixed id, so repeated posts replace one
         * notification rather than stacking.
         */
        const val notificationId = -3
    }

    override fun onCreate() {
        super.onCreate()
        showForegroundNotification()
    }

    override fun onDestroy() {
        // The stored id is cleared before the kill, since nothing in this process runs once it
        // ends.
        PreferenceStore.remove("INCOMING_VCALL_ID")

        Process.killProcess(Process.myPid())

        stopSelf()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showForegroundNotification()

        // The system will not recreate this service after killing it unless new start intents are
        // pending.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        PreferenceStore.remove("INCOMING_VCALL_ID")

        Process.killProcess(Process.myPid())

        stopSelf()
        super.onTaskRemoved(rootIntent)
    }

    fun showForegroundNotification() {
        val channelId: String
        // Channels exist only from API 26. Older versions use the same string as the channel id,
        // but no channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = getString(StringResources.oncall)
            val channelName = getString(StringResources.oncall)
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(channel)
        } else {
            channelId = getString(StringResources.oncall)
        }

        val launchIntentForPackage = this.packageManager
            .getLaunchIntentForPackage(this.packageName)
        val stackBuilder = TaskStackBuilder.create(this)
        stackBuilder.addNextIntent(launchIntentForPackage)

        // Request code 0 with FLAG_UPDATE_CURRENT updates any matching existing PendingIntent
        // instead of creating a second one.
        val pendingIntent = stackBuilder.getPendingIntent(
            0,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
        notificationBuilder.setTicker(getString(StringResources.oncall))
        notificationBuilder.setSmallIcon(R.drawable.ic_app)
        notificationBuilder.setContentTitle(getString(StringResources.app_name))
        notificationBuilder.setContentText(getString(StringResources.oncall))
        // This value equals NotificationCompat.PRIORITY_HIGH. It only takes effect below API 26;
        // from API 26 the channel's importance decides.
        notificationBuilder.priority = 1
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setContentIntent(pendingIntent)

        val notification = notificationBuilder.build()

        startForeground(notificationId, notification)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
