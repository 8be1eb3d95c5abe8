/*
 * Loads one service request for requestId through the tax attachment repository and reports it on
 * the view model's deleteResult as loading, the loaded request or the failure. A loading state is
 * posted first, and the coroutine then suspends 100 ms before the call, so observers see loading
 * before any result.
 */
package app.garrodor

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult
import app.service.SymeVioListRepository as TaxServicesUseCaseImpl
import app.tax.sync.TaxAttachmentRepository
import ui.LoadingIndicator
import com.valdevel.component_base_domain.HttpError
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import kotlinx.coroutines.delay
import talberel.TaxUrls

/*
* (viewModel, requestId) loads the pbb service request and publishes it to the view model.
*/
class FetchPbbRequestLambda(
    private val viewModel: DetailMyRequestViewModel,
    private val requestId: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        LoadingIndicator.postLoading(viewModel.deleteResult)
        delay(100L)
        val taxServicesUseCase = viewModel.taxServicesUseCase
        // The user id passed is always the fixed TaxUrls.CODE_TEN and is not taken from the view
        // model.
        val userId = TaxUrls.CODE_TEN
        // Both casts must hold, or a ClassCastException ends the coroutine after loading was
        // posted but before any result is published.
        val result = ((taxServicesUseCase as TaxServicesUseCaseImpl).repository as TaxAttachmentRepository)
            .fetchPermohonanPelayanan(userId, requestId)
        if (result is ApiResult.Success) {
            val request: PbbRequestServiceDomainDao = result.data
            viewModel.deleteResult.setValue(Success(request))
        }
        if (result is ApiResult.Failure) {
            val error: HttpError = result.error
            viewModel.deleteResult.setValue(ErrorState(error.throwable))
        }
        if (result is ApiResult.ApiLoading) {
            LoadingIndicator.postEmpty(viewModel.deleteResult)
        }
    }
}
