/*
 * Maps a QRIS invoice API response to its domain model: the payload's QR data and paid flag are
 * copied, the response code becomes the bill status, and the merchant details are parsed from an
 * embedded JSON string.
 */
package com.valdevel.data_bankbali.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.data_bankbali.data.BankBaliInvoiceQrisDao
import com.valdevel.domain_bankbali.data.BankBaliInvoiceQrisDomainDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

//data_bankbali/networking/response/BankBaliInvoiceQrisResponse.kt
@Keep
class BankBaliInvoiceQrisResponse : BaseApiDao<BankBaliInvoiceQrisDao>(), DomainMapper, KoinComponent {

    override fun mapToDomainModel(): BankBaliInvoiceQrisDomainDao {
        val data = BankBaliInvoiceQrisDomainDao()
        // With a null payload nothing is set, not even statusTagihan, so a default domain object
        // is returned.
        this.data?.let { prev ->
            data.qrData = prev.qrData
            data.paid = prev.paid
            data.statusTagihan = code
            prev.additionalData?.let { jsonData ->
                try {
                    val dao = BankBaliInvoiceQrisDomainDao::class.java
                    data.apply {
                        // additionalData is a JSON string holding the merchant details
                        val additionalData = ValdevelApp.jsonParser.fromJson(dao, jsonData)
                        merchantName = additionalData.merchantName
                        nmid = additionalData.nmid
                        printedBy = additionalData.printedBy
                        expiredDate = additionalData.expiredDate
                    }
                } catch (e: Exception) {
                    // If the JSON string cannot be parsed, only the merchant fields are lost; the
                    // values copied above are kept.
                    e.printStackTrace()
                }
            }
        }
        return data
    }
}
