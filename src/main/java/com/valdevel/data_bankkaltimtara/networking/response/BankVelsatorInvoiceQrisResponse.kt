/*
 * Turns an invoice QRIS API response into its domain object. The QR data and paid flag come from
 * the payload, the status comes from the response's own code, and creator, nmid, acqName and
 * expired_time are parsed from the JSON string in additionalData.
 */
package com.valdevel.data_bankkaltimtara.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.data_bankkaltimtara.data.BankVelsatorInvoiceQrisDao
import com.valdevel.domain_bankkaltimtara.data.BankVelsatorInvoiceQrisDomainDao
import org.koin.core.context.GlobalContext
import f5.DomainMapper
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

@Keep
internal class BankVelsatorInvoiceQrisResponse : BaseApiDao<BankVelsatorInvoiceQrisDao>(), DomainMapper, KoinComponent {
    override fun mapToDomainModel(): BankVelsatorInvoiceQrisDomainDao {
        val daoDomain = BankVelsatorInvoiceQrisDomainDao()
        data?.let { data ->

            daoDomain.qrData = data.qrData
            daoDomain.paid = data.paid
            daoDomain.statusTagihan = this.code

            // additionalData is a JSON payload with the extra invoice details
            data.additionalData?.let { additionalData ->
                try {
                    // The JSON is read into the domain type itself, and only these four fields are
                    // copied over.
                    val dao = ValdevelApp.gson.fromJson(additionalData, BankVelsatorInvoiceQrisDomainDao::class.java)
                    daoDomain.creator = dao.creator
                    daoDomain.nmid = dao.nmid
                    daoDomain.acqName = dao.acqName
                    daoDomain.expired_time = dao.expired_time
                } catch (e: Exception) {
                    // A parse failure leaves only these four fields unset, because the fields
                    // above were already copied.
                    e.printStackTrace()
                }
            }
        }
        // With no payload, an empty domain object is returned instead of null.
        return daoDomain
    }

    override fun getKoin(): Koin = GlobalContext.get()
}
