package com.valdevel.component_base_network.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import f5.DomainMapper

/**
 * A response whose payload is a single String (such as the path of an uploaded file); the domain
 * model is that String.
 */
@Keep
class StringResponse : BaseApiDao<String>(), DomainMapper {
    override fun mapToDomainModel(): String? = data
}
