package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * An officer responsible for a ticket.
 */
@Keep
data class PenanggungJawabDomainDao(
    var id: Int = 0,
    var name: String? = null,
)
