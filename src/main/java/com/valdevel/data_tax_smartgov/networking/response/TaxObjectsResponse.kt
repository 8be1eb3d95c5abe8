package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import f5.DomainMapper

/**
 * A list of tax objects; null data gives an empty list.
 */
@Keep
class TaxObjectsResponse : BaseApiDao<List<WelreTixDomainDao>>(), DomainMapper {
    override fun mapToDomainModel(): List<WelreTixDomainDao> = data ?: emptyList()
}
