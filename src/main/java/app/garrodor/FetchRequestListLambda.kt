/*
 * Fetches one page of form results for pageIndex and pageSize. On success it replaces the contents
 * of the view model's requestList and publishes that same list as a Success on submitResult, where
 * failures and loading states also go.
 */
package app.garrodor

import app.api.ApiWrapper
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult
import ui.LoadingIndicator
import com.valdevel.component_base_domain.HttpError
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import kotlinx.coroutines.delay

/*
* (viewModel, pageIndex, pageSize) loads the requests list from the api and replaces the view model's list with it.
*/
class FetchRequestListLambda(
    private val viewModel: DetailMyRequestViewModel,
    private val pageIndex: Int,
    private val pageSize: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        LoadingIndicator.postLoading(viewModel.submitResult)
        // Suspends only 10 ms after posting loading, shorter than the 100 ms used by the other
        // fetches.
        delay(10L)
        val result = (viewModel.useCase as ApiWrapper).repository.fetchFormResults(pageIndex, pageSize)
        if (result is ApiResult.Success) {
            val requests = result.data as List<co.id.valdevel.domain_garrodor.data.TicketHistoryDomainDao>
            // Clearing happens only on success, so a failed fetch leaves the previous list in
            // place; the published Success wraps the view model's own list, not a copy.
            viewModel.requestList.clear()
            val requestList = viewModel.requestList
            requestList.addAll(requests)
            viewModel.submitResult.setValue(Success(requestList))
        }
        if (result is ApiResult.Failure) {
            val error: HttpError = result.error
            viewModel.submitResult.setValue(ErrorState(error.throwable))
        }
        if (result is ApiResult.ApiLoading) {
            LoadingIndicator.postEmpty(viewModel.submitResult)
        }
    }
}
