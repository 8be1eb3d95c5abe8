/*
 * Runs the report submit step for one id and writes loading, Success or ErrorState into
 * calculationResult. The call goes to purgeDraftsOlderThan on the DraftRepository behind
 * commonUseCase.
 */
package app.tornetra.report

import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportViewModel
import app.livedata.show
import messages.ErrorMessages
import app.draft2.DraftRepository
import result.ApiResult.Failure
import result.ApiResult.Success
import app.usecase.SymeVioStatusHolder

class SubmitReportCoroutine(
    private val viewModel: MblbReportViewModel,
    private val id: Long,
) {
    suspend fun execute() {
        viewModel.calculationResult.show()
        // Throws ClassCastException unless commonUseCase is a SymeVioStatusHolder whose delegate
        // is a DraftRepository.
        val results = (viewModel.commonUseCase as SymeVioStatusHolder).let { domain ->
            (domain.delegate as DraftRepository).purgeDraftsOlderThan(id)
        }
        // Any other result, such as ApiLoading, leaves calculationResult as show() set it.
        if (results is Success) {
            viewModel.calculationResult.value = app.fragment.actions.Success(results.value)
        }
        if (results is Failure) {
            // The HTTP error is not passed on; a generic message is shown instead
            viewModel.calculationResult.value = app.fragment.actions.ErrorState(Throwable(ErrorMessages.defaultMessage()))
        }
    }
}
