package app.riau.usecase

import app.payment.QrisInvoiceRequest
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_bankriaukepri.data.BankRiaukepriInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import payment.ChannelCodes
import result.ApiResult

/**
 * The Bank Riau Kepri QRIS invoice requests of the tax payment screens.
 */
interface BankRiaukepriUseCase {
    /** The QRIS invoice of [inquiry]'s bill in the local government [kabupatenKotaId]. */
    suspend fun requestInvoiceQris(inquiry: InquiryDomainDao, kabupatenKotaId: Int): ApiResult<BankRiaukepriInvoiceQrisDomainDao>
}

class BankRiaukepriUseCaseImpl(private val request: QrisInvoiceRequest) : BankRiaukepriUseCase {
    override suspend fun requestInvoiceQris(inquiry: InquiryDomainDao, kabupatenKotaId: Int): ApiResult<BankRiaukepriInvoiceQrisDomainDao> =
        request.fetch(ChannelCodes.CHANNEL_FIVE, kabupatenKotaId, inquiry) {
            ValdevelApp.gson.fromJson(it.get("data"), BankRiaukepriInvoiceQrisDomainDao::class.java).apply {
                // Like the other banks' answers, the response code stands for the bill status.
                statusTagihan = if (it.has("code") && !it.get("code").isJsonNull) it.get("code").asString else null
            }
        }
}
