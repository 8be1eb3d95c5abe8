package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep
import com.valdevel.data_form_builder.data.FormBuilderDao

/**
 * The form and required attachments of a service category, with the category settings, as sent by the server.
 */
@Keep
data class FormBuilderAttachmentDao(
    var ticketCategory: TicketCategoryDao? = null,
    var formBuilder: FormBuilderDao? = null,
    var ticketFileAttachment: List<AttachmentDao> = ArrayList(),
)
