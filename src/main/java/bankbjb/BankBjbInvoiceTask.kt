package bankbjb

import app.area.AreaUtils
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.va.bankBjb.BankBJBViewModel
import result.ApiResult
import ui.LoadingIndicator

/**
 * Requests the Bank BJB virtual account of [inquiry]'s bill for the manual payment screen and
 * posts the states to the view model's resultLiveData.
 */
class BankBjbInvoiceTask(private val viewModel: BankBJBViewModel, private val inquiry: InquiryDomainDao?) {
    suspend operator fun invoke() {
        LoadingIndicator.postLoading(viewModel.resultLiveData)
        val bill = inquiry ?: return
        when (val result = viewModel.requestInvoiceVa(bill, AreaUtils.getSelectedArea()!!.kabupatenKotaId)) {
            is ApiResult.Success -> viewModel.resultLiveData.postValue(Success(result.value))
            is ApiResult.Failure -> viewModel.resultLiveData.postValue(ErrorState(result.error.throwable))
            else -> LoadingIndicator.postEmpty(viewModel.resultLiveData)
        }
    }
}
