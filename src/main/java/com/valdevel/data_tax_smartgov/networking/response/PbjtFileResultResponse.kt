package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import f5.DomainMapper

/**
 * The reply to a file upload: data is the stored file's name or path.
 */
@Keep
class PbjtFileResultResponse : BaseApiDao<String>(), DomainMapper {
    override fun mapToDomainModel(): String? = data
}
