package notification

import update.DataUpdateListener

/**
 * A screen that reloads its data when the app's notification broadcast arrives (it is the
 * NotificationBroadcastReceiver's listener); [scheduleReload] gets the broadcast's data text.
 */
interface DraftDao : DataUpdateListener {
    fun scheduleReload(uniqueId: String)

    override fun onDataUpdated(s: String) = scheduleReload(s)
}
