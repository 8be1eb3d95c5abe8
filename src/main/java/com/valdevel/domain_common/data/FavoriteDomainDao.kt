package com.valdevel.domain_common.data

import androidx.annotation.Keep

/**
 * A service the user opens often in one regency or city, as listed on the favorites screen. It
 * mirrors a row of FAVORITE_TABLE_NAME; [url] is the deep link that opens the service.
 */
@Keep
data class FavoriteDomainDao(
    var id: Long = 0,
    var url: String? = null,
    var kabkotName: String? = null,
    var kabkotId: Int = 0,
    var serviceName: String? = null,
    var serviceId: Int = 0,
    var count: Int = 0,
)
