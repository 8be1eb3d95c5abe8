package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * An entry of a ticket'\''s handling history: the officer'\''s agency, position and name, and when.
 */
@Keep
data class TicketHistoryDomainDao(
    var dinas: String? = null,
    var jabatan: String? = null,
    var pegawaiId: Int = 0,
    var name: String? = null,
    var createdAt: Long = 0,
)
