package com.valdevel.data_utils.data

import androidx.annotation.Keep

/**
 * The opening hours of one day as sent by the server; hari is the day name.
 */
@Keep
data class OperationHourDao(
    var hari: String? = null,
    var status: Int = 0,
    var jamBuka: String? = null,
    var jamTutup: String? = null,
    var zonaWaktu: String? = null,
)
