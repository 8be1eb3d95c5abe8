/*
 * Loads the draft for one id into draftState. It marks draftState as loading, waits 100 ms, calls
 * syncMineralDraft, then stores Success or ErrorState based on the ApiResult.
 */
package app.tornetra.report

import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportViewModel
import app.livedata.show
import result.ApiResult.Failure
import result.ApiResult.Success
import app.service.SymeVioListRepository
import app.tax.sync.TaxAttachmentRepository

class LoadDraftCoroutine(
    private val viewModel: MblbReportViewModel,
    private val id: Long,
) {
    suspend fun execute() {
        viewModel.draftState.show()
        kotlinx.coroutines.delay(100)
        // Throws ClassCastException unless taxServicesUseCase is a SymeVioListRepository whose
        // delegate is a TaxAttachmentRepository.
        val results =
            ((viewModel.taxServicesUseCase as SymeVioListRepository).delegate as TaxAttachmentRepository).syncMineralDraft(
                id,
            )
        if (results is Success) {
            viewModel.draftState.value = app.fragment.actions.Success(results.value)
        }
        // Any other result leaves draftState as show() set it.
        if (results is Failure) {
            viewModel.draftState.value = app.fragment.actions.ErrorState(results.error.throwable)
        }
    }
}
