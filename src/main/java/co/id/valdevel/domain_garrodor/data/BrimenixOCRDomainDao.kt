package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * The result of reading a payment receipt by OCR: the transaction total it found.
 */
@Keep
data class BrimenixOCRDomainDao(
    var sum: String? = null,
)
