/*
 * Loads the attachment list for one id into attachmentsState in the same way as the draft loader.
 * It calls fetchDataByYear with an Int id and also handles ApiLoading.
 */
package app.tornetra.report

import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportViewModel
import app.livedata.hide
import app.livedata.show
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import app.service.AdapterDataSource
import app.tax.sync.TaxRemoteRepository
import kotlinx.coroutines.delay

class LoadListCoroutine(
    private val viewModel: MblbReportViewModel,
    private val id: Int,
) {
    suspend fun execute() {
        viewModel.attachmentsState.show()
        delay(100)
        // Throws ClassCastException unless welreTixUseCase is an AdapterDataSource whose delegate
        // is a TaxRemoteRepository.
        val results =
            ((viewModel.welreTixUseCase as AdapterDataSource).delegate as TaxRemoteRepository).fetchDataByYear(
                id,
            )
        if (results is Success) {
            viewModel.attachmentsState.value = app.fragment.actions.Success(results.value)
        }
        if (results is Failure) {
            viewModel.attachmentsState.value = app.fragment.actions.ErrorState(results.error.throwable)
        }
        // An ApiLoading result hides the indicator shown at the start, so the screen does not keep
        // showing progress.
        if (results is ApiLoading) {
            viewModel.attachmentsState.hide()
        }
    }
}
