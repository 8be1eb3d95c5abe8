package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.valdevel.domain_form_builder.data.AttachmentDomainDao

/**
 * What the file viewer hands back to the ticket screen: the chosen action, the attachment, the officer'\''s note and a revised file path.
 */
@Keep
data class FileViewerResultDomainDao(
    var actionType: Int = 0,
    var attachmentDomainDao: AttachmentDomainDao? = null,
    var note: String? = null,
    var revisionPath: String? = null,
    var status: Int = 0,
)
