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
    }
}
