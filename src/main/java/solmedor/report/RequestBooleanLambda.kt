/*
 * Asks the draft remote data source to purge drafts for one tax object and reports the outcome on
 * draftPurgeState. A loading state is shown first, followed by Success(true) or an ErrorState.
 */
package solmedor.report

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import draft.DraftRepositoryImpl
import messages.ErrorMessages
import ui.LoadingIndicator
import remote.DraftRemoteDataSource
import result.ApiResult

class RequestBooleanLambda(
    private val model: SolmeDorReportViewModel,
    private val identitasObjekPajak: Long
) : suspend () -> Unit {
    override suspend fun invoke() {
        LoadingIndicator.show(model.draftPurgeState)
        val response = ((model.draftRepository as DraftRepositoryImpl).remoteDataSource as DraftRemoteDataSource)
            .purgeDraftsOlderThan(identitasObjekPajak)
        if (response is ApiResult.Success) {
            model.draftPurgeState.postValue(Success(true))
        }
        if (response is ApiResult.Failure) {
            // The failure's own throwable is not passed on; the view always receives the default
            // message.
            model.draftPurgeState.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
        }
    }

}
