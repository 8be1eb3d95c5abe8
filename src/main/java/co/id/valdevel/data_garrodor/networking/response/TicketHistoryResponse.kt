package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import app.formresult.mapTicketHistories
import co.id.valdevel.data_garrodor.data.TicketHistoryDao
import co.id.valdevel.domain_garrodor.data.TicketHistoryDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

/**
 * The handling history of a ticket.
 */
@Keep
class TicketHistoryResponse : BaseApiDao<List<TicketHistoryDao>>(), DomainMapper, KoinComponent {

    /**
     * Consecutive entries with the same createdAt are merged into one. Null data gives an empty
     * list.
     */
    override fun mapToDomainModel(): List<TicketHistoryDomainDao> =
        ArrayList<TicketHistoryDomainDao>().also { mapTicketHistories(this, it) }
}
