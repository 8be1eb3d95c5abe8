package co.idata

import androidx.annotation.Keep
import co.id.valdevel.domain_garrodor.data.PublicSearchTicketDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import f5.DomainMapper

/**
 * The answer of the public ticket search (tracking/tickets?ticketNumber=): the ticket found.
 */
@Keep
class PublicSearchTicketResponse : BaseApiDao<PublicSearchTicketDomainDao>(), DomainMapper {

    override fun mapToDomainModel(): PublicSearchTicketDomainDao? = data
}
