/*
 * Builds the domain model for a QRIS invoice from this API response. It copies the QR data and
 * paid flag, stores the response code as the bill status, and parses merchant name, NMID, printer
 * and expiry from the payload's JSON string. A domain object is always returned, never null.
 */
package com.valdevel.data_bankbjb.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.data_bankbjb.data.BankBJBInvoiceQrisDao
import com.valdevel.domain_bankbjb.data.BankBJBInvoiceQrisDomainDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class BankBJBInvoiceQrisResponse : BaseApiDao<BankBJBInvoiceQrisDao>(), DomainMapper, KoinComponent {

    override fun mapToDomainModel(): BankBJBInvoiceQrisDomainDao {
        val data = BankBJBInvoiceQrisDomainDao()
        this.data?.let { prev ->
            data.qrData = prev.qrData
            data.paid = prev.paid
            data.statusTagihan = code
            prev.additionalData?.let { jsonData ->
                try {
                    // The JSON is decoded into the domain class itself, and only its four merchant
                    // fields are copied over.
                    val dao = BankBJBInvoiceQrisDomainDao::class.java
                    data.apply {
                        // additionalData is a JSON string holding the merchant details
                        val additionalData = ValdevelApp.jsonParser.fromJson(dao, jsonData)
                        merchantName = additionalData.merchantName
                        nmid = additionalData.nmid
                        printedBy = additionalData.printedBy
                        expiredDate = additionalData.expiredDate
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return data
    }
}
