package co.id.valdevel.domain_garrodor.data

import androidx.annotation.Keep
import com.valdevel.domain_form_builder.data.AttachmentDomainDao

/**
 * A comment on a ticket as shown in the comment list; a comment added locally before the server answers has id -1.
 */
@Keep
data class CommentDomainDao(
    var id: Int? = null,
    var ticketId: Int = 0,
    var type: Int = 0,
    var dinas: String? = null,
    var jabatan: String? = null,
    var name: String? = null,
    var comment: String? = null,
    var createdAt: Long = 0,
    var files: ArrayList<AttachmentDomainDao> = ArrayList(),
    var status: Int = 1,
    var showDeleteAction: Boolean = false,
)
