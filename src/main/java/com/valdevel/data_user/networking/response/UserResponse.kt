package com.valdevel.data_user.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.domain_user.data.UserDomainDao
import f5.DomainMapper

/**
 * The response to the signed-in user's account; the payload is already the domain model.
 */
@Keep
class UserResponse : BaseApiDao<UserDomainDao>(), DomainMapper {
    override fun mapToDomainModel(): UserDomainDao? = data
}
