/*
 * Asks the draft repository to purge drafts for one areaCode and reports the Boolean outcome on
 * deleteState. It calls setLoading, then reaches DraftRepository by casting commonUseCase to
 * AirTanahStatusHolder and casting that holder's repository. The call runs at once, with no pause
 * before the request.
 */
package symevio.report.ui

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportViewModel
import app.draft2.DraftRepository
import loading.setLoading
import messages.defaultErrorMessage
import status.AirTanahStatusHolder

class SymeVioStatusChecker(
    private val viewModel: SymeVioReportViewModel,
    private val areaCode: Long,
) {
    suspend fun check() {
        viewModel.deleteState.setLoading()
        // If the use case or its repository has another type, either cast throws
        // ClassCastException after deleteState has already been set loading.
        val statusHolder = viewModel.commonUseCase as AirTanahStatusHolder
        val response = (statusHolder.repository as DraftRepository).purgeDraftsOlderThan(areaCode) as ApiResult<*>
        // Failure replaces the real throwable with the default message; any other result leaves
        // deleteState loading.
        when (response) {
            is ApiSuccess -> viewModel.deleteState.postValue(Success(response.data as Boolean))
            is Failure -> viewModel.deleteState.postValue(ErrorState(Throwable(defaultErrorMessage())))
            else -> Unit
        }
    }
}
