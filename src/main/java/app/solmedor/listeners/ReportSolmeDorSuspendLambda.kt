/*
 * Fetches request detail for a period code and object id and chains a pengelola reload on success.
 * reportState receives the outcome, and an ApiLoading result hides it.
 */
package app.solmedor.listeners

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import app.tax.sync.TaxAttachmentRepository as ReportSyncRepository
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorViewModel
import common.hide
import common.show
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure

internal suspend fun SolmeDorViewModel.reportSolmeDor(periodCode: String, objectId: String) {
    reportState.show()
    when (val result = (repository as ReportSyncRepository).fetchRequestDetail(periodCode, objectId)) {
        is ApiSuccess -> {
            val report = result.value as UserPelaporanSolmeDorDomainDao
            reportState.j(Success(true))
            // Only a successful fetch triggers loadPengelola, which starts through launchCoroutine
            // after reportState is set.
            launchCoroutine { loadPengelola() }
        }

        is Failure -> {
            reportState.j(ErrorState(result.error.throwable))
        }

        is ApiLoading -> { reportState.hide() }
    }
}
