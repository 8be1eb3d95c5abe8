package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * One element answer of a ticket'\''s form result, as sent when the form result is uploaded.
 */
@Keep
data class FormElementResultDomainDao(
    var elementId: Int = 0,
    var label: String? = null,
    var elementResultId: Int = 0,
    var value: String? = null,
)
