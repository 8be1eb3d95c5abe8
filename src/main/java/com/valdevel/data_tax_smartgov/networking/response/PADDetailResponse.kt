package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import f5.DomainMapper

/**
 * The detail of one regional-revenue (PAD) tax object; null data gives an empty object.
 */
@Keep
class PADDetailResponse : BaseApiDao<WelreTixDomainDao>(), DomainMapper {
    override fun mapToDomainModel(): WelreTixDomainDao = data ?: WelreTixDomainDao()
}
