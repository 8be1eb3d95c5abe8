package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import app.formresult.TicketMapper
import app.formresult.collectTicketDetail
import co.id.valdevel.data_garrodor.data.TicketDao
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

/**
 * One ticket (service request) with its detail.
 */
@Keep
class TicketResponse : BaseApiDao<TicketDao>(), DomainMapper, KoinComponent {

    override fun mapToDomainModel(): TicketDomainDao {
        val detail = TicketMapper.toDomain(data)
        data?.let { collectTicketDetail(it, detail) }
        return detail
    }
}
