/*
 * Turns each attachment that has a non-empty file path into a multipart form-data file part,
 * appends it to the caller's parts list, and stores its attachment id in paramMap under the same
 * index. Attachments without a path are skipped.
 */
package app.garrodor.ticket

import android.text.TextUtils
import app.ticket.TicketApiConstants
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.HashMap

internal class AttachmentPartsSuspend(
    private val attachments: List<AttachmentDomainDao>,
    private val parts: MutableList<MultipartBody.Part>,
    private val paramMap: HashMap<String, RequestBody>
) {
    suspend operator fun invoke() {
        for (idx in 0 until attachments.size) {
            // The index comes from parts.size, not idx, so numbering continues after any parts
            // already in the list. With two existing parts the next one is files[2], and
            // category_attachment_id[2] below is paired with it.
            val partName = "files[${parts.size}]"
            var multipartBody: MultipartBody.Part? = null

            if (!TextUtils.isEmpty(attachments[idx].filePath)) {
                val imageFile = File(
                    attachments[idx].filePath
                )
                val reqFile = imageFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                multipartBody = MultipartBody.Part.createFormData(
                    partName,
                    imageFile.name,
                    reqFile
                )
            }

            if (multipartBody != null) {
                parts.add(multipartBody)
                paramMap["category_attachment_id[${(parts.size - 1)}]"] =
                    TicketApiConstants.intToTextBody(attachments[idx].attachmentId)
            }
        }
    }
}
