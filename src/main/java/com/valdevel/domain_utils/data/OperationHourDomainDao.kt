package com.valdevel.domain_utils.data

import androidx.annotation.Keep

/**
 * The opening hours of one day as shown to the user: the day name and a ready description.
 */
@Keep
data class OperationHourDomainDao(
    var hari: String? = null,
    var description: String? = null,
    var status: Int = 0,
)
