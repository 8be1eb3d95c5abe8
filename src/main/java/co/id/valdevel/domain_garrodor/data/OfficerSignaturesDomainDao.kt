package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * An officer'\''s signature on a ticket: who signed, its status and when.
 */
@Keep
data class OfficerSignaturesDomainDao(
    var id: Int = 0,
    var name: String? = null,
    var status: Int = 0,
    var dateTime: String? = null,
)
