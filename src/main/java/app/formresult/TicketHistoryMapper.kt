/*
 * Turns a ticket history response into domain entries appended to result. Consecutive items with
 * the same createdAt are merged into one entry whose dinas, jabatan and name are comma-joined.
 */
package app.formresult

import co.id.valdevel.data_garrodor.networking.response.TicketHistoryResponse
import co.id.valdevel.domain_garrodor.data.TicketHistoryDomainDao

/**
 * Maps a [TicketHistoryResponse] into [TicketHistoryDomainDao] entries, merging entries sharing
 * the same `createdAt` into a single combined entry (comma-joined fields).
 */
internal fun mapTicketHistories(response: TicketHistoryResponse, result: ArrayList<TicketHistoryDomainDao>) {
    var prevHistoryDao = TicketHistoryDomainDao()
    for (ticketHistoryDao in response.data ?: return) {
        // Only the item just before is compared, so items at t1, t1, t2, t1 give three results: a
        // merged t1, then t2, then t1.
        if (prevHistoryDao.createdAt == ticketHistoryDao.createdAt) {
            prevHistoryDao.dinas += ", " + ticketHistoryDao.dinas
            prevHistoryDao.jabatan += ", " + ticketHistoryDao.jabatan
            prevHistoryDao.name += ", " + ticketHistoryDao.name
            // prevHistoryDao is the object last added to result, so this slot already holds it;
            // pegawaiId stays from the first item of the run.
            result[result.size - 1] = prevHistoryDao
        } else {
            val temporary = TicketHistoryDomainDao()
            temporary.dinas = ticketHistoryDao.dinas
            temporary.jabatan = ticketHistoryDao.jabatan
            temporary.pegawaiId = ticketHistoryDao.pegawaiId
            temporary.name = ticketHistoryDao.name
            temporary.createdAt = ticketHistoryDao.createdAt

            prevHistoryDao = temporary
            result.add(temporary)
        }
    }
}
