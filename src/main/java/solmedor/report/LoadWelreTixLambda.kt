/*
 * Fetches one SPTPD request by two tax object identifiers through the remote data source and
 * stores it as the view model's selected item. The selection is cleared before the call, so a
 * failure or loading result leaves it null while welreTixState gets an ErrorState or is hidden. On
 * success the selection is set and the same object is posted.
 */
package solmedor.report

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import datasource.TaxRemoteDataSource
import kotlinx.coroutines.delay
import ui.LoadingIndicator
import repository.TaxAttachmentRepositoryImpl
import result.ApiResult

class LoadWelreTixLambda(
    private val model: SolmeDorReportViewModel,
    private val identitasObjekPajak: Int,
    private val identitasObjekPajak2: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        LoadingIndicator.show(model.welreTixState)
        delay(100L)
        model.selectedWelreTix.value = null
        // The repository must be a TaxAttachmentRepositoryImpl holding a TaxRemoteDataSource, or
        // these casts throw.
        val res = ((model.taxAttachmentRepository as TaxAttachmentRepositoryImpl).remoteDataSource as TaxRemoteDataSource)
            .fetchSptpdRequest(
                identitasObjekPajak,
                identitasObjekPajak2
            )
        if (res is ApiResult.Success) {
            val welreTix = res.value as WelreTixDomainDao
            model.selectedWelreTix.value = welreTix
            model.welreTixState.postValue(Success(welreTix))
        }
        if (res is ApiResult.Failure) {
            val throwableResource = res.error
            model.welreTixState.postValue(ErrorState(throwableResource.throwable))
        }
        if (res is ApiResult.ApiLoading) {
            LoadingIndicator.hide(model.welreTixState)
        }
    }

}
