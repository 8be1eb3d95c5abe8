package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import app.formresult.TicketsMappingLambda
import co.id.valdevel.data_garrodor.data.TicketDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

/**
 * A page of tickets (my requests); null data gives an empty list.
 */
@Keep
class TicketsResponse : BaseApiDao<List<TicketDao>>(), DomainMapper, KoinComponent {

    override fun mapToDomainModel(): List<TicketDomainDao> {
        val tickets = ArrayList<TicketDomainDao>()
        if (data != null) {
            TicketsMappingLambda(this, tickets).run()
        }
        return tickets
    }
}
