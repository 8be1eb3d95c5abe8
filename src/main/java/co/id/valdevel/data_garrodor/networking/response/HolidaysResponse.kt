/*
 * Returns the holiday strings exactly as received, or null when the response has no data.
 */
package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class HolidaysResponse : BaseApiDao<List<String>>(), DomainMapper, KoinComponent {
    override fun mapToDomainModel(): List<String>? {
        return data
    }
}
