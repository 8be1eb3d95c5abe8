package com.valdevel.component_notif

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import update.DataUpdateListener

/**
 * Receives the app's own notification broadcast (action string notification_broadcast_receiver)
 * and passes its data text to [listener].
 */
class NotificationBroadcastReceiver : BroadcastReceiver() {
    var listener: DataUpdateListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        listener?.onDataUpdated(intent.getStringExtra(EXTRA_DATA) ?: "")
    }

    companion object {
        const val EXTRA_DATA = "data"

        /** Tells the open screens (home's badge) of a push message: [data] as JSON under [EXTRA_DATA]. */
        @JvmStatic
        fun dispatch(context: Context, data: NotifDao) {
            val intent = Intent(context.getString(app.resources.StringResources.notification_broadcast_receiver))
                .setPackage(context.packageName)
                .putExtra(EXTRA_DATA, com.valdevel.core.ValdevelApp.jsonConverter.toJson(data))
            context.sendBroadcast(intent)
        }
    }
}
