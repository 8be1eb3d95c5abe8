package com.valdevel.data_utils.data

import androidx.annotation.Keep

/**
 * A local government (regency or city) offering an application module. Used as a map key, so
 * equality covers all fields.
 */
@Keep
data class LocalGovtDao(
    var clientId: Int = 0,
    var clientName: String? = null,
    var kabupatenKotaId: Int = 0,
    var status: Int = 0,
)
