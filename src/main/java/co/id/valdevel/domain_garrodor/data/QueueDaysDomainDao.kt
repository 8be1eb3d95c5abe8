package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * A day that can be picked for a queue appointment, with its display texts and availability status.
 */
@Keep
data class QueueDaysDomainDao(
    var month: String? = null,
    var date: String? = null,
    var days: String? = null,
    var fullDate: String? = null,
    var status: Int = 0,
)
