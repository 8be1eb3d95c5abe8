/*
 * Sends one attachment through repository.fetchDraftMineral with the view model's page, the
 * attachment's kodeJenisLampiran and its filePath. A path starting with "http" returns early and
 * leaves the shared flag untouched. A failure or loading result sets the flag to false, and
 * success leaves it as it was.
 */
package solmedor.report

import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import app.service.SymeVioListRepository
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/** Uploads a single attachment file unless its path is already a remote URL. */
class UploadAttachmentSuspend(private val attachment: TaxAttachmentDomainDao, private val viewModel: SolmeDorReportViewModel, private val successFlag: Ref.BooleanRef) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // A null filePath makes this comparison false, so null paths are not skipped here; the
        // caller filters them out first.
        if (attachment.filePath?.startsWith("http") == true)
            return

        // The cast throws ClassCastException if taxServicesUseCase is any other type.
        when (val submitResult = (viewModel.taxServicesUseCase as SymeVioListRepository).repository.fetchDraftMineral(
            viewModel.page, attachment.kodeJenisLampiran, attachment.filePath)) {
            is Success<*> -> {
                submitResult.value
            }
            is Failure -> {
                // Fire fail result.
                submitResult.error
                successFlag.element = false
            }
            is ApiLoading -> {
                // A loading result is counted as a failure, since this call is the only one made.
                successFlag.element = false
            }
        }
    }
}
