/*
 * Uploads one attachment's local file with uploadTemporaryFile and stores the returned value in
 * that attachment's serverFileName. The change is made on the shared attachment object, so later
 * reads of attachmentsData see it. An attachment that already has a server file name, or whose
 * path starts with "http", is skipped. A failure or loading result clears the shared flag and
 * posts nothing.
 */
package solmedor.report

import android.text.TextUtils
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import app.service.SymeVioListRepository
import ui.LoadingIndicator
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/** Uploads a local attachment file to the server if it has a non-remote path but no server file name. */
class UploadServerFileSuspend(private val attachment: TaxAttachmentDomainDao, private val viewModel: SolmeDorReportViewModel, private val successFlag: Ref.BooleanRef) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val path = LoadingIndicator.orEmpty(attachment.filePath)
        // Example: a serverFileName of "" with a path of "/sdcard/a.jpg" uploads, but a non-empty
        // serverFileName from an earlier run skips a second upload.
        if (!TextUtils.isEmpty(attachment.serverFileName) || path.startsWith("http"))
            return

        when (val submitResult = (viewModel.taxServicesUseCase as SymeVioListRepository).repository.uploadTemporaryFile(
            path)) {
            is Success<*> -> {
                // Assign server file name.
                attachment.serverFileName = submitResult.value as String?
            }
            is Failure -> {
                // Fire fail result.
                submitResult.error
                // Only the flag records the failure; the caller turns it into an error message.
                successFlag.element = false
            }
            is ApiLoading -> {
                // A loading result is also treated as a failure.
                successFlag.element = false
            }
        }
    }
}
