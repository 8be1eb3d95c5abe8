/*
 * Loads the sessions of the currently selected queue day. The session list and selection are
 * cleared and loading is shown. Without a selected day, the choose_session message is posted as an
 * error. Otherwise the repository is asked for sessions by dayOffset, month and the day's
 * formatted fullDate. Success replaces the list. Failure and the loading result both leave the
 * list empty and nothing selected.
 */
package createrequest

import result.ApiResult
import co.id.valdevel.domain_garrodor.data.QueueSessionDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import ui.LoadingIndicator
import kotlinx.coroutines.delay
import app.garrodor.ticket.GarrodorRemoteRepository
import app.garrodor.ticket.fetchQueueSessions
import app.resources.StringResources as GarrodorStrings
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import usecase.ApiWrapper

class LoadQueueSessionsLambda(
    private val viewModel: CreateMyRequestViewModel,
    private val dayOffset: Int,
    private val month: Int
) {
     suspend fun run() {
        viewModel.queueSessions.clear()
        viewModel.selectQueueSession(null)
        // Clearing before the delay means observers never see the previous day's sessions once
        // loading is shown.
        LoadingIndicator.show(viewModel.queueSessionsLiveState)

        delay(100)

        val queueDay = viewModel.selectedQueueDay
        // Sessions depend on a chosen day, so with none selected the user is asked to choose one
        // and no request is made.
        if (queueDay == null) {
            viewModel.queueSessions.clear()
            viewModel.selectQueueSession(null)
            viewModel.queueSessionsLiveState.j(
                ErrorState(
                    Throwable(
                        ValdevelApp.appContext!!.getString(GarrodorStrings.choose_session)
                    )
                )
            )
            return
        }

        // The ints are sent as decimal strings, so a dayOffset of 3 becomes "3", and the date goes
        // through LoadingIndicator.formatDate first.
        val response = ((viewModel.useCase as ApiWrapper).repository as GarrodorRemoteRepository).fetchQueueSessions(
            "$dayOffset",
            "$month",
            LoadingIndicator.formatDate(queueDay.fullDate)
        )
        when (response) {
            is ApiResult.Success -> {
                viewModel.queueSessions.clear()
                @Suppress("UNCHECKED_CAST")
                viewModel.queueSessions.addAll(response.value as List<QueueSessionDomainDao>)

                // Any session still selected when the response arrives is passed to
                // selectQueueSession again after the list is refilled; with no selection, nothing
                // is called.
                val currentSelectedQueueSession = viewModel.selectedQueueSession
                if (currentSelectedQueueSession != null)
                    viewModel.selectQueueSession(currentSelectedQueueSession)

                viewModel.queueSessionsLiveState.j(Success(viewModel.queueSessions))
            }

            is ApiResult.Failure -> {
                // Failure and the loading result each reset list and selection, so only a Success
                // ever leaves sessions selectable.
                viewModel.queueSessions.clear()
                viewModel.selectQueueSession(null)
                viewModel.queueSessionsLiveState.j(ErrorState(response.error.throwable))
            }
            is ApiResult.ApiLoading -> {
                viewModel.queueSessions.clear()
                viewModel.selectQueueSession(null)
                viewModel.queueSessionsLiveState.j(EmptyState())
            }
        }
    }
}
