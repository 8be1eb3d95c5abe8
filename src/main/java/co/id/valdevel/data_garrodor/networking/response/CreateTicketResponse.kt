/*
 * Maps a ticket-creation reply into a domain result that carries the message, ticket id, QR code
 * and queue code. The reply counts as successful only when data is true and the message matches
 * one of three fixed phrases. When form result data is present, its ids are copied and its element
 * results are converted by DraftDao while runBlocking holds the calling thread.
 */
package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import co.id.valdevel.data_garrodor.data.BaseTicketDao
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.FormElementResultDomainDao
import co.id.valdevel.domain_garrodor.data.FormResultDataDomainDao
import f5.DomainMapper
import kotlinx.coroutines.runBlocking
import mapping.DraftDao
import org.koin.core.component.KoinComponent

@Keep
class CreateTicketResponse : BaseTicketDao<Boolean>(),
    DomainMapper, KoinComponent {

    override fun mapToDomainModel(): CreateTicketDomainDao {
        val createTicketDomainDao = CreateTicketDomainDao()
        createTicketDomainDao.success = false
        val msg = message
        createTicketDomainDao.message = msg
        createTicketDomainDao.ticketId = ticketId
        createTicketDomainDao.QRCode = kodeQr
        createTicketDomainDao.kodeAntrian = kodeAntrian
        // The comparison ignores case, and a null message matches nothing. A true data value with
        // any other message, such as "OK", still leaves success false.
        if (data == true && (msg.equals("Success", true) || msg.equals("berhasil", true)
                    || msg.equals("Layanan telah selesai, terima kasih", true))
        ) {
            createTicketDomainDao.success = true
        }
        // Without form result data, formResultData on the domain object keeps its default.
        if (formResultData != null) {
            val formResultDataDomainDao = FormResultDataDomainDao()
            formResultDataDomainDao.formId = formResultData!!.formId
            formResultDataDomainDao.formResultId = formResultData!!.formResultId

            val formElementResult = mutableListOf<FormElementResultDomainDao>()
            // Blocks until formElementResult is filled
            runBlocking(block = DraftDao(formResultData!!, formElementResult))

            formResultDataDomainDao.formElementResult = (formElementResult)
            createTicketDomainDao.formResultData = formResultDataDomainDao
        }
        return createTicketDomainDao
    }
}
