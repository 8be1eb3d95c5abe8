package app.tax.sync

import app.network.api.InquiryApi
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.domain_tax_smartgov.data.InvoiceDomainDao
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import result.ApiResult
import talberel.StatusConstants

/**
 * Holds the inquiry API that bill inquiries ([InquiryBill]) and invoices ([InvoiceFetch]) are sent through.
 */
class InvoicePaymentRepository(val api: InquiryApi) {

    /**
     * Asks the payment gateway for the invoice of [inquiry] in [clientId]'s area on the channel of
     * [billType] (StatusConstants.QRIS or VA); the bill is sent as the request body.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun submitInvoicePayment(clientId: Int, inquiry: InquiryDomainDao, billType: Int): ApiResult<InvoiceDomainDao> {
        val channel = Ref.ObjectRef<String?>()
        channel.element = if (billType == StatusConstants.QRIS) "QRIS" else "VA"
        val body = ValdevelApp.gson.toJson(inquiry).toRequestBody("application/json".toMediaType())
        return InvoiceFetch(this, clientId, inquiry, channel, body)() as ApiResult<InvoiceDomainDao>
    }
}
