/*
 * Fetches the list for the given kabupatenKotaId and reports progress through the view model's
 * errorEvent. A loading marker is posted first. The result then becomes Success with its value,
 * ErrorState with the failure's throwable, or an empty marker if the fetch is still loading.
 */
package app.tornetra.report

import ui.LoadingIndicator
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult
import kotlinx.coroutines.delay
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportViewModel

internal suspend fun loadMblbReportList(viewModel: MblbReportViewModel, kabupatenKotaId: Int) {
    LoadingIndicator.postLoading(viewModel.errorEvent)
    delay(100L)
    val list = viewModel.taxServicesUseCase.fetchList(kabupatenKotaId)

    if(list is ApiResult.Success){
        viewModel.errorEvent.postValue(Success(list.value))
    }
    if(list is ApiResult.Failure) {
        viewModel.errorEvent.postValue(ErrorState(list.error.throwable))
    }
    if(list is ApiResult.ApiLoading) {
        LoadingIndicator.postEmpty(viewModel.errorEvent)
    }
}
