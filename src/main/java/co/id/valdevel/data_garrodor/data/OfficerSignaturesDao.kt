package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * An officer'\''s signature on a ticket as sent by the server.
 */
@Keep
data class OfficerSignaturesDao(
    var id: Int = 0,
    var name: String? = null,
    var status: Int = 0,
    var dateTime: String? = null,
)
