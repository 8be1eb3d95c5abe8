/*
 * Uploads a ticket form through the view model's remote repository and reports the outcome on the
 * view model's queueSessionsErrorLive. A loading indicator is shown on that LiveData first. The
 * single repository result is then matched as success, failure or loading, and each case acts on
 * that same LiveData.
 */
package createrequest

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import ui.LoadingIndicator
import app.garrodor.ticket.GarrodorRemoteRepository
import kotlinx.coroutines.delay
import usecase.ApiWrapper

internal suspend fun createTicket(
    vm: CreateMyRequestViewModel,
    type: Int,
    accountData: CreateTicketDomainDao
) {
    LoadingIndicator.show(vm.queueSessionsErrorLive)
    delay(100L)
    val useCase = vm.useCase as ApiWrapper
    val repo = useCase.repository as GarrodorRemoteRepository
    val result = repo.uploadTicketForm(type, accountData)
    // On success the returned ticket, which may be null, is wrapped in Success and posted.
    if (result is ApiSuccess) {
        val ticket = result.value as CreateTicketDomainDao?
        vm.queueSessionsErrorLive.postValue(Success(ticket))
    }
    if (result is Failure) {
        val err = result.error
        vm.queueSessionsErrorLive.postValue(ErrorState(err.throwable))
    }
    if (result is ApiLoading) {
        LoadingIndicator.hide(vm.queueSessionsErrorLive)
    }
}
