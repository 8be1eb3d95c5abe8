package com.valdevel.data_user.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.domain_user.data.LoginDomainDao
import f5.DomainMapper

/**
 * The response to a username and password login; the payload is already the domain model.
 */
@Keep
class UserLoginResponse : BaseApiDao<LoginDomainDao>(), DomainMapper {
    override fun mapToDomainModel(): LoginDomainDao? = data
}
