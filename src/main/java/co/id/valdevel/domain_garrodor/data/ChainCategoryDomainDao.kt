package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep

/**
 * One service of a chained request: the category, its agency and its place in the chain.
 */
@Keep
data class ChainCategoryDomainDao(
    var ticketCategoryId: Int = 0,
    var kabupatenKotaId: Int = 0,
    var opdKabupatenKotaId: Int = 0,
    var categoryName: String? = null,
    var opdName: String? = null,
    var description: String? = null,
    var position: Int = 0,
)
