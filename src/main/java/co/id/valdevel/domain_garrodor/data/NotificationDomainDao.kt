package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * A notification as shown in the notification list, with the in-app link it opens.
 */
@Keep
data class NotificationDomainDao(
    var id: Int = 0,
    var smartgovLayananId: Int = 0,
    var pegawaiIdAsal: Int = 0,
    var pegawaiIdTujuan: Int = 0,
    var title: String? = null,
    var description: String? = null,
    var link: String? = null,
    @get:JvmName("getIsRead")
    var isRead: Int = 0,
    var createdBy: Int = 0,
    var createdAt: Long = 0,
    var updatedBy: String? = null,
    var updatedAt: Long = 0,
)
