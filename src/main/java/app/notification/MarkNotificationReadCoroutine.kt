/*
 * Marks one notification as read by fetching its ticket detail, then posts the notification back
 * through the view model's resultState.
 */
package app.notification

import co.id.valdevel.domain_garrodor.data.NotificationDomainDao
import com.valdevel.feature_garrodor.ui.notif.NotificationViewModel
import app.ticket.TicketApiConstants
import domain.LoketRepository as GarrodorRemoteRepository
import result.ApiResult
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.api.ApiWrapper

class MarkNotificationReadCoroutine(
    private val notificationDao: NotificationDomainDao,
    private val viewModel: NotificationViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        // A notification whose isRead already equals ROLE_GUEST counts as read, so it is reported
        // as Success at once with no request.
        if (notificationDao.isRead == TicketApiConstants.ROLE_GUEST) {
            viewModel.resultState.postValue(Success(notificationDao))
            return
        }
        viewModel.resultState.postValue(IdleState())

        val response = ((viewModel.useCase as ApiWrapper).repository as GarrodorRemoteRepository).fetchTicketDetail(
            notificationDao.id
        )

        if (response is ApiResult.Success<*>) {
            response.value
            // The read flag changes on the shared notification object only after a successful
            // fetch, so a failed request leaves it unread and a later call tries again.
            notificationDao.isRead = TicketApiConstants.ROLE_GUEST
            viewModel.resultState.postValue(Success(notificationDao))
        }

        // Failure posts the error's throwable, and ApiLoading posts EmptyState.
        if (response is ApiResult.Failure) {
            viewModel.resultState.postValue(ErrorState(response.error.throwable))
        }

        if (response is ApiResult.ApiLoading) {
            viewModel.resultState.postValue(EmptyState())
        }
    }

}
