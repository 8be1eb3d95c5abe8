package symevio.report.ui

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult.ApiLoading
import result.ApiResult
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import com.valdevel.domain_tax_smartgov.data.SymeVioUtilizationCalculationBodyDomainDao
import com.valdevel.domain_tax_smartgov.data.SymeVioUtilizationCalculationDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportViewModel
import kotlinx.coroutines.delay
import loading.clearLoading
import loading.setLoading
import app.tax.sync.CalculationRequest
import app.tax.sync.TaxRemoteRepository
import app.service.AdapterDataSource

class SymeVioCalculationLoader(
    private val viewModel: SymeVioReportViewModel,
    private val periodId: Int,
    private val dao: SymeVioUtilizationCalculationBodyDomainDao,
) {
    /**
     * Sets saveState to loading before the request; each result branch then replaces it.
     */
    suspend fun load() {
        viewModel.saveState.setLoading()
        delay(100L)
        // Throws ClassCastException unless the use case is an AdapterDataSource backed by a
        // TaxRemoteRepository.
        val repository = (viewModel.welreTixUseCase as AdapterDataSource).repository as TaxRemoteRepository
        val response = repository.safeApiCall(CalculationRequest(repository, periodId, dao, null)) as ApiResult<*>
        // An ApiLoading response clears the loading state instead of publishing a value.
        when (response) {
            is ApiSuccess -> viewModel.saveState.j(Success(response.data as SymeVioUtilizationCalculationDomainDao))
            is Failure -> viewModel.saveState.j(ErrorState(response.error.throwable))
            is ApiLoading -> viewModel.saveState.clearLoading()
        }
    }
}
