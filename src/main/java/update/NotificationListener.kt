package update

import com.valdevel.component_notif.NotifDao
import com.valdevel.core.ValdevelApp

/** A screen told the title of each notification broadcast (its data is the NotifDao as JSON). */
interface NotificationListener : DataUpdateListener {
    fun onNotificationReceived(title: String?)

    override fun onDataUpdated(s: String) =
        onNotificationReceived(runCatching { ValdevelApp.gson.fromJson(s, NotifDao::class.java)?.title }.getOrNull())
}
