package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * An entry of a ticket'\''s handling history as sent by the server.
 */
@Keep
data class TicketHistoryDao(
    var dinas: String? = null,
    var jabatan: String? = null,
    var pegawaiId: Int = 0,
    var name: String? = null,
    var createdAt: Long = 0,
)
