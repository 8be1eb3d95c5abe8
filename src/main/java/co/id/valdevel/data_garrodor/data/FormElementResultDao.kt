package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * One element answer of the form result created with a ticket.
 */
@Keep
data class FormElementResultDao(
    var elementId: Int = 0,
    var label: String? = null,
    var elementResultId: Int = 0,
    var value: String? = null,
)
