package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import co.id.valdevel.domain_garrodor.data.OpdDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

/**
 * The agencies (OPD) of a regency or city.
 */
@Keep
class OpdResponse : BaseApiDao<List<OpdDomainDao>>(), DomainMapper, KoinComponent {

    /**
     * The agencies as parsed; null data gives an empty list.
     */
    override fun mapToDomainModel(): List<OpdDomainDao> {
        return data ?: ArrayList()
    }
}
