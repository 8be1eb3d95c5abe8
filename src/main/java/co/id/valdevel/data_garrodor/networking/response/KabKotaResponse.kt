/*
 * Converts a server list of regencies and cities into domain objects, one for each entry and in
 * the same order. Each object copies the id, name, code and description. A null data list gives an
 * empty list, and a new list is built on every call.
 */
package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import co.id.valdevel.data_garrodor.data.KabKotaDao
import co.id.valdevel.domain_garrodor.data.KabKotaDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class KabKotaResponse : BaseApiDao<List<KabKotaDao>>(), DomainMapper,
    KoinComponent {

    override fun mapToDomainModel(): List<KabKotaDomainDao> {
        val kabKotaDomainDaoList = mutableListOf<KabKotaDomainDao>()
        if (data != null) {
            for (kabKotaDao in data!!) {
                val kabKotaDomainDao = KabKotaDomainDao()
                kabKotaDomainDao.id = kabKotaDao.id
                kabKotaDomainDao.name = kabKotaDao.name
                kabKotaDomainDao.code = kabKotaDao.code
                kabKotaDomainDao.description = kabKotaDao.description
                kabKotaDomainDaoList.add(kabKotaDomainDao)
            }
        }

        return kabKotaDomainDaoList
    }
}
