/*
 * Builds the ticket's responsibility list from its penanggungJawab entries, copying only id and
 * name, and assigns it to the detail.
 */
package app.formresult

import co.id.valdevel.data_garrodor.data.TicketDao
import co.id.valdevel.domain_garrodor.data.PenanggungJawabDomainDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao

/**
 * Populates the [TicketDomainDao] detail's responsibility list from the given [TicketDao].
 */
internal fun collectTicketDetail(ticket: TicketDao, detail: TicketDomainDao) {
    val penanggungJawabDomainDaos = ArrayList<PenanggungJawabDomainDao>()
    for (jawab in ticket.penanggungJawab) {
        penanggungJawabDomainDaos.add(PenanggungJawabDomainDao(jawab.id, jawab.name))
    }

    // Replaces any earlier list rather than appending to it; a ticket with no entries gets an
    // empty list.
    detail.responsibility = penanggungJawabDomainDaos
}
