/*
 * Copies queue sessions from a response into domain objects appended to result, keeping only those
 * with status 1. When the response has no data, result is left untouched.
 */
package app.formresult

import co.id.valdevel.data_garrodor.networking.response.QueueSessionResponse
import co.id.valdevel.domain_garrodor.data.QueueSessionDomainDao

/**
 * Maps a [QueueSessionResponse] into [QueueSessionDomainDao] entries, keeping only sessions with status 1.
 */
internal fun mapQueueSessions(response: QueueSessionResponse, result: ArrayList<QueueSessionDomainDao>) {
    // A null data list returns at once, before any item is read.
    for (queueSession in response.data ?: return) {
        if (queueSession.status == 1) {
            val queueSessionDao = QueueSessionDomainDao()
            queueSessionDao.id = queueSession.id
            queueSessionDao.kabupatenKotaId = queueSession.kabupatenKotaId
            queueSessionDao.ticketCategoryId = queueSession.ticketCategoryId
            queueSessionDao.jamMulai = queueSession.jamMulai
            queueSessionDao.jamSelesai = queueSession.jamSelesai
            queueSessionDao.quota = queueSession.quota
            // Because of the filter above, the status copied here is always 1.
            queueSessionDao.status = queueSession.status
            queueSessionDao.statusAntrian = queueSession.statusAntrian
            queueSessionDao.zonaWaktu = queueSession.zonaWaktu
            result.add(queueSessionDao)
        }
    }
}
