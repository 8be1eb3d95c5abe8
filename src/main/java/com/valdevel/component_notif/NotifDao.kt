package com.valdevel.component_notif

import androidx.annotation.Keep

/**
 * A push message body. Update prompts (stored as UPDATE_APK, UPDATE_URL, FORCE_DOWN) name the
 * API they apply to in targetUrl, the app version they announce in version, and for FORCE_DOWN
 * the action key.
 */
@Keep
class NotifDao {
    var type: Int = 0
    var title: String? = null
    var message: String? = null
    var url: String? = null
    var targetUrl: String? = null
    var version: String? = null
    var action: String? = null
    /** The ticket an incoming video call (type 80) is about. */
    var id: Int = 0
    /** When the message was sent, epoch milliseconds; a call older than 50 s is missed. */
    var createdAt: Long = 0
}
