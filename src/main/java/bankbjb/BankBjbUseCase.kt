package bankbjb

import app.payment.QrisInvoiceRequest
import com.valdevel.core.ValdevelApp
import com.valdevel.data_bankbjb.networking.response.BankBJBInvoiceQrisResponse
import com.valdevel.data_bankbjb.networking.response.BankBJBInvoiceResponse
import com.valdevel.domain_bankbjb.data.BankBJBInvoiceDomainDao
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

    /** The virtual account number (and its expiry) for paying [inquiry]'s bill manually. */
    suspend fun requestInvoiceVa(inquiry: InquiryDomainDao, kabupatenKotaId: Int): ApiResult<BankBJBInvoiceDomainDao>
}

class BankBjbUseCaseImpl(private val request: QrisInvoiceRequest) : BankBjbUseCase {
    override suspend fun requestInvoiceQris(inquiry: InquiryDomainDao, kabupatenKotaId: Int): ApiResult<BankBJBInvoiceQrisDomainDao> =
        request.fetch(ChannelCodes.CHANNEL_THREE, kabupatenKotaId, inquiry) {
            ValdevelApp.gson.fromJson(it, BankBJBInvoiceQrisResponse::class.java).mapToDomainModel()
        }

    override suspend fun requestInvoiceVa(inquiry: InquiryDomainDao, kabupatenKotaId: Int): ApiResult<BankBJBInvoiceDomainDao> =
        request.fetch(ChannelCodes.CHANNEL_THREE, kabupatenKotaId, inquiry, "va") {
            ValdevelApp.gson.fromJson(it, BankBJBInvoiceResponse::class.java).mapToDomainModel()
        }
}
