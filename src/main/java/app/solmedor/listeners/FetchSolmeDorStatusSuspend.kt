/*
 * Fetches the status for an id and publishes the outcome into the view model's isSaving LiveData,
 * which is marked loading first. A successful fetch also starts validateReportProgress in a new
 * coroutine.
 */
package app.solmedor.listeners

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorViewModel
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success as ApiSuccess
import ui.LoadingIndicator as LiveDataStates

suspend fun SolmeDorViewModel.checkV(id: Int) {
    LiveDataStates.setLoading(isSaving)
    when (val stream = api.fetchStatus(id)) {

        is ApiSuccess -> {
            isSaving.value = Success(stream.data)
            launchCoroutine {
                validateReportProgress()
            }
        }

        is Failure -> {
            isSaving.value = ErrorState(stream.error.throwable)
        }

        is ApiLoading -> {
            // A loading result from the API resets isSaving to idle instead of leaving the loading
            // state set above.
            LiveDataStates.setIdle(isSaving)
        }
    }
}
