package co.id.valdevel.data_garrodor.data

import androidx.annotation.Keep

/**
 * A comment on a ticket as sent by the server.
 */
@Keep
data class CommentDao(
    var id: Int? = null,
    var ticketId: Int = 0,
    var type: Int = 0,
    var dinas: String? = null,
    var jabatan: String? = null,
    var name: String? = null,
    var comment: String? = null,
    var status: Int = 0,
    var createdBy: Int = 0,
    var createdAt: Long = 0,
    var files: ArrayList<AttachmentDao> = ArrayList(),
)
