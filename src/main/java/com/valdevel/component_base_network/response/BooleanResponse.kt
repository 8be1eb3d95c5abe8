package com.valdevel.component_base_network.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import f5.DomainMapper

/**
 * A response whose payload is a single Boolean; the domain model is that Boolean.
 */
@Keep
class BooleanResponse : BaseApiDao<Boolean>(), DomainMapper {
    override fun mapToDomainModel(): Boolean? = data
}
