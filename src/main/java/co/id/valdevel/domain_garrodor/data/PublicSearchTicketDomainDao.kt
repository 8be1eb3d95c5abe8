package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * A ticket found by the public ticket search: number, service, applicant, creation time and status.
 */
@Keep
data class PublicSearchTicketDomainDao(
    var ticketNumber: String? = null,
    var categoryName: String? = null,
    var pemohon: String? = null,
    var createdAt: Long = 0,
    var ticketStatus: Int = 0,
)
