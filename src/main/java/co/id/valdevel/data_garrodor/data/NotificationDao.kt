package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * A notification as sent by the server; status tells whether it was read.
 */
@Keep
data class NotificationDao(
    var id: Int = 0,
    var smartgovLayananId: Int = 0,
    var pegawaiIdAsal: Int = 0,
    var pegawaiIdTujuan: Int = 0,
    var title: String? = null,
    var content: String? = null,
    var link: String? = null,
    var status: Int = 0,
    var createdBy: Int = 0,
    var createdAt: Long = 0,
    var updatedBy: String? = null,
    var updatedAt: Long = 0,
)
