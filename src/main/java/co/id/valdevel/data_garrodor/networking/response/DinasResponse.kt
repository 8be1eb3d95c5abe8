/*
 * Converts a server list of agencies into domain agencies, one for each entry and in order. It
 * copies the id and description as they are, and renames kode to code and nama to name. A null
 * data list gives an empty result, and a new list is built on every call.
 */
package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_user.data.DinasDao
import com.valdevel.domain_user.data.DinasDomainDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class DinasResponse :
    BaseApiDao<List<DinasDao>>(), DomainMapper, KoinComponent {

    override fun mapToDomainModel(): List<DinasDomainDao> {
        val dinas = mutableListOf<DinasDomainDao>()

        if (data != null) {
            for (dinasDao in data!!) {
                val dinasDomainDao = DinasDomainDao()
                dinasDomainDao.id = dinasDao.id
                dinasDomainDao.code = dinasDao.kode
                dinasDomainDao.name = dinasDao.nama
                dinasDomainDao.description = dinasDao.description
                dinas.add(dinasDomainDao)
            }
        }

        return dinas
    }
}
