package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * One ticket already made in a ticket chain, as sent by the server.
 */
@Keep
data class ChainTicketHistoryDao(
    var ticketNumber: String? = null,
    var categoryName: String? = null,
    var ticketId: Int = 0,
    var ticketCategoryId: Int = 0,
    var description: String? = null,
    var status: Int = 0,
    var createdAt: Long = 0,
    var updatedAt: Long = 0,
    var endProgressAt: Long = 0,
)
