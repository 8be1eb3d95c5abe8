package app.taxpayment.ui

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import app.service.InquiryGatewayImpl
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import kotlinx.coroutines.delay
import ui.LoadingIndicator
import result.ApiResult

/**
 * Fetches the invoice for an inquiry and posts the outcome to the payment state.
 */
class InvoiceFetch(
    private val model: TaxPaymentViewModel,
    private val taxTypesId: Int,
    private val inquiryData: InquiryDomainDao,
    private val invoiceTaxesId: Int
) {
    /**
     * Shows the loading indicator and waits 100 ms before requesting. A loading result only hides
     * the indicator; success and failure post their own state instead.
     */
    suspend operator fun invoke() {
        LoadingIndicator.postLoading(model.state)
        delay(100L)
        // The cast throws ClassCastException unless the gateway is this implementation.
        val gateway = model.inquiryGateway as InquiryGatewayImpl
        when (val result = gateway.repository.submitInvoicePayment(taxTypesId, inquiryData, invoiceTaxesId)) {
            is ApiResult.Success -> model.state.postValue(Success(result.value))
            is ApiResult.Failure -> model.state.postValue(ErrorState(result.error.throwable))
            is ApiResult.ApiLoading -> LoadingIndicator.postEmpty(model.state)
        }
    }
}
