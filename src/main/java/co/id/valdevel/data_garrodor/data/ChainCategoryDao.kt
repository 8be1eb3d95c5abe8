package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * One service of a ticket chain as sent by the server.
 */
@Keep
data class ChainCategoryDao(
    var ticketCategoryId: Int = 0,
    var kabupatenKotaId: Int = 0,
    var opdKabupatenKotaId: Int = 0,
    var categoryName: String? = null,
    var opdName: String? = null,
    var description: String? = null,
    var position: Int = 0,
)
