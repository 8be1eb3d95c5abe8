package id.fendador.bitung.fcm

import android.app.ActivityManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

/**
 * Listener whose callbacks ignore notification content; its code only keeps the system binding to
 * this service alive.
 */
class NotificationListener : NotificationListenerService() {

    /**
     * Checks the running services for this component and re-registers the listener with the system
     * when the search finds no match.
     */
    override fun onCreate() {
        super.onCreate()
        val pack = ComponentName(this, NotificationListener::class.java)
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val runningServices = manager.getRunningServices(Integer.MAX_VALUE)
        var service_found = false
        if (runningServices != null) {
            for (service in runningServices) {
                if (service.service == pack && service.javaClass.simpleName == "NotificationListener") {
                    service_found = true
                }
            }
            if (!service_found) {
                // Toggle the component off and on so the system binds the listener again
                val pack = ComponentName(this, NotificationListener::class.java)
                val p = packageManager
                // Disabling and then enabling the component makes the system treat the listener as
                // newly registered. DONT_KILL_APP keeps the process alive during the toggle.
                p.setComponentEnabledSetting(pack,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
                p.setComponentEnabledSetting(pack,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
                // requestRebind exists only from API 24 (N). Older releases rely on the component
                // toggle alone.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    requestRebind(ComponentName(this, NotificationListener::class.java))
                }
            }
        }
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
    }


    override fun onDestroy() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            requestRebind(ComponentName(this, NotificationListener::class.java))
        }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
    }

    override fun onListenerConnected() {
    }

    /**
     * Asks the system to bind again after the connection drops so notifications keep arriving.
     * This only works on API 24 and up.
     */
    override fun onListenerDisconnected() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            requestRebind(ComponentName(this, NotificationListener::class.java))
        }
    }


}
