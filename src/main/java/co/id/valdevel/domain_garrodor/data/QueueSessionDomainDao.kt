package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * A queue session (time slot) of a service on a day, with its quota and availability.
 */
@Keep
data class QueueSessionDomainDao(
    var id: Int = 0,
    var kabupatenKotaId: Int = 0,
    var ticketCategoryId: Int = 0,
    var jamMulai: String? = null,
    var jamSelesai: String? = null,
    var quota: Int = 0,
    var status: Int = 0,
    var statusAntrian: Int = 0,
    var zonaWaktu: String? = null,
)
