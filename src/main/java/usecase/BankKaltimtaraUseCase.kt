package usecase

import app.payment.QrisInvoiceRequest
import com.valdevel.core.ValdevelApp
import com.valdevel.data_bankkaltimtara.networking.response.BankVelsatorInvoiceQrisResponse
import com.valdevel.domain_bankkaltimtara.data.BankVelsatorInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import payment.ChannelCodes
import result.ApiResult

/**
 * The Bank Kaltimtara QRIS invoice requests of the tax payment screens.
 */
interface BankKaltimtaraUseCase {
    /** The QRIS invoice of [inquiry]'s bill in the local government [kabupatenKotaId]. */
    suspend fun requestInvoiceQris(inquiry: InquiryDomainDao, kabupatenKotaId: Int): ApiResult<BankVelsatorInvoiceQrisDomainDao>
}

class BankKaltimtaraUseCaseImpl(private val request: QrisInvoiceRequest) : BankKaltimtaraUseCase {
    override suspend fun requestInvoiceQris(inquiry: InquiryDomainDao, kabupatenKotaId: Int): ApiResult<BankVelsatorInvoiceQrisDomainDao> =
        request.fetch(ChannelCodes.CHANNEL_ONE, kabupatenKotaId, inquiry) {
            ValdevelApp.gson.fromJson(it, BankVelsatorInvoiceQrisResponse::class.java).mapToDomainModel()
        }
}
