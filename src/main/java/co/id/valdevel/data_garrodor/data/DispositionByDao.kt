package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * An officer a ticket was forwarded to, as sent by the server.
 */
@Keep
data class DispositionByDao(
    var id: Int = 0,
    var dinas: String? = null,
    var jabatan: String? = null,
    var name: String? = null,
    var categoryDisposition: String? = null,
)
