package mapping

import app.formresult.mapAttachments
import co.id.valdevel.data_garrodor.networking.response.CommentsResponse
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import kotlinx.coroutines.CoroutineScope

/**
 * Maps the comments of [response] into [target] in order (CommentsResponse runs it as a blocking
 * coroutine). A comment the current [user] wrote less than an hour ago can still be deleted.
 */
class CommentsLoader(
    private val response: CommentsResponse,
    private val user: UserDomainDao?,
    private val officer: OfficerDomainDao?,
    private val target: MutableList<CommentDomainDao>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (dao in response.data ?: emptyList()) {
            val files = ArrayList<AttachmentDomainDao>()
            mapAttachments(dao.files, files)
            val own = user?.id != null && dao.createdBy == user.id
            target.add(
                CommentDomainDao(
                    dao.id, dao.ticketId, dao.type, dao.dinas, dao.jabatan, dao.name, dao.comment,
                    dao.createdAt, files, dao.status,
                    own && dao.status == 1 && response.createBeforeOneHour(dao.createdAt)
                )
            )
        }
    }
}
