/*
 * Appends one domain entry per item of the chain's categoryChain to result, in source order; the
 * arguments are positional, so their order must follow the domain constructor's parameter order.
 */
package app.formresult

import co.id.valdevel.data_garrodor.data.ChainTicketDao
import co.id.valdevel.domain_garrodor.data.ChainCategoryDomainDao

/**
 * Collects chain category entries from a [ChainTicketDao] into [ChainCategoryDomainDao].
 */
internal fun collectChainCategories(chain: ChainTicketDao, result: ArrayList<ChainCategoryDomainDao>) {
    for (dao in chain.categoryChain) {
        val chainCategoryDomain = ChainCategoryDomainDao(
            dao.ticketCategoryId,
            dao.kabupatenKotaId,
            dao.opdKabupatenKotaId,
            dao.categoryName,
            dao.opdName,
            dao.description,
            dao.position
        )
        result.add(chainCategoryDomain)
    }
}
