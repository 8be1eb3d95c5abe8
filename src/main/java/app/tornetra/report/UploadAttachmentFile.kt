/*
 * Uploads one file through the view model's attachment repository, records the returned server
 * file name on the attachment, and returns it.
 */
package app.tornetra.report

import result.ApiResult.Failure as ApiFailure
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportViewModel

class UploadAttachmentFile(
    private val viewModel: MblbReportViewModel,
    private val filePath: String,
    private val attachmentDao: TaxAttachmentDomainDao
) {

    suspend fun execute(): String? {
        val result = viewModel.attachmentRepository.uploadTemporaryFile(filePath)
        // Only a success gives a name; failure, loading or any other result gives null, which also
        // overwrites any name the attachment already held.
        val serverFileName = when (result) {
            is ApiSuccess<*> -> result.value
            is ApiFailure -> null
            is ApiLoading -> null
            else -> null
        }
        // The cast throws ClassCastException if a success carries a value that is not a String.
        attachmentDao.serverFileName = serverFileName as String?
        return serverFileName
    }
}
