/*
 * Loads the report for requestId through the tax attachment repository, which it reaches by
 * casting taxServicesUseCase twice. It publishes loading, the report or the failure's throwable on
 * uploadResult.
 */
package app.garrodor

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult
import app.service.SymeVioListRepository as TaxServicesUseCaseImpl
import app.tax.sync.TaxAttachmentRepository
import ui.LoadingIndicator
import com.valdevel.component_base_domain.HttpError
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import kotlinx.coroutines.delay

/*
* (viewModel, requestId) loads the non-pbb report and publishes it to the view model.
*/
class FetchSolmeDorReportLambda(
    private val viewModel: DetailMyRequestViewModel,
    private val requestId: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Loading is posted before the 100 ms pause, so it comes before any outcome posted below.
        LoadingIndicator.postLoading(viewModel.uploadResult)
        delay(100L)
        val result = ((viewModel.taxServicesUseCase as TaxServicesUseCaseImpl).repository as TaxAttachmentRepository)
            .fetchSolmeDorReportsByYear(requestId)
        // A result of none of these three types publishes nothing more, leaving the loading state
        // as the last value posted.
        if (result is ApiResult.Success) {
            val report: SolmeDorReportDomainDao = result.data
            viewModel.uploadResult.setValue(Success(report))
        }
        if (result is ApiResult.Failure) {
            val error: HttpError = result.error
            viewModel.uploadResult.setValue(ErrorState(error.throwable))
        }
        if (result is ApiResult.ApiLoading) {
            LoadingIndicator.postEmpty(viewModel.uploadResult)
        }
    }
}
