/*
 * Loads the ticket for ticketId through the api repository's fetchUserProfile call. It publishes
 * loading, the ticket cast to TicketDomainDao, or the failure's throwable on the view model's
 * isLoading.
 */
package app.garrodor

import app.api.ApiWrapper
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult
import ui.LoadingIndicator
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import kotlinx.coroutines.delay

/*
* (viewModel, ticketId) loads the ticket detail from the api and publishes it to the view model.
*/
class FetchTicketLambda(
    private val viewModel: DetailMyRequestViewModel,
    private val ticketId: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        LoadingIndicator.postLoading(viewModel.isLoading)
        delay(100L)
        val result = (viewModel.useCase as ApiWrapper).repository.fetchUserProfile(ticketId)
        if (result is ApiResult.Success) {
            // A Success whose data is not a TicketDomainDao throws ClassCastException here instead
            // of publishing.
            val ticket = result.data as TicketDomainDao
            viewModel.isLoading.setValue(Success(ticket))
        }
        if (result is ApiResult.Failure) {
            val error: HttpError = result.error
            viewModel.isLoading.setValue(ErrorState(error.throwable))
        }
        if (result is ApiResult.ApiLoading) {
            // Posts the empty state after the loading state that was posted at the start.
            LoadingIndicator.postEmpty(viewModel.isLoading)
        }
    }
}
