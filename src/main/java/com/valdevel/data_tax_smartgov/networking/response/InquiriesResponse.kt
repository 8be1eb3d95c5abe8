/*
 * Maps a list of inquiries to domain objects through InquiryMapper and passes the response code
 * along with every entry. A null code, CODE_ERROR or CODE_EMPTY yields an empty list, and data is
 * not read in those cases.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.InquiryDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import f5.DomainMapper
import pelaporan.solmedor.mapping.InquiryMapper
import talberel.StatusConstants
import org.koin.core.component.KoinComponent

@Keep
class InquiriesResponse : BaseApiDao<List<InquiryDao>>(), DomainMapper, KoinComponent {

    override fun mapToDomainModel(): List<InquiryDomainDao> {
        val result = mutableListOf<InquiryDomainDao>()

        // The code is checked before data, so a payload attached to an error or empty reply is
        // dropped, not mapped.
        if(code != null && code != StatusConstants.CODE_ERROR && code != StatusConstants.CODE_EMPTY) {
            data?.also { t ->
                t.mapTo(result) { InquiryMapper.toDomain(it, code) }
            }
        }
        return result
    }
}
