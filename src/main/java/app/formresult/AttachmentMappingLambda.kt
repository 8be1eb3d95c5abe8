/*
 * Copies each AttachmentDao in attachments into a new AttachmentDomainDao and appends it to
 * domainAttachments. A relative file path becomes a full address by putting a base URL from
 * PreferenceStore in front of it. Both lists belong to the caller, and run only appends, so
 * calling it twice adds every attachment twice.
 */
package app.formresult

import android.text.TextUtils
import app.config.PreferenceStore
import co.id.valdevel.data_garrodor.data.AttachmentDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao

class AttachmentMappingLambda(
    val attachments: ArrayList<AttachmentDao>,
    val domainAttachments: ArrayList<AttachmentDomainDao>
) {
    fun run() {
        for (attachment in attachments) {
            val item = AttachmentDomainDao()
            item.id = attachment.id
            item.attachmentId = attachment.attachmentId
            item.categoryAttachmentId = attachment.categoryAttachmentId
            item.ticketCommentId = attachment.ticketCommentId
            item.ticketCategoryId = attachment.ticketCategoryId
            item.name = attachment.name
            item.description = attachment.description
            item.status = attachment.status
            item.fileName = attachment.fileName
            item.typeName = attachment.typeName

            // The base URL is read again for every attachment. When the stored value is empty, the
            // flavor string picks one of three fixed hosts, and with "prod" the last branch is
            // taken.
            var url = PreferenceStore.getString("URL_TARGET_SMARTGOV_LITE")
            if (TextUtils.isEmpty(url)) {
                val flavor = "prod"
                url = if ("dev" == flavor) {
                    "https://test.service.example/"
                } else if ("demo" == flavor) {
                    "https://demo.service.example/"
                } else {
                    "https://service.example/"
                }
            }
            val fullUrl = url + attachment.filePath
            // Each pair of backslashes becomes a single one, so two backslashes in a row in the
            // combined path end up as one.
            item.filePath = fullUrl.replace("\\\\", "\\", false)

            // With an empty filePath, the value built above would be only the base URL, so a
            // non-empty fileUrl replaces it.
            if (TextUtils.isEmpty(attachment.filePath) && !TextUtils.isEmpty(attachment.fileUrl)) {
                item.filePath = attachment.fileUrl
            }

            item.createdBy = attachment.createdBy
            item.createdAt = attachment.createdAt
            item.updatedBy = attachment.updatedBy
            item.updatedAt = attachment.updatedAt
            domainAttachments.add(item)
        }
    }
}
