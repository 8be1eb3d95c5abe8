package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * The queue appointment booked with a ticket: schedule, day, time slot and queue number.
 */
@Keep
data class QueueDetailDao(
    var id: Int = 0,
    var scheduleId: Int = 0,
    var kabupatenKotaId: Int = 0,
    var userId: Int = 0,
    var nama: String? = null,
    var ticketCategoryId: Int = 0,
    var ticketId: Int = 0,
    var noAntrian: Int = 0,
    var systemOrderNo: Int = 0,
    var tanggal: String? = null,
    var jamMulai: String? = null,
    var jamSelesai: String? = null,
    var status: Int = 0,
    var zonaWaktu: String? = null,
    var catatan: String? = null,
    var footerInfo: String? = null,
)
