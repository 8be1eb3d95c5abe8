package app.sulselbar.usecase

import app.payment.QrisInvoiceRequest
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_banksulselbar.data.BankSulselbarInvoiceQrisDomainDao
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import payment.ChannelCodes
import result.ApiResult

/**
 * The Bank Sulselbar QRIS invoice requests of the tax payment screens.
 */
interface BankSulselbarUseCase {
    /** The QRIS invoice of [inquiry]'s bill in the local government [kabupatenKotaId]. */
    suspend fun requestInvoiceQris(inquiry: InquiryDomainDao, kabupatenKotaId: Int): ApiResult<BankSulselbarInvoiceQrisDomainDao>
}

class BankSulselbarUseCaseImpl(private val request: QrisInvoiceRequest) : BankSulselbarUseCase {
    override suspend fun requestInvoiceQris(inquiry: InquiryDomainDao, kabupatenKotaId: Int): ApiResult<BankSulselbarInvoiceQrisDomainDao> =
        request.fetch(ChannelCodes.CHANNEL_SIX, kabupatenKotaId, inquiry) {
            ValdevelApp.gson.fromJson(it.get("data"), BankSulselbarInvoiceQrisDomainDao::class.java).apply {
                // Like the other banks' answers, the response code stands for the bill status.
                statusTagihan = if (it.has("code") && !it.get("code").isJsonNull) it.get("code").asString else null
            }
        }
}
