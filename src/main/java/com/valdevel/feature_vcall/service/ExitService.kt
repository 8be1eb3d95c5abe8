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
import app.resources.StringResources as DraftDao
import app.resource.ResourceDrawables
import com.google.firebase.concurrent.g_2
import notifications.NotificationBuilder

/**
 * Ends the whole app process and clears the stored incoming call id when destroyed or when its
 * task is removed.
 */
class ExitService : Service() {

    companion object {
        const val notificationId = -3
    }

    override fun onCreate() {
        super.onCreate()
        showForegroundNotification()
    }

    override fun onDestroy() {
        // Cleared before killProcess, because nothing after it can be relied on to run.
        PreferenceStore.remove("INCOMING_VCALL_ID")

        Process.killProcess(Process.myPid())

        stopSelf()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Started services must reach startForeground promptly after each start.
        showForegroundNotification()

        // Not recreated after being killed.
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
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = getString(DraftDao.oncall)
            val channelName = getString(DraftDao.oncall)
            g_2.z()
            val channel = g_2.d(channelId, channelName)
            g_2.r(channel)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(channel)
        } else {
            channelId = getString(DraftDao.oncall)
        }

        val launchIntentForPackage = this.packageManager
            .getLaunchIntentForPackage(this.packageName)
        val stackBuilder = TaskStackBuilder.create(this)
        stackBuilder.addNextIntent(launchIntentForPackage)

        // API 31 and above require an explicit mutability flag.
        val pendingIntent = stackBuilder.getPendingIntent(
            0,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationBuilder(this, channelId)
        notificationBuilder.ticker = getString(DraftDao.oncall)
        notificationBuilder.notification.icon = ResourceDrawables.ic_app
        notificationBuilder.contentTitle = NotificationBuilder.safeText(getString(DraftDao.app_name))
        notificationBuilder.contentText = NotificationBuilder.safeText(getString(DraftDao.oncall))
        notificationBuilder.priority = 1
        notificationBuilder.setFlag(16, true)
        notificationBuilder.contentIntent = pendingIntent

        val notification = notificationBuilder.build()

        startForeground(notificationId, notification)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
