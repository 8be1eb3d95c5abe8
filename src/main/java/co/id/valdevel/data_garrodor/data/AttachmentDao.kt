package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * An attachment of a ticket or comment, or a required attachment type of a service, as sent by the server.
 */
@Keep
data class AttachmentDao(
    var id: Int = 0,
    var attachmentId: Int = 0,
    var categoryAttachmentId: Int = 0,
    var ticketCommentId: String? = null,
    var ticketCategoryId: Int = 0,
    var name: String? = null,
    var description: String? = null,
    var status: Int = 0,
    var fileName: String? = null,
    var filePath: String? = null,
    var fileUrl: String? = null,
    var typeName: String? = null,
    var note: String? = null,
    var templateFileName: String? = null,
    var templateFilePath: String? = null,
    var additionalConfig: String? = null,
    var createdBy: Int = 0,
    var createdAt: Long = 0,
    var updatedBy: String? = null,
    var updatedAt: Long = 0,
)
