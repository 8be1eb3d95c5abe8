/*
 * Turns the invoice QRIS API response into its domain object. It copies the QR data, paid flag,
 * timeout and response code, then parses merchantName, nmid, printedBy and expiredDate from the
 * JSON in additionalData.
 */
package com.valdevel.data_banknagari.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.data_banknagari.data.InvoiceQrisDao
import com.valdevel.domain_banknagari.data.InvoiceQrisDomainDao
import org.koin.core.context.GlobalContext
import f5.DomainMapper
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

@Keep
internal class InvoiceQrisResponse : BaseApiDao<InvoiceQrisDao>(), DomainMapper, KoinComponent {
    override fun mapToDomainModel(): InvoiceQrisDomainDao {
        val daoDomain = InvoiceQrisDomainDao()
        data?.let { data ->

            daoDomain.qrData = data.qrData
            daoDomain.paid = data.paid
            daoDomain.statusTagihan = this.code
            // The timeout comes from the outer payload, not from the embedded JSON.
            daoDomain.val_time_out = data.val_time_out

            // additionalData is a JSON payload with the extra invoice details
            data.additionalData?.let { additionalData ->
                try {
                    // Only four fields of the parsed object are used, and anything else it holds
                    // is dropped.
                    val dao = ValdevelApp.gson.fromJson(additionalData, InvoiceQrisDomainDao::class.java)
                    daoDomain.merchantName = dao.merchantName
                    daoDomain.nmid = dao.nmid
                    daoDomain.printedBy = dao.printedBy
                    daoDomain.expiredDate = dao.expiredDate
                } catch (e: Exception) {
                    // If parsing fails, the four JSON fields stay unset while the earlier fields
                    // keep their values.
                    e.printStackTrace()
                }
            }
        }
        return daoDomain
    }

    override fun getKoin(): Koin = GlobalContext.get()
}
