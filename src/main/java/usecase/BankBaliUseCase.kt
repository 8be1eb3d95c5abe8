package usecase

import app.payment.QrisInvoiceRequest
import com.valdevel.core.ValdevelApp
import com.valdevel.data_bankbali.networking.response.BankBaliInvoiceQrisResponse
import com.valdevel.domain_bankbali.data.BankBaliInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import payment.ChannelCodes
import result.ApiResult

/**
 * The Bank BPD Bali QRIS invoice requests of the tax payment screens.
 */
interface BankBaliUseCase {
    /** The QRIS invoice of [inquiry]'s bill in the local government [kabupatenKotaId]. */
    suspend fun requestInvoiceQris(inquiry: InquiryDomainDao, kabupatenKotaId: Int): ApiResult<BankBaliInvoiceQrisDomainDao>
}

class BankBaliUseCaseImpl(private val request: QrisInvoiceRequest) : BankBaliUseCase {
    override suspend fun requestInvoiceQris(inquiry: InquiryDomainDao, kabupatenKotaId: Int): ApiResult<BankBaliInvoiceQrisDomainDao> =
        request.fetch(ChannelCodes.CHANNEL_SEVEN, kabupatenKotaId, inquiry) {
            ValdevelApp.gson.fromJson(it, BankBaliInvoiceQrisResponse::class.java).mapToDomainModel()
        }
}
