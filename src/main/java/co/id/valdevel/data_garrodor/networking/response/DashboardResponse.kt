/*
 * Converts dashboard entries into domain dashboard items. ResourceColors does the whole
 * conversion: it reads this response and fills the list while runBlocking holds the calling
 * thread. When data is null the conversion is skipped and an empty list is returned.
 */
package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import co.id.valdevel.data_garrodor.data.DashboardDao
import co.id.valdevel.domain_garrodor.data.DashboardDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import f5.DomainMapper
import kotlinx.coroutines.runBlocking
import mapping.ResourceColors
import org.koin.core.component.KoinComponent

@Keep
class DashboardResponse :
    BaseApiDao<List<DashboardDao>>(), DomainMapper, KoinComponent {

    override fun mapToDomainModel(): List<DashboardDomainDao> {
        val dashboardDomainDaoList = mutableListOf<DashboardDomainDao>()

        if (data != null) {
            // Blocks until dashboardDomainDaoList is filled
            runBlocking(block = ResourceColors(this@DashboardResponse, dashboardDomainDaoList))
        }

        return dashboardDomainDaoList
    }
}
