/*
 * Suspending job that searches one ticket number and publishes the outcome to the view model's
 * searchResult. It posts a loading value, waits 100 ms and then calls the repository. Success maps
 * to Success with the ticket, failure to ErrorState with its throwable, and a loading result to an
 * empty value.
 */
package publicsearch.ui

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import co.id.valdevel.domain_garrodor.data.PublicSearchTicketDomainDao
import com.valdevel.feature_garrodor.ui.publicAccess.PublicSearchTicketViewModel
import app.api.ApiWrapper
import kotlinx.coroutines.delay
import result.ApiResult.ApiLoading
import result.ApiResult
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import ui.LoadingIndicator

class PublicSearchTicketFetchJob(
    val viewModel: PublicSearchTicketViewModel,
    val ticketNumber: String
) : suspend () -> Unit {

    override suspend fun invoke() {
        LoadingIndicator.postLoading(viewModel.searchResult)
        delay(100L)
        // useCase must be an ApiWrapper, or this cast throws after only the loading value has been
        // posted.
        val result = (viewModel.useCase as ApiWrapper).repository.searchPublicTicket(ticketNumber)
        if (result is ApiSuccess) {
            val ticket = result.value as PublicSearchTicketDomainDao
            viewModel.searchResult.postValue(Success(ticket))
        }
        if (result is Failure) {
            val error = result.error
            viewModel.searchResult.postValue(ErrorState(error.throwable))
        }
        if (result is ApiLoading) {
            LoadingIndicator.postEmpty(viewModel.searchResult)
        }
    }
}
