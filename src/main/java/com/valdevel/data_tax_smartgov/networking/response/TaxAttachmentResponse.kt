package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import f5.DomainMapper

/**
 * A list of attachment slots of a report or request; null data gives an empty list.
 */
@Keep
class TaxAttachmentResponse : BaseApiDao<List<TaxAttachmentDomainDao>>(), DomainMapper {
    override fun mapToDomainModel(): List<TaxAttachmentDomainDao> = data ?: emptyList()
}
