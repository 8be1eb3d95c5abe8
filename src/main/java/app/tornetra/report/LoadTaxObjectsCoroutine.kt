/*
 * Fetches the first PBB request for an area and an optional query into MblbReportViewModel. It
 * sets submitState to loading and waits 100 ms. The result then sets currentWelreTix and posts
 * Success or ErrorState to submitState.
 */
package app.tornetra.report

import ui.LoadingIndicator
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult.ApiLoading
import result.ApiResult
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import app.service.SymeVioListRepository
import com.valdevel.component_base_domain.HttpError
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportViewModel
import kotlinx.coroutines.delay

public suspend fun loadTaxObjects(
    model: MblbReportViewModel,
    kabupatenKotaId: Int,
    query: String?,
) {
    LoadingIndicator.postLoading(model.submitState)
    delay(100L)
    // Only a SymeVioListRepository works here; any other taxServicesUseCase fails the cast before
    // the fetch is made.
    val result: ApiResult<WelreTixDomainDao> = (
        model.taxServicesUseCase as SymeVioListRepository
        )
        .service
        .fetchFirstPbbRequest(
        kabupatenKotaId,
        query,
    )
    // These checks are independent. A result matching none of them leaves both states and
    // currentWelreTix unchanged.
    if (result is ApiSuccess) {
        model.currentWelreTix = result.data as WelreTixDomainDao
        model.submitState.postValue(Success(Unit))
    }
    if (result is Failure) {
        val error: HttpError = result.error
        model.currentWelreTix = null
        model.submitState.postValue(ErrorState(error.throwable))
    }
    // A loading result posts to loadState instead, so submitState keeps the loading value set at
    // the start.
    if (result is ApiLoading) {
        model.currentWelreTix = null
        model.loadState.postValue(EmptyState())
    }
}
