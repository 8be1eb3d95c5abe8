package app.banklampung

import app.payment.QrisInvoiceRequest
import com.valdevel.core.ValdevelApp
import com.valdevel.data_banklampung.networking.response.BankLampungInvoiceQrisResponse
import com.valdevel.domain_banklampung.data.BankLampungInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import payment.ChannelCodes
import result.ApiResult

/**
 * The Bank Lampung QRIS invoice requests of the tax payment screens.
 */
interface BankLampungUseCase {
    /** The QRIS invoice of [inquiry]'s bill in the local government [kabupatenKotaId]. */
    suspend fun requestInvoiceQris(inquiry: InquiryDomainDao, kabupatenKotaId: Int): ApiResult<BankLampungInvoiceQrisDomainDao>
}

class BankLampungUseCaseImpl(private val request: QrisInvoiceRequest) : BankLampungUseCase {
    override suspend fun requestInvoiceQris(inquiry: InquiryDomainDao, kabupatenKotaId: Int): ApiResult<BankLampungInvoiceQrisDomainDao> =
        request.fetch(ChannelCodes.CHANNEL_FOUR, kabupatenKotaId, inquiry) {
            ValdevelApp.gson.fromJson(it, BankLampungInvoiceQrisResponse::class.java).mapToDomainModel()
        }
}
