package app.service

import app.tax.sync.InquiryBill
import app.tax.sync.InvoicePaymentRepository
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import kotlin.jvm.internal.Ref
import result.ApiResult

/**
 * Looks up tax bills by their number.
 */
interface InquiryGateway

class InquiryGatewayImpl(val repository: InvoicePaymentRepository) : InquiryGateway {
    /**
     * The bill [billNumber] of tax type [taxTypeCode] in the local government [kabupatenKotaId].
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchInquiry(kabupatenKotaId: Int, taxTypeCode: String?, billNumber: String?): ApiResult<InquiryDomainDao> =
        InquiryBill(repository, kabupatenKotaId, taxTypeCode, billNumber, Ref.ObjectRef()).fetch() as ApiResult<InquiryDomainDao>
}
