package app.taxpayment.ui

import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.service.InquiryGatewayImpl
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import result.ApiResult

/**
 * Fetches inquiry data for a tax type. From the search screen the payment data is
 * submitted before the inquiry is applied; otherwise the inquiry is applied directly.
 */
class InquiryFetch(
    private val model: TaxPaymentViewModel,
    private val taxTypesId: Int,
    private val dataPayload: String?,
    private val sortDirection: String?,
    private val isSearchFragment: Boolean
) {
    /**
     * Failure and loading are posted to inquiryState, not to the state that InvoiceFetch uses.
     */
    suspend operator fun invoke() {
        // The cast throws unless the gateway is an InquiryGatewayImpl.
        when (val inquiryResult = (model.inquiryGateway as InquiryGatewayImpl).fetchInquiry(taxTypesId, dataPayload, sortDirection)) {
            is ApiResult.Success -> inquiryResult.value.let { inquiryData ->
                if (isSearchFragment) {
                    // The submit is passed as a lambda to launchCoroutine. PaymentSubmit applies
                    // the inquiry itself, so this branch never calls setInquiry.
                    model.launchCoroutine({ PaymentSubmit(model, inquiryData)() })
                }
                else {
                    model.setInquiry(inquiryData)
                }
            }
            is ApiResult.Failure -> model.inquiryState.postValue(ErrorState(inquiryResult.error.throwable))
            is ApiResult.ApiLoading -> model.inquiryState.postValue(EmptyState())
        }
    }
}
