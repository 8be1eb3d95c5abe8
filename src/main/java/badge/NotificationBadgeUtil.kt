package badge

import android.content.Context
import app.config.AnalyticsUtils

/** The count of push messages not yet seen (the launcher badge FCMService raises). */
object NotificationBadgeUtil {
    /** The notifications have just been listed: none is unseen any more. */
    @JvmStatic
    fun update(context: Context) {
        AnalyticsUtils.setNotificationCount(0)
    }
}
