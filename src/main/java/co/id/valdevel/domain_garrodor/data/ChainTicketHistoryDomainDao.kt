package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * One ticket of a chained request as listed in the chain history.
 */
@Keep
data class ChainTicketHistoryDomainDao(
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
