/*
 * Passes the application module list from an API response through unchanged, so callers of
 * mapToDomainModel get the data-layer objects themselves.
 */
package com.valdevel.data_utils.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_utils.data.ApplicationModuleDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class ApplicationModuleResponse : BaseApiDao<List<ApplicationModuleDao>>(), DomainMapper, KoinComponent {

    /**
     * Returns null whenever data is null; the list is neither copied nor converted.
     */
    override fun mapToDomainModel(): List<ApplicationModuleDao>? {
        return data
    }

}
