/*
 * Uploads, in parallel on the IO dispatcher within the caller's scope, every attachment that has a
 * file path, and waits for all the uploads. Attachments without a path are skipped, so the list
 * holds one name or null per upload, in input order.
 */
package app.tornetra.report

import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class UploadAllAttachments(
    private val attachments: List<TaxAttachmentDomainDao>,
    private val viewModel: MblbReportViewModel
) {

    suspend fun execute(scope: CoroutineScope): List<String?> {
        return attachments.mapNotNull { attachment ->
            attachment.filePath?.let { filePath ->
                scope.async(Dispatchers.IO) {
                    // Each upload also stores its name on its attachment.
                    UploadAttachmentFile(viewModel, filePath, attachment).execute()
                }
            }
        }.awaitAll()
    }
}
