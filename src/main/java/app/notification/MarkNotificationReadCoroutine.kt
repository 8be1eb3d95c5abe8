package app.notification

import co.id.valdevel.domain_garrodor.data.NotificationDomainDao
import com.valdevel.feature_garrodor.ui.notif.NotificationViewModel
import app.ticket.TicketApiConstants
import app.garrodor.ticket.GarrodorRemoteRepository
import result.ApiResult
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import usecase.ApiWrapper

class MarkNotificationReadCoroutine(
    private val notificationDao: NotificationDomainDao,
    private val viewModel: NotificationViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Already read: emits Success at once, with no network call.
        if (notificationDao.isRead == TicketApiConstants.ROLE_GUEST) {
            viewModel.resultState.j(Success(notificationDao))
            return
        }
        viewModel.resultState.j(IdleState())

        // The response body is unused. Only a successful call marks the notification read.
        val response = ((viewModel.useCase as ApiWrapper).repository as GarrodorRemoteRepository).fetchTicketDetail(
            notificationDao.id
        )

        if (response is ApiResult.Success) {
            response.result
            // Mutates the shared object in place, so holders of the same instance see it as read.
            notificationDao.isRead = TicketApiConstants.ROLE_GUEST
            viewModel.resultState.j(Success(notificationDao))
        }

        if (response is ApiResult.Failure) {
            viewModel.resultState.j(ErrorState(response.error.throwable))
        }

        if (response is ApiResult.ApiLoading) {
            viewModel.resultState.j(EmptyState())
        }
    }

}
