package com.valdevel.domain_form_builder.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A file attached to a ticket, a comment or an attachment form element: which attachment
 * category it fills, its names and description, where the file is (filePath), the template to
 * download, whether it has been sent (sendStatus 1) and verified, and the image limits from its
 * additional config.
 *
 * Its JSON keys are capitalised (the form code looks for "FilePath":null in an attachment
 * element's stored value), since attachments travel as JSON inside element results and tickets.
 */
@Keep
data class AttachmentDomainDao(
    @SerializedName("Id")
    var id: Int = 0,
    @SerializedName("AttachmentId")
    var attachmentId: Int = 0,
    @SerializedName("CategoryAttachmentId")
    var categoryAttachmentId: Int = 0,
    @SerializedName("TicketCommentId")
    var ticketCommentId: String? = null,
    @SerializedName("TicketCategoryId")
    var ticketCategoryId: Int = 0,
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("NameJenisLampiran")
    var nameJenisLampiran: String? = null,
    @SerializedName("Description")
    var description: String? = null,
    @SerializedName("Status")
    var status: Int = 0,
    @SerializedName("FileName")
    var fileName: String? = null,
    @SerializedName("FilePath")
    var filePath: String? = null,
    @SerializedName("TypeName")
    var typeName: String? = null,
    @SerializedName("Note")
    var note: String? = null,
    @SerializedName("TemplateFileName")
    var templateFileName: String? = null,
    @SerializedName("TemplateFilePath")
    var templateFilePath: String? = null,
    @SerializedName("TypeFiles")
    var typeFiles: String? = null,
    @SerializedName("ImageMaxSize")
    var imageMaxSize: Int = 0,
    @SerializedName("ImageOrientationType")
    var imageOrientationType: Int = 0,
    @SerializedName("ImageRatioType")
    var imageRatioType: Int = 0,
    @SerializedName("ImageCameraOnlyForMobile")
    var imageCameraOnlyForMobile: Int = 0,
    @SerializedName("SendStatus")
    var sendStatus: Int = 0,
    @SerializedName("VerificationStatus")
    var verificationStatus: Int = 0,
    @SerializedName("CreatedById")
    var createdById: Int = 0,
    @SerializedName("CreatedBy")
    var createdBy: Int = 0,
    @SerializedName("CreatedAt")
    var createdAt: Long = 0,
    @SerializedName("UpdatedBy")
    var updatedBy: String? = null,
    @SerializedName("UpdatedAt")
    var updatedAt: Long = 0,
)
