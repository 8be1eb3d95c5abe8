/*
 * Makes sure the verification report has an id before its attachments are uploaded. When the
 * model's pageIndex is still 0, the draft for the given nopd is fetched through the attachment
 * repository. Its id is then stored back into pageIndex and the upload is started, while a failure
 * is posted to uploadResult as an ErrorState.
 */
package app.verification

import app.fragment.actions.ErrorState
import com.valdevel.component_base_domain.HttpError
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportViewModel
import app.service.SymeVioListRepository
import ui.LoadingIndicator
import app.tax.sync.TaxAttachmentRepository
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import kotlinx.coroutines.delay

class FetchReportIdJob(val model: VerificationSolmeDorReportViewModel, val kabupatenKotaId: Int, val nopd: String) {
    
    suspend fun run() {
        // uploadResult is marked through LoadingIndicator, and the coroutine then suspends for 100
        // ms before doing any work.
        LoadingIndicator.postLoading(model.uploadResult)
        val delayMillis = 100L
        delay(delayMillis)
        // A report id is already known, so only the attachments are uploaded.
        val reportId = model.pageIndex
        if (reportId != 0) {
            model.uploadFilesAndNotify()
            return
        }
        val useCase = model.taxServicesUseCase
        // Both casts throw ClassCastException if the model holds another use case or repository
        // type.
        val attachmentRepository = (useCase as SymeVioListRepository).repository as TaxAttachmentRepository
        val result = attachmentRepository.fetchLocalGovtAreaDraft(nopd)
        if (result is Success) {
            val report = result.value
            val id = report.id
            // UploadAttachmentJob reads pageIndex as the report id, so the fetched id must be
            // stored before uploadFilesAndNotify runs.
            model.pageIndex = id
            model.uploadFilesAndNotify()
        }
        if (result is Failure) {
            val error = result.error
            val throwable = error.throwable
            val errorState = ErrorState(throwable)
            // On failure no upload is started; only the error state is posted.
            model.uploadResult.postValue(errorState)
        }
        if (result is ApiLoading) {
            LoadingIndicator.postEmpty(model.uploadResult)
        }
    }

}
