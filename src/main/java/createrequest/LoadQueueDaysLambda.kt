/*
 * Loads the queue days for serviceId and picks a default day. Any day and session list and any
 * selection left on the view model are cleared first, and the state is reset to idle. A fetch
 * lambda then runs blocking and fills a flag and a list. When the flag is set, a result lambda
 * turns the list into an ApiResult on the repository's background dispatcher; otherwise a Failure
 * with the default message is used. A successful result fills queueDays and selects the first day
 * with status 0, or posts the holiday message as an error when no day qualifies.
 */
package createrequest

import result.ApiResult
import co.id.valdevel.domain_garrodor.data.QueueDaysDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import ui.LoadingIndicator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.garrodor.ticket.GarrodorRemoteRepository
import app.garrodor.ticket.ScheduleCollectLambda as QueueDaysFetchLambda
import app.garrodor.ticket.ListSuccessLambda as QueueDaysResultLambda
import messages.ErrorMessages
import app.resources.StringResources as GarrodorStrings
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import usecase.ApiWrapper

class LoadQueueDaysLambda(
    private val viewModel: CreateMyRequestViewModel,
    private val serviceId: Int
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        // Both lists and both selections are reset so no day or session from an earlier load
        // survives a failure here.
        viewModel.queueDays.clear()
        viewModel.queueSessions.clear()
        viewModel.selectQueueDay(null)
        viewModel.selectQueueSession(null)
        viewModel.queueDaysLiveState.j(IdleState())

        delay(100)

        // A page size of 0 counts as unset and becomes 8; it is written back, so later loads reuse
        // it.
        if (viewModel.pageSize == 0) viewModel.pageSize = 8
        val pageSize = viewModel.pageSize
        val repository = (viewModel.useCase as ApiWrapper).repository as GarrodorRemoteRepository
        // Both are written by the blocking fetch block below
        val hasQueueDays = Ref.BooleanRef()
        val fetchedQueueDays = ArrayList<QueueDaysDomainDao>()
        // runBlocking holds the thread until the fetch lambda finishes, which guarantees
        // hasQueueDays and fetchedQueueDays are filled before they are read below.
        runBlocking(block =
            QueueDaysFetchLambda(repository, serviceId, hasQueueDays, pageSize, fetchedQueueDays, null)
                as suspend CoroutineScope.() -> Unit
        )
        // An empty or failed fetch leaves the flag false, which becomes a Failure with the default
        // error message rather than an empty success.
        val response = if (hasQueueDays.element) {
            withContext(
                repository.dispatcherProvider().backgroundDispatcher(),
                QueueDaysResultLambda(fetchedQueueDays, null) as suspend CoroutineScope.() -> ApiResult<*>
            )
        } else {
            ApiResult.Failure(
                HttpError(Throwable(ErrorMessages.defaultMessage()))
            )
        }
        when (response) {
            is ApiResult.Success -> {
                // The list was cleared at the top, so it now holds only this response's days.
                viewModel.queueDays.addAll(response.value as List<QueueDaysDomainDao>)
                // For example, statuses [1, 0, 0] select the second day. With no status 0 the days
                // stay in the list, but no day is selected and the holiday error is posted.
                val applicableQueueDay = viewModel.queueDays
                    .firstOrNull { it.status == 0 }
                if (applicableQueueDay != null) {
                    viewModel.selectQueueDay(applicableQueueDay)
                    viewModel.queueDaysLiveState.j(Success(viewModel.queueDays))
                } else viewModel.queueDaysLiveState.j(
                    ErrorState(
                        Throwable(
                            ValdevelApp.appContext!!.getString(GarrodorStrings.holiday)
                        )
                    )
                )
            }

            is ApiResult.Failure -> viewModel.queueDaysLiveState.j(ErrorState(response.error.throwable))

            is ApiResult.ApiLoading -> LoadingIndicator.hide(viewModel.queueDaysLiveState)

            else -> {}
        }
    }
}
