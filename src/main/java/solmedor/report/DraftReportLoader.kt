/*
 * Runs as a suspend job that asks the view model's use case for the draft. The use case must be a
 * SymeVioListRepository whose repository is a TaxAttachmentRepository. On success the draft's
 * attachments and optional result go into the view model and Success with the draft is posted. On
 * failure an ErrorState with the default message is posted.
 */
package solmedor.report

import api.ApiFailure
import result.ApiResult.Success as ApiSuccess
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import app.service.SymeVioListRepository
import app.tax.sync.TaxAttachmentRepository
import com.valdevel.domain_tax_smartgov.data.DraftReportSolmeDorDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import messages.ErrorMessages

// Loads the stored draft report unless one is already present.
class DraftReportLoader(
    private val viewModel: SolmeDorReportViewModel,
    private val reportId: Long
) : suspend () -> Unit {

    override suspend fun invoke() {
        // A non-null draftLive means a draft is already loaded, so no request is made and nothing
        // is posted.
        if (viewModel.draftLive.value != null) return
        val result = ((viewModel.taxServicesUseCase as SymeVioListRepository).repository as TaxAttachmentRepository).syncSolmeDorDraft(reportId)
        if (result is ApiSuccess<*>) {
            val value = result.value as DraftReportSolmeDorDomainDao
            viewModel.loadingLive.i(false)
            viewModel.setAttachments(value.attachments)
            // welreTixDomainDao is optional; when it is null the view model's current result is
            // left untouched.
            value.welreTixDomainDao?.let { viewModel.setSolmeDorResult(it) }
            // Success is posted after the attachments and result are set, so observers reacting to
            // it see them in place.
            viewModel.resultLive.postValue(Success(value))
        }
        // A loading or any other result posts nothing to resultLive.
        if (result is ApiFailure) { viewModel.resultLive.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage()))) }
    }
}
