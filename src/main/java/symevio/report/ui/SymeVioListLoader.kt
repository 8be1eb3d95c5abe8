package symevio.report.ui

import app.fragment.actions.ErrorState
import actions.Success
import api.ApiLoading
import api.ApiResult
import api.ApiSuccess
import api.Failure
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportViewModel
import kotlinx.coroutines.delay
import loading.clearLoading
import loading.setLoading
import app.service.SymeVioListRepository

class SymeVioListLoader(
    private val viewModel: SymeVioReportViewModel,
    private val periodId: Int,
) {
    /**
     * The fetched list is published on deleteState, not listState.
     */
    suspend fun load() {
        viewModel.deleteState.setLoading()
        delay(100L)
        val response = (viewModel.taxServicesUseCase as SymeVioListRepository).fetchList(periodId) as ApiResult<*>
        // An ApiLoading response only clears loading, so no Success or ErrorState is published.
        when (response) {
            is ApiSuccess -> viewModel.deleteState.j(Success(response.data as List<*>))
            is Failure -> viewModel.deleteState.j(ErrorState(response.error.throwable))
            is ApiLoading -> viewModel.deleteState.clearLoading()
        }
    }
}
