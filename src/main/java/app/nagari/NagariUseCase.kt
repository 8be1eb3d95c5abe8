package app.nagari

import app.payment.QrisInvoiceRequest
import com.valdevel.core.ValdevelApp
import com.valdevel.data_banknagari.networking.response.InvoiceQrisResponse
import com.valdevel.domain_banknagari.data.InvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import payment.ChannelCodes
import result.ApiResult

/**
 * The Bank Nagari QRIS invoice requests of the tax payment screens.
 */
interface NagariUseCase {
    /** The QRIS invoice of [inquiry]'s bill in the local government [kabupatenKotaId]. */
    suspend fun requestInvoiceQris(inquiry: InquiryDomainDao, kabupatenKotaId: Int): ApiResult<InvoiceQrisDomainDao>
}

class NagariUseCaseImpl(private val request: QrisInvoiceRequest) : NagariUseCase {
    override suspend fun requestInvoiceQris(inquiry: InquiryDomainDao, kabupatenKotaId: Int): ApiResult<InvoiceQrisDomainDao> =
        request.fetch(ChannelCodes.CHANNEL_EIGHT, kabupatenKotaId, inquiry) {
            ValdevelApp.gson.fromJson(it, InvoiceQrisResponse::class.java).mapToDomainModel()
        }
}
