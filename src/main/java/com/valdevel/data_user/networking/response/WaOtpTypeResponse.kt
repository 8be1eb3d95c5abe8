package com.valdevel.data_user.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.domain_user.data.WaOtpTypeDomainDao
import f5.DomainMapper

/**
 * The response to the WhatsApp OTP type; the payload is already the domain model.
 */
@Keep
class WaOtpTypeResponse : BaseApiDao<WaOtpTypeDomainDao>(), DomainMapper {
    override fun mapToDomainModel(): WaOtpTypeDomainDao? = data
}
