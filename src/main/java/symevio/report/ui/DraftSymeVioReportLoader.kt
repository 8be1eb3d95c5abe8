/*
 * Loads one draft report by reportId and publishes it on the view model's listState. It calls
 * setLoading, pauses 100 ms, then reaches TaxServiceRepository by casting taxServicesUseCase and
 * its repository. The ApiResult that comes back becomes a Success holding the draft, or an
 * ErrorState holding the failure's throwable.
 */
package symevio.report.ui

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import com.valdevel.domain_tax_smartgov.data.DraftSymeVioReportDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportViewModel
import kotlinx.coroutines.delay
import loading.setLoading
import repository.TaxServiceRepository
import app.service.SymeVioListRepository

class DraftSymeVioReportLoader(
    private val viewModel: SymeVioReportViewModel,
    private val reportId: Long,
) {
    suspend fun load() {
        viewModel.listState.setLoading()
        delay(100L)
        val listRepo = viewModel.taxServicesUseCase as SymeVioListRepository
        // Any result other than Success or Failure posts nothing, so listState stays as setLoading
        // left it.
        val response = (listRepo.repository as TaxServiceRepository).getDraftReport(reportId) as ApiResult<*>
        when (response) {
            is ApiSuccess -> viewModel.listState.postValue(Success(response.data as DraftSymeVioReportDomainDao))
            is Failure -> viewModel.listState.postValue(ErrorState(response.error.throwable))
            else -> Unit
        }
    }
}
