/*
 * Uploads every attachment of the model that has a file, running the uploads concurrently in the
 * caller's scope. Each upload is an UploadAttachmentJob, and all of them share one
 * uploadInProgress flag.
 */
package app.verification

import android.text.TextUtils
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.jvm.internal.Ref

class UploadAllAttachmentsJob(val model: VerificationSolmeDorReportViewModel, val uploadInProgress: Ref.BooleanRef) {
    
    // Starts one upload per attachment that has a file and waits for all of them.
    suspend fun CoroutineScope.run(): Any? {
        val uploads = ArrayList<kotlinx.coroutines.Deferred<Unit>>()
        val attachmentList = model.attachmentList
        val iterator = attachmentList.iterator()
        while (iterator.hasNext()) {
            val attachment = iterator.next()
            val filePath = attachment.filePath
            // TextUtils.isEmpty is true for both null and empty paths, so those attachments are
            // skipped.
            val noFile = TextUtils.isEmpty(filePath)
            if (!noFile) {
                val upload = async {
                    UploadAttachmentJob(model, attachment, uploadInProgress).run()
                }
                uploads.add(upload)
            }
        }
        // With no files this returns an empty list at once. If any upload throws, awaitAll throws
        // as well.
        return uploads.awaitAll()
    }

}
