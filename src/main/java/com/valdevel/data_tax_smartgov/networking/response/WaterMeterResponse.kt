package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.domain_tax_smartgov.data.WaterMeterDomainDao
import f5.DomainMapper

/**
 * The water meters of a groundwater tax object; null data gives an empty list.
 */
@Keep
class WaterMeterResponse : BaseApiDao<List<WaterMeterDomainDao>>(), DomainMapper {
    override fun mapToDomainModel(): List<WaterMeterDomainDao> = data ?: emptyList()
}
