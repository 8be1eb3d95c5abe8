/*
 * Appends one domain entry per forwardBy item of the ticket to result, in the same order, passing
 * id, dinas, jabatan, name and categoryDisposition positionally to the domain constructor.
 */
package app.formresult

import co.id.valdevel.data_garrodor.data.TicketDao
import co.id.valdevel.domain_garrodor.data.DispositionByDomainDao

/**
 * Collects disposition entries from a [TicketDao]'s forward-by list into [DispositionByDomainDao].
 */
internal fun collectDispositions(ticket: TicketDao, result: ArrayList<DispositionByDomainDao>) {
    for (dispositionBy in ticket.forwardBy) {
        val dispositionDao = DispositionByDomainDao(
            dispositionBy.id,
            dispositionBy.dinas,
            dispositionBy.jabatan,
            dispositionBy.name,
            dispositionBy.categoryDisposition
        )
        result.add(dispositionDao)
    }
}
