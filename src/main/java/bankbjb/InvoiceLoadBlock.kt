package bankbjb

import app.area.AreaUtils
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.va.bankBjb.BankBJBViewModel
import kotlinx.coroutines.delay
import messages.ErrorMessages
import result.ApiResult
import ui.LoadingIndicator

/**
 * Requests the Bank BJB QRIS invoice of [inquiry] for the selected area and posts loading, then
 * the invoice or the error, to the view model's resultLiveData.
 */
class InvoiceLoadBlock(
    private val viewModel: BankBJBViewModel,
    private val inquiry: InquiryDomainDao?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        LoadingIndicator.postLoading(viewModel.resultLiveData)
        delay(100L)
        val area = AreaUtils.getSelectedArea()
        if (area == null || inquiry == null) {
            viewModel.resultLiveData.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
            return
        }
        when (val result = viewModel.requestInvoiceQris(inquiry, area.kabupatenKotaId)) {
            is ApiResult.Success -> viewModel.resultLiveData.postValue(Success(result.value))
            is ApiResult.Failure -> viewModel.resultLiveData.postValue(ErrorState(result.error.throwable))
            is ApiResult.ApiLoading -> LoadingIndicator.postEmpty(viewModel.resultLiveData)
        }
    }
}
