package com.valdevel.data_utils.data

import androidx.annotation.Keep

/**
 * An application module (tax service) as sent by the server, with the regencies that offer it.
 */
@Keep
data class ApplicationModuleDao(
    var id: Int = 0,
    var code: String? = null,
    var name: String? = null,
    var description: String? = null,
    var kabupatenKota: List<LocalGovtDao>? = null,
)
