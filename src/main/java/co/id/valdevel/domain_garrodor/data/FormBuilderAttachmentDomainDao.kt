package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

/**
 * The form and required attachments of a service category, with the category settings the request form needs.
 */
@Keep
data class FormBuilderAttachmentDomainDao(
    var tipeDisposisi: Int = 0,
    var isAutoApprove: Int = 0,
    var alurLayanan: String? = null,
    var numberOfDaysOpen: Int = 0,
    var formBuilder: FormBuilderDomainDao? = null,
    var ticketFileAttachment: List<AttachmentDomainDao> = ArrayList(),
)
