/*
 * Maps a virtual account invoice response to its domain model by copying the VA number and expiry
 * from the payload.
 */
package com.valdevel.data_bankbjb.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_bankbjb.data.BankBJBInvoiceDao
import com.valdevel.domain_bankbjb.data.BankBJBInvoiceDomainDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

//data_bankbjb/networking/response/BankBJBInvoiceResponse.kt
@Keep
class BankBJBInvoiceResponse : BaseApiDao<BankBJBInvoiceDao>(), DomainMapper, KoinComponent {

    override fun mapToDomainModel(): BankBJBInvoiceDomainDao {
        val data = BankBJBInvoiceDomainDao()
        // If the payload is null, an empty domain object is returned rather than null.
        this.data?.let {
            data.vaNumber = it.vaNumber
            data.expiredAt = it.expiredAt
        }
        return data
    }
}
