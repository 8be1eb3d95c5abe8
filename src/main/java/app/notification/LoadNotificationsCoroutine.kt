/*
 * Loads the next page of notifications into the NotificationViewModel and reports the outcome
 * through its loadingState. The page offset is the number of notifications already held, so pages
 * append in order and a cleared list starts again from zero.
 */
package app.notification

import com.valdevel.feature_garrodor.ui.notif.NotificationViewModel
import app.ticket.TicketApiConstants
import domain.LoketRepository as GarrodorRemoteRepository
import result.ApiResult
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.config.PreferenceStore
import app.api.ApiWrapper
import kotlinx.coroutines.delay

/**
 * Notification Coroutine
 */
class LoadNotificationsCoroutine(
    private val clearCached: Boolean,
    private val viewModel: NotificationViewModel,
    private val isEmployee: Boolean
) : suspend () -> Unit {
    override suspend fun invoke() {

        // Clearing drops the stored citizen and employee notification entries and the in-memory
        // list, so the fetch below starts at offset 0.
        if (clearCached) {
            PreferenceStore.remove(TicketApiConstants.CITIZEN_NOTIFICATIONS_URL)
            PreferenceStore.remove(TicketApiConstants.EMPLOYEE_NOTIFICATIONS_URL)
            viewModel.notifications.clear()
        }

        // With 60 notifications already loaded, start is 60 and the repository is asked for the 30
        // items from there. IdleState is posted only for the first page.
        val start = viewModel.notifications.size
        if (start == 0) viewModel.loadingState.postValue(IdleState())
        delay(100L)
        val response = ((viewModel.useCase as ApiWrapper).repository as GarrodorRemoteRepository)
            .fetchCachedItems(start, 30, isEmployee)

        if (response is ApiResult.Success<*>) {
            @Suppress("UNCHECKED_CAST")
            val list = response.value as List<Any>
            viewModel.notifications.addAll(list)
            // Success carries just the new page, while the view model's list holds everything
            // loaded so far.
            viewModel.loadingState.postValue(Success(list))
        }

        if (response is ApiResult.Failure) {
            viewModel.loadingState.postValue(ErrorState(response.error.throwable))
        }

        if (response is ApiResult.ApiLoading) {
            viewModel.loadingState.postValue(EmptyState())
        }

    }

}
