/*
 * Converts an invoice payload into an InvoiceDomainDao by copying each field one to one. The five
 * amount fields denda, totalTagihan, totalServiceCharge, totalTagihanNetto and invoiceAmount fall
 * back to zero when absent; the text, id, URL and date fields pass through unchanged, nulls
 * included.
 */
package com.valdevel.data_tax_smartgov.networking.response

import androidx.annotation.Keep
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.data_tax_smartgov.data.InvoiceDao
import com.valdevel.domain_tax_smartgov.data.InvoiceDomainDao
import f5.DomainMapper
import org.koin.core.component.KoinComponent

@Keep
class InvoiceResponse : BaseApiDao<InvoiceDao>(), DomainMapper, KoinComponent {


    override fun mapToDomainModel(): InvoiceDomainDao {
        // This default object is what the method returns when data is null.
        var result = InvoiceDomainDao()

        data?.also { d ->

            result = InvoiceDomainDao().apply {
                nomorTagihan = d.nomorTagihan
                // A null denda becomes BigDecimal zero (0L.toBigDecimal(), scale 0). The same rule
                // applies to the other four amount fields below, so they are non-null whenever
                // data is present.
                denda = d.denda ?: 0L.toBigDecimal()
                totalTagihan = d.totalTagihan ?: 0L.toBigDecimal()
                angsuranKe = d.angsuranKe
                pembayaranKe = d.pembayaranKe
                tanggalJatuhTempo = d.tanggalJatuhTempo
                totalServiceCharge = d.totalServiceCharge ?: 0L.toBigDecimal()
                totalTagihanNetto = d.totalTagihanNetto ?: 0L.toBigDecimal()
                payerEmail = d.payerEmail
                description = d.description
                successRedirectUrl = d.successRedirectUrl
                failureRedirectUrl = d.failureRedirectUrl
                invoiceId = d.invoiceId
                invoiceExternalId = d.invoiceExternalId
                invoiceUrl = d.invoiceUrl
                invoiceAmount = d.invoiceAmount ?: 0L.toBigDecimal()
                profilePictureUrl = d.profilePictureUrl
                expiredAt = d.expiredAt
                signature = d.signature
            }
        }
        return result
    }
}
