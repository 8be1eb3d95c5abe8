/*
 * Turns the invoice QRIS API response into its domain object. The payload fields and the response
 * code are copied first, then additionalData is parsed as JSON. Four fields are always taken from
 * that JSON, and a second set only when business_name is blank.
 */
package com.valdevel.data_banklampung.networking.response

import android.text.TextUtils
import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.core.ValdevelApp
import com.valdevel.data_banklampung.data.BankLampungInvoiceQrisDao
import com.valdevel.domain_banklampung.data.BankLampungInvoiceQrisDomainDao
import org.koin.core.context.GlobalContext
import f5.DomainMapper
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

@Keep
internal class BankLampungInvoiceQrisResponse : BaseApiDao<BankLampungInvoiceQrisDao>(), DomainMapper, KoinComponent {
    override fun mapToDomainModel(): BankLampungInvoiceQrisDomainDao {
        val daoDomain = BankLampungInvoiceQrisDomainDao()
        data?.let { data ->

            daoDomain.qrData = data.qrData
            daoDomain.paid = data.paid
            daoDomain.statusTagihan = this.code

            // additionalData is a JSON payload with the extra invoice details
            data.additionalData?.let { additionalData ->
                try {
                    val dao = ValdevelApp.gson.fromJson(additionalData, BankLampungInvoiceQrisDomainDao::class.java)
                    daoDomain.business_name = dao.business_name
                    daoDomain.national_merchant_id = dao.national_merchant_id
                    daoDomain.printedBy = dao.printedBy
                    daoDomain.expired_date_time = dao.expired_date_time

                    // TextUtils.isEmpty is true for null or zero-length text. For example, JSON
                    // carrying only referenceNo and merchantName takes this branch and copies
                    // both, while any non-empty business_name skips it.
                    if(TextUtils.isEmpty(dao.business_name)){
                        daoDomain.additionalInfo = dao.additionalInfo
                        daoDomain.referenceNo = dao.referenceNo
                        daoDomain.partnerReferenceNo = dao.partnerReferenceNo
                        daoDomain.merchantName = dao.merchantName
                    }
                } catch (e: Exception) {
                    // A failure here leaves only the JSON-derived fields unset, because qrData,
                    // paid and statusTagihan were already copied.
                    e.printStackTrace()
                }
            }
        }
        // Returns an empty domain object when the payload is null.
        return daoDomain
    }

    override fun getKoin(): Koin = GlobalContext.get()
}
