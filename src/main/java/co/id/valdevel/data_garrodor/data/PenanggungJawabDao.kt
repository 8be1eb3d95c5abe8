package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * An officer responsible for a ticket, as sent by the server.
 */
@Keep
data class PenanggungJawabDao(
    var id: Int = 0,
    var name: String? = null,
)
