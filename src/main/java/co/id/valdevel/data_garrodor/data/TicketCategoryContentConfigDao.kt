package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * A content setting of a service category; its value is the phone number, address or link the service opens.
 */
@Keep
data class TicketCategoryContentConfigDao(
    var value: String? = null,
)
