package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * A queue session (time slot) of a service as sent by the server.
 */
@Keep
data class QueueSessionDao(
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
