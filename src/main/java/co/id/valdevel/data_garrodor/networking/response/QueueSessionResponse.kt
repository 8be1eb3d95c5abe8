package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import app.formresult.mapQueueSessions
import co.id.valdevel.data_garrodor.data.QueueSessionDao
import co.id.valdevel.domain_garrodor.data.QueueSessionDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

/**
 * The queue sessions (time slots) of a service on one day.
 */
@Keep
class QueueSessionResponse : BaseApiDao<List<QueueSessionDao>>(), DomainMapper, KoinComponent {

    /**
     * Only sessions with status 1 are kept, in response order. Null data gives an empty list.
     */
    override fun mapToDomainModel(): List<QueueSessionDomainDao> =
        ArrayList<QueueSessionDomainDao>().also { mapQueueSessions(this, it) }
}
