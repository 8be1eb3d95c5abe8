/*
 * Returns the tax type list from an API response as is, with no conversion to a domain type; null
 * data gives null.
 */
package com.valdevel.data_utils.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_utils.data.TaxTypeDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class TaxTypeResponse : BaseApiDao<List<TaxTypeDao>>(), DomainMapper, KoinComponent {

    override fun mapToDomainModel(): List<TaxTypeDao>? {
        return data
    }

}
