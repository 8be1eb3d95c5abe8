/*
 * Fetches the list for one periodId through the use case cast to SymeVioListRepository, and posts
 * the outcome on deleteState. After setLoading and a 100 ms pause, Success carries the list and
 * Failure carries the throwable. ApiLoading calls clearLoading instead of posting a value.
 */
package symevio.report.ui

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult.ApiLoading
import result.ApiResult
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportViewModel
import kotlinx.coroutines.delay
import loading.clearLoading
import loading.setLoading
import app.service.SymeVioListRepository

class SymeVioListLoader(
    private val viewModel: SymeVioReportViewModel,
    private val periodId: Int,
) {
    suspend fun load() {
        viewModel.deleteState.setLoading()
        delay(100L)
        val response = (viewModel.taxServicesUseCase as SymeVioListRepository).fetchList(periodId) as ApiResult<*>
        when (response) {
            is ApiSuccess -> viewModel.deleteState.postValue(Success(response.data as List<*>))
            is Failure -> viewModel.deleteState.postValue(ErrorState(response.error.throwable))
            is ApiLoading -> viewModel.deleteState.clearLoading()
        }
    }
}
