package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.InquiryDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import f5.DomainMapper
import pelaporan.solmedor.mapping.InquiryMapper
import org.koin.core.component.KoinComponent

@Keep
class InquiryResponse: BaseApiDao<InquiryDao>(), DomainMapper, KoinComponent {

    override fun mapToDomainModel(): InquiryDomainDao {
        return InquiryMapper.toDomain(data, code)
    }
}
