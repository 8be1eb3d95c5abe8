package app.formresult

import co.id.valdevel.domain_garrodor.data.ChainTicketHistoryDomainDao

/**
 * Orders the tickets of a service chain by creation time, oldest first (TicketMapper).
 */
class ChainHistoryComparator : Comparator<ChainTicketHistoryDomainDao> {
    override fun compare(o1: ChainTicketHistoryDomainDao, o2: ChainTicketHistoryDomainDao): Int =
        o1.createdAt.compareTo(o2.createdAt)
}
