package bankbjb

import app.payment.QrisInvoiceRequest
import com.valdevel.core.ValdevelApp
import com.valdevel.data_bankbjb.networking.response.BankBJBInvoiceQrisResponse
import com.valdevel.domain_bankbjb.data.BankBJBInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import payment.ChannelCodes
import result.ApiResult

/**
 * The Bank BJB QRIS invoice requests of the tax payment screens.
 */
interface BankBjbUseCase {
    /** The QRIS invoice of [inquiry]'s bill in the local government [kabupatenKotaId]. */
    suspend fun requestInvoiceQris(inquiry: InquiryDomainDao, kabupatenKotaId: Int): ApiResult<BankBJBInvoiceQrisDomainDao>
}

class BankBjbUseCaseImpl(private val request: QrisInvoiceRequest) : BankBjbUseCase {
    override suspend fun requestInvoiceQris(inquiry: InquiryDomainDao, kabupatenKotaId: Int): ApiResult<BankBJBInvoiceQrisDomainDao> =
        request.fetch(ChannelCodes.CHANNEL_THREE, kabupatenKotaId, inquiry) {
            ValdevelApp.gson.fromJson(it, BankBJBInvoiceQrisResponse::class.java).mapToDomainModel()
        }
}
