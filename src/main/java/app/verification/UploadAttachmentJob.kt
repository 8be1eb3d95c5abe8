/*
 * Uploads one attachment's file for the report whose id is held in the model's pageIndex. When the
 * upload does not succeed, it clears the uploadInProgress flag that is shared by the whole batch.
 */
package app.verification

import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportViewModel
import app.service.SymeVioListRepository
import kotlin.jvm.internal.Ref
import app.tax.sync.TaxAttachmentRepository
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success

class UploadAttachmentJob(val model: VerificationSolmeDorReportViewModel, val attachment: TaxAttachmentDomainDao, val uploadInProgress: Ref.BooleanRef) {

    suspend fun run() {
        val useCase = model.taxServicesUseCase
        val reportId = model.pageIndex
        val kodeJenisLampiran = attachment.kodeJenisLampiran
        val filePath = attachment.filePath
        val attachmentRepository = (useCase as SymeVioListRepository).repository as TaxAttachmentRepository
        // fetchDraftMineral receives the report id, the attachment type code and the file path.
        val result = attachmentRepository.fetchDraftMineral(reportId, kodeJenisLampiran, filePath)
        if (result is Failure) {
            // The flag is shared by every upload of a batch, so one failed or still-loading result
            // leaves it false. A Success never sets it back.
            uploadInProgress.element = false
        }
        if (result is ApiLoading) {
            uploadInProgress.element = false
        }
    }
}
