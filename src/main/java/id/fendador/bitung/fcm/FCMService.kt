/*
 * Receives Firebase Cloud Messaging data messages, parses the JSON in their "body" field into a
 * NotifDao, and routes it by its numeric type. Type 0 becomes a system notification, three types
 * are stored raw in PreferenceStore, and two types are forwarded to InstallerVideoCallService. To
 * post a notification, showNotification wakes the screen, holds a Wi-Fi lock while on Wi-Fi and
 * bumps a stored counter used as the badge number. It also marks cache entries by keyword and
 * picks a tap target by parsing the link or the message text. The wake lock and Wi-Fi lock are
 * fields acquired and released within a single showNotification call.
 */
package id.fendador.bitung.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.PowerManager
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import app.config.AnalyticsUtils
import app.config.PreferenceStore
import app.resources.R
import app.resources.ViewIds
import app.routes.ViewModelResolver
import com.valdevel.component_notif.NotifDao
import com.valdevel.component_notif.NotificationBroadcastReceiver
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.GsonBuilder
import id.fendador.bitung.ui.AppActivity
import java.text.DateFormat
import java.util.Random

class FCMService : FirebaseMessagingService() {

    /**
     * Held only during showNotification. They are fields so the release code at the end sees what
     * was acquired.
     */
    var wifiLock: WifiManager.WifiLock? = null
    var wakeLock: PowerManager.WakeLock? = null
    /**
     * Set in showNotification before the channel is created, then used again to post the
     * notification.
     */
    var notificationManager: NotificationManager? = null

    /**
     * Builds and posts one notification for data, then releases the locks. When both title and
     * message are blank, nothing is posted, but the locks are still released.
     */
    @Suppress("DEPRECATION")
    fun showNotification(data: NotifDao) {
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager

        // ACQUIRE_CAUSES_WAKEUP with FULL_WAKE_LOCK turns the screen on. acquire() has no timeout,
        // so the lock stays held until the release at the end of this method.
        wakeLock = powerManager.newWakeLock(
            PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.FULL_WAKE_LOCK,
            "FCMService"
        ).apply {
            acquire()
        }

        val cm = applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // getNetworkInfo(TYPE_WIFI) returns null on a device without Wi-Fi. The Wi-Fi lock is
        // taken only while Wi-Fi is connected.
        val info: NetworkInfo? = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)

        if (info != null && info.isConnected) {
            wifiLock = (applicationContext.getSystemService(WIFI_SERVICE) as WifiManager)
                .createWifiLock(WifiManager.WIFI_MODE_FULL, "FCMService")
                .apply {
                    acquire()
                }
        }

        var notifValue = 0
        var isNotifExist = false

        try {
            // The stored count plus one becomes both the new stored count and the notification
            // number, so 4 stored gives 5. On any exception the number falls back to 0 and the
            // channel badge is turned off.
            notifValue = AnalyticsUtils.getStoredVersion() + 1

            AnalyticsUtils.setNotificationCount(notifValue)

            isNotifExist = notifValue > 0
        } catch (e: Exception) {
            e.printStackTrace()
            notifValue = 0
            isNotifExist = false
        }

        // A blank title or message is replaced with "-", which the check below treats as absent.
        var title = data.title.orEmpty()
        var message = data.message.orEmpty()
        val target = data.targetUrl.orEmpty()

        if (TextUtils.isEmpty(title))
            title = "-"

        if (TextUtils.isEmpty(message))
            message = "-"

        // A notification is posted when at least one of title and message has text.
        if (title != "-" || message != "-") {
            val main = Intent(applicationContext, AppActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            // The default tap target opens AppActivity in a fresh task. Because the request code
            // is 0 and FLAG_UPDATE_CURRENT is set, later notifications reuse and update the same
            // PendingIntent. This default is replaced below when a deep link can be built.
            var contentIntent: PendingIntent = PendingIntent.getActivity(
                this, 0, main,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // The channel id is the notif string resource. The same id is used to create the
            // channel below on Android O and later.
            val builder = NotificationCompat.Builder(this, getString(R.string.notif))

            // The keyword checks compare case-insensitively against localized resource strings. A
            // match in either title or message passes the key from ViewModelResolver.resolve() to
            // PreferenceStore.markCached.
            if (
                title.contains(getString(R.string.verification), ignoreCase = true) ||
                message.contains(getString(R.string.verification), ignoreCase = true) ||
                title.contains(getString(R.string.sptpd_report), ignoreCase = true) ||
                message.contains(getString(R.string.sptpd_report), ignoreCase = true) ||
                title.contains(getString(R.string.admin), ignoreCase = true) ||
                message.contains(getString(R.string.admin), ignoreCase = true) ||
                title.contains(getString(R.string.tax_object_management), ignoreCase = true) ||
                message.contains(getString(R.string.tax_object_management), ignoreCase = true)
            ) {
                PreferenceStore.markCached(
                    ViewModelResolver.resolve()
                )
            }

            if (
                title.contains(getString(R.string.verification), ignoreCase = true) ||
                message.contains(getString(R.string.verification), ignoreCase = true) ||
                title.contains(getString(R.string.sptpd_report), ignoreCase = true) ||
                message.contains(getString(R.string.sptpd_report), ignoreCase = true) ||
                title.contains(getString(R.string.admin), ignoreCase = true) ||
                message.contains(getString(R.string.admin), ignoreCase = true) ||
                title.contains(getString(R.string.tax_object_management), ignoreCase = true) ||
                message.contains(getString(R.string.tax_object_management), ignoreCase = true)
            ) {
                PreferenceStore.markCached(
                    ViewModelResolver.resolve()
                )
            }

            // This check is case-sensitive, unlike the keyword checks above.
            if (!message.contains("telah dikomentari", ignoreCase = false)) {
                PreferenceStore.markCached("tickets/search")
            }

            // Test and demo host names are rewritten to the main host, so the single prefix check
            // below matches links from all three.
            val newTarget = target
                .replace("test.portal.example", "portal.example")
                .replace("demo.portal.example", "portal.example")

            // A ticket-detail link yields a numeric id once the prefix and every slash are
            // removed. For example, the prefix followed by "123/" leaves "123", which is passed as
            // an Int. If the remainder is not a number, toInt throws and the default intent stays.
            if (newTarget.contains("https://portal.example/citizen/pelayanan-detail/")) {
                try {
                    val idTiket = newTarget
                        .replace("https://portal.example/citizen/pelayanan-detail/", "")
                        .replace("/", "")

                    val bundle = bundleOf(
                        "pass_ticket_id" to idTiket.toInt()
                    )
                    contentIntent = NavDeepLinkBuilder(this)
                        .setGraph(R.xml.navigation_installer)
                        .setDestination(ViewIds.detailMyRequestFragment)
                        .setArguments(bundle)
                        .createPendingIntent()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    // A verification message may carry an id between the first "nomor" and the
                    // next "telah". For example, "x nomor ABC-9 telah y" gives "ABC-9" after
                    // trimming.
                    if (message.contains(getString(R.string.verification), ignoreCase = true)) {
                        var idTiket: String? = null

                        if (
                            message.contains("nomor", ignoreCase = false) &&
                            message.contains("telah", ignoreCase = false)
                        ) {
                            try {
                                idTiket = message.split("nomor")[1].split("telah")[0].trim()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                idTiket = null
                            }
                        }

                        // isEmpty covers both a null id (no markers, or a failed split) and an
                        // empty trimmed string. Either case opens the splash destination.
                        if (TextUtils.isEmpty(idTiket)) {
                            contentIntent = NavDeepLinkBuilder(this)
                                .setGraph(R.xml.navigation_installer)
                                .setDestination(R.id.splashFragment)
                                .createPendingIntent()
                        } else {
                            // pass_id is passed as a String, while the ticket link above passes
                            // pass_ticket_id as an Int.
                            val bundle = bundleOf("pass_id" to idTiket)
                            contentIntent = NavDeepLinkBuilder(this)
                                .setGraph(R.xml.navigation_installer)
                                .setDestination(ViewIds.solmeDorFragment)
                                .setArguments(bundle)
                                .createPendingIntent()
                        }
                    } else {
                        // Access-granted messages use the same scheme with "mengelola pajak" and
                        // "oleh" as markers. For example, "mengelola pajak 42 oleh" gives "42".
                        if (message.contains("diberikan akses", ignoreCase = true)) {
                            var idTiket: String? = null

                            if (
                                message.contains("mengelola pajak", ignoreCase = false) &&
                                message.contains("oleh", ignoreCase = false)
                            ) {
                                try {
                                    idTiket = message.split("mengelola pajak")[1].split("oleh")[0].trim()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    idTiket = null
                                }
                            }

                            if (TextUtils.isEmpty(idTiket)) {
                                contentIntent = NavDeepLinkBuilder(this)
                                    .setGraph(R.xml.navigation_installer)
                                    .setDestination(R.id.splashFragment)
                                    .createPendingIntent()
                            } else {
                                val bundle = bundleOf("pass_id" to idTiket)
                                contentIntent = NavDeepLinkBuilder(this)
                                    .setGraph(R.xml.navigation_installer)
                                    .setDestination(ViewIds.solmeDorFragment)
                                    .setArguments(bundle)
                                    .createPendingIntent()
                            }
                        } else {
                            // Messages that match neither pattern open the splash destination.
                            contentIntent = NavDeepLinkBuilder(this)
                                .setGraph(R.xml.navigation_installer)
                                .setDestination(R.id.splashFragment)
                                .createPendingIntent()
                        }
                    }
                } catch (e: Exception) {
                    // If building a deep link throws, contentIntent keeps its last assigned value,
                    // which at worst is the AppActivity default.
                    e.printStackTrace()
                }
            }

            builder.setContentIntent(contentIntent)

            // with returns the result of setBigContentTitle, which is the same style object. The
            // expanded view shows the full message.
            val bigTextStyle = with(NotificationCompat.BigTextStyle()) {
                bigText(message)
                setBigContentTitle(title)
            }

            builder.setStyle(bigTextStyle)

            val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // The vibration pattern waits 0 ms, vibrates for 500 ms, then pauses for 1000 ms.
            val pattern = longArrayOf(0, 500, 1000)

            builder.apply {
                setSmallIcon(R.drawable.ic_app)
                setContentTitle(title)
                setContentText(message)
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setAutoCancel(true)
                // Shows the counter computed above, for example 5, on launchers that display a
                // number.
                setNumber(notifValue)
                setVibrate(pattern)
                setSound(uri)
                setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            }

            notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            // On Android O and later the channel's settings control sound, vibration, lights and
            // badge. Creating a channel that already exists does not change its sound or
            // vibration, so the values from its first creation stay in effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel(
                    getString(R.string.notif),
                    getString(R.string.notif),
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    // The badge is shown only when the counter step succeeded with a positive
                    // value.
                    setShowBadge(isNotifExist)
                    setSound(uri, audioAttributes)
                    enableLights(true)
                    lightColor = 1
                    vibrationPattern = pattern
                    enableVibration(true)

                    notificationManager!!.createNotificationChannel(this)
                }
            }

            // The id is random in 0..999, so notifications usually stack. Two notifications with
            // the same id replace each other.
            val notifyId = Random(System.currentTimeMillis()).nextInt(1000)
            val buildedNotification = builder.apply {
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setOngoing(false)
                // build() here copies the current builder state as the public version shown on a
                // secure lock screen, before the final build.
                setPublicVersion(build())
            }.build()

            notificationManager!!.notify(notifyId, buildedNotification)

            try {
                // The ringtone is played directly, on top of the notification's own sound.
                // Failures are only logged.
                RingtoneManager.getRingtone(applicationContext, uri).play()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Forwards the parsed message to NotificationBroadcastReceiver after the notification
            // is posted.
            NotificationBroadcastReceiver.dispatch(applicationContext, data)
        }

        // The release runs whether or not a notification was posted. The isHeld check avoids
        // releasing a lock that is not held, which would throw.
        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock!!.release()
        }

        wakeLock = null

        if (wifiLock != null && wifiLock!!.isHeld) {
            wifiLock!!.release()
            wifiLock = null
        }
    }

    /**
     * Only data messages with a non-empty "body" are handled. All others return at once.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val msg: String? = remoteMessage.data["body"]
        if (TextUtils.isEmpty(msg)) {
            return
        }

        try {
            // serializeNulls only affects the toJson call for type 80. The date format applies to
            // Date fields in both directions.
            val gson = GsonBuilder().apply {
                setDateFormat(DateFormat.DEFAULT)
                serializeNulls()
            }.create()

            // fromJson returns null for empty JSON input, hence the null check. Malformed JSON
            // throws and is only logged.
            val obj = gson.fromJson(msg, NotifDao::class.java)
            if (obj != null) {
                // Types 76, 69 and 86 store the raw JSON text, not the parsed object, under their
                // keys. Any type not listed here is ignored.
                if (obj.type == 0) {
                    showNotification(obj)
                } else if (obj.type == 76) {
                    PreferenceStore.put("UPDATE_APK", msg)
                } else if (obj.type == 69) {
                    PreferenceStore.put("UPDATE_URL", msg)
                } else if (obj.type == 86) {
                    PreferenceStore.put("FORCE_DOWN", msg)
                } else if (obj.type == 80) {
                    // Type 80 serializes the parsed object again into the pass_data extra and
                    // sends the standby action. Type 81 sends the reject action with no data.
                    val intent = Intent(this, InstallerVideoCallService::class.java).apply {
                        putExtra(getString(R.string.pass_data), gson.toJson(obj))
                        action = "VCALL_STATE_STANDBY"
                    }

                    startService(intent)
                } else if (obj.type == 81) {
                    val intent = Intent(this, InstallerVideoCallService::class.java).apply {
                        action = "VCALL_STATE_REJECT"
                    }

                    startService(intent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
    }
}
