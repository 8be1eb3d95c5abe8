package navigator

import update.DataUpdateListener

/**
 * A screen told about each notification broadcast (the receiver's listener): the broadcast's text
 * reaches [onNotificationReceived].
 */
interface NotificationNavigator : DataUpdateListener {
    fun onNotificationReceived(message: String)

    override fun onDataUpdated(s: String) = onNotificationReceived(s)
}
