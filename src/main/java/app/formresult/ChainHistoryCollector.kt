/*
 * Appends one domain history entry per item of the chain's chainTicketHistory to result, keeping
 * source order and adding nothing when that list is empty. Fields are passed positionally, so
 * their order must match the domain constructor.
 */
package app.formresult

import co.id.valdevel.data_garrodor.data.ChainTicketDao
import co.id.valdevel.domain_garrodor.data.ChainTicketHistoryDomainDao

/**
 * Collects chain ticket history entries from a [ChainTicketDao] into [ChainTicketHistoryDomainDao].
 */
internal fun collectChainHistory(chain: ChainTicketDao, result: ArrayList<ChainTicketHistoryDomainDao>) {
    for (dao in chain.chainTicketHistory) {
        val chainTicketHistoryDomainDao = ChainTicketHistoryDomainDao(
            dao.ticketNumber,
            dao.categoryName,
            dao.ticketId,
            dao.ticketCategoryId,
            dao.description,
            dao.status,
            dao.createdAt,
            dao.updatedAt,
            dao.endProgressAt
        )
        result.add(chainTicketHistoryDomainDao)
    }
}
