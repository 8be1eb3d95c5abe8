package app.taxpayment.ui

import android.text.TextUtils
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import result.ApiResult

/**
 * Submits the stored payment data when code, reference and bill code are all set.
 * The inquiry is applied to the view model whatever the outcome.
 */
class PaymentSubmit(
    private val model: TaxPaymentViewModel,
    private val inquiryData: InquiryDomainDao
) {
    suspend operator fun invoke() {
        // TextUtils.isEmpty counts null as empty. A missing code, reference or bill code skips the
        // submit but still applies the inquiry.
        if (TextUtils.isEmpty(model.code) || TextUtils.isEmpty(model.reference) || TextUtils.isEmpty(model.billCode)) {
            model.setInquiry(inquiryData)
        }
        else {
            // The result is not inspected. Success, failure and loading all apply the same
            // inquiry, so the submit outcome never changes what the screen receives.
            when (model.commonUseCase.submitPayment(model.code, model.reference, model.periodId, model.billCode, model.periodCount)) {
                is ApiResult.Success<*> -> model.setInquiry(inquiryData)
                is ApiResult.Failure -> model.setInquiry(inquiryData)
                is ApiResult.ApiLoading -> {
                    model.setInquiry(inquiryData)
                }
            }
        }
    }
}
