package app.tax.sync

import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import kotlin.jvm.internal.Ref

/** [result] is shared with [InquiryBill] so it can hand a value back to the caller. */
class ParallelLoadRunner(
    private val repository: InvoicePaymentRepository,
    private val mode: Int,
    private val endpoint: String,
    private val payloadJson: String,
    private val result: Ref.ObjectRef<InquiryDomainDao?>,
) {
    /**
     * The return value is the execute result. Read [result] separately after this returns.
     */
    suspend operator fun invoke(): Any? =
        InquiryBill(repository, mode, endpoint, payloadJson, result).fetch()
}
