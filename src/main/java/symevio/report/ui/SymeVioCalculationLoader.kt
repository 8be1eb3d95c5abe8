/*
 * Runs the utilization calculation for one kabupatenId and request body, and publishes the outcome
 * on utilizationState. The class is itself a suspending no-argument function, so it can be passed
 * wherever a suspend () -> Unit is expected, and invoking it runs load. Each call sends a fresh
 * request with the same constructor arguments.
 */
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
import ui.LoadingIndicator

class SymeVioCalculationLoader(
    private val viewModel: SymeVioReportViewModel,
    private val kabupatenId: Int,
    private val body: SymeVioUtilizationCalculationBodyDomainDao,
) : suspend () -> Unit {
    override suspend fun invoke() = load()

    /**
     * Sets utilizationState to loading before the request; each result branch then replaces it.
     */
    suspend fun load() {
        LoadingIndicator.postLoading(viewModel.utilizationState)
        // The request starts only after this 100 ms pause, which follows the loading post.
        delay(100L)
        // The when below matches the result against the three ApiResult subtypes, and each branch
        // writes exactly one value to utilizationState.
        val response = viewModel.repository.calculateUtilization(kabupatenId, body) as ApiResult<*>
        // An ApiLoading response posts the empty state instead of a value.
        when (response) {
            is ApiSuccess -> viewModel.utilizationState.postValue(Success(response.data as SymeVioUtilizationCalculationDomainDao))
            is Failure -> viewModel.utilizationState.postValue(ErrorState(response.error.throwable))
            is ApiLoading -> LoadingIndicator.postEmpty(viewModel.utilizationState)
        }
    }
}
