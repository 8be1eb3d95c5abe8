/*
 * Submits an MBLB report and posts every outcome to reportState, starting with a loading marker.
 * Local attachments not yet on the server are uploaded one after another. The report is then saved
 * together with its mineral calculations and the full attachment list. An ErrorState is posted
 * when no current object is selected or any upload fails, and in that case nothing is saved.
 * Otherwise the save result is posted as Success, as ErrorState, or as an empty marker.
 */
package app.tornetra.report

import ui.LoadingIndicator
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult
import com.valdevel.feature_tax_object.R.string as StringResources
import kotlinx.coroutines.delay
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.MineralCalculationDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.AttachmentUploadException
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportViewModel
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MineralFormAdapterItem
import java.math.BigDecimal

internal suspend fun submitMblbReport(
    viewModel: MblbReportViewModel,
    attachments: List<TaxAttachmentDomainDao>,
    mineralItems: List<MineralFormAdapterItem>,
    nopd: String,
    taxYearStart: Int,
    taxYearEnd: Int,
    ptMblbId: Int,
    kabupatenKotaId: Int,
    omzetTotalRp: BigDecimal,
    dasarPengenaanRp: BigDecimal,
    nopdId: Long
) {
    LoadingIndicator.postLoading(viewModel.reportState)
    delay(100L)
    val welreTix = viewModel.currentWelreTix

    when {
        // Without a current object there is no id to save against, so an ErrorState wrapping a
        // bare IllegalStateException is posted and nothing is uploaded.
        welreTix == null -> {
            viewModel.reportState.postValue(ErrorState(IllegalStateException()))
        }

        else -> {
            // Only local files that have not been uploaded to the server yet
            val filesToUpload = attachments.filter {
                (it.serverFileName.isNullOrEmpty()) && it.filePath?.startsWith("http") == false
            }

            // Attachments whose filePath is null are also left out, because null == false is false
            // in the filter above.
            // Each file goes to the temporary store; null marks a failed upload.
            val uploadResults = filesToUpload.map { attachment ->
                val upload = viewModel.attachmentRepository.uploadTemporaryFile(attachment.filePath.orEmpty())
                // A successful upload writes the returned name back onto the attachment, so the
                // attachments list sent to the save below carries it. A Success with a null value
                // counts as a failure, just like any non-Success result.
                if (upload is ApiResult.Success) upload.value?.also { attachment.serverFileName = it } else null
            }
            // A single failed upload stops the whole submission, yet the remaining files in this
            // pass are still attempted. For example, with three files where the second fails, the
            // first and third can still receive serverFileName. A retry then skips them through
            // the filter above.
            if (uploadResults.any { it == null }) {
                val errorMessage = ValdevelApp.appContext.getString(StringResources.send_file_failed)
                val uploadException = AttachmentUploadException.RetryableAttachmentsUploadException(errorMessage)
                viewModel.reportState.postValue(ErrorState(uploadException))
                return
            }
            val finalObjectId = welreTix.id
            // Only typeId, utilization, unitPrice and marketPrice from each form item are carried
            // into the saved calculation.
            val finalMineralItems = mineralItems.map { item ->
                MineralCalculationDomainDao(
                    item.typeId,
                    item.utilization,
                    item.unitPrice,
                    item.marketPrice
                )
            }
            // The arguments are positional and follow a different order from this function's own
            // parameters, so a change to either signature must be checked against this call.
            val result = viewModel.taxServicesUseCase.saveReportWithAttachments(
                taxYearStart,
                kabupatenKotaId,
                finalObjectId,
                ptMblbId,
                taxYearEnd,
                nopdId,
                nopd,
                omzetTotalRp,
                dasarPengenaanRp,
                finalMineralItems,
                attachments
            )

            if (result is ApiResult.Success) {
                viewModel.reportState.postValue(Success(result.value))
            }
            if (result is ApiResult.Failure) {
                viewModel.reportState.postValue(ErrorState(result.error.throwable))
            }
            // A result that matches none of the three checks posts nothing and leaves the loading
            // marker in place.
            if (result is ApiResult.ApiLoading) {
                LoadingIndicator.postEmpty(viewModel.reportState)
            }


        }
    }
}
