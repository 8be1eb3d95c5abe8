/*
 * Sends a citizen comment for a request and reflects the outcome in the view model's commentState.
 * It posts loading, waits 100 ms, then calls sendComment with only the non-null paths. On success
 * it appends a local CommentDomainDao built from the message and paths, then posts Success. A
 * failure posts ErrorState, and a loading result resets the state to empty.
 */
package app.garrodor

import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import app.resources.StringResources as GarrodorStrings
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import app.ticket.TicketApiConstants
import app.api.ApiWrapper
import ui.LoadingIndicator
import kotlinx.coroutines.delay

internal class SubmitCommentCoroutine(
    private val viewModel: DetailMyRequestViewModel,
    private val requestId: Int,
    private val message: String?,
    private val filePaths: List<String?>?
) : suspend () -> Unit {

    override suspend fun invoke() {
        LoadingIndicator.postLoading(viewModel.commentState)
        delay(100L)
        // The use case must be an ApiWrapper; otherwise this cast throws after only the loading
        // state has been posted.
        val result = (viewModel.useCase as ApiWrapper).repository
            .sendComment(requestId, message, filePaths?.filterNotNull(), TicketApiConstants.ROLE_CITIZEN)
        if (result is ApiSuccess<*>) {
            // The success data must be a BooleanDomainDao, or this cast throws before the comment
            // is added.
            val data = result.data as BooleanDomainDao
            val attachments = ArrayList<AttachmentDomainDao>()
            // the first path is skipped, the rest become local attachments of the comment
            if (filePaths != null && filePaths.size > 1) {
                for (i in 1 until filePaths.size) {
                    val path = filePaths[i]
                    val attachment = AttachmentDomainDao()
                    // Ids count up from 0 in list order. For example, paths [a, b, c] give
                    // attachments for b and c with ids 0 and 1 and ticketCommentIds "0" and "1".
                    attachment.id = attachments.size
                    attachment.ticketCommentId = "" + attachments.size
                    // file name is the last segment of the path
                    val fileName = if (!path.isNullOrEmpty() && path.contains("/")) {
                        try {
                            val segments = path.split("/").dropLastWhile { it.isEmpty() }
                            segments[segments.size - 1]
                        } catch (e: Exception) {
                            e.printStackTrace()
                            path
                        }
                    } else {
                        path
                    }
                    attachment.fileName = fileName
                    attachment.filePath = path
                    attachment.createdAt = System.currentTimeMillis()
                    attachments.add(attachment)
                }
            }
            val me = ValdevelApp.appContext.getString(GarrodorStrings.me)
            // The local comment gets id -1 and uses the localized "me" string as its author,
            // together with the sent message and the attachments built above.
            viewModel.comments.add(
                CommentDomainDao(-1, requestId, 0, null, null, me, message, System.currentTimeMillis(), attachments)
            )
            viewModel.commentState.setValue(Success(data))
        }
        if (result is Failure) {
            viewModel.commentState.setValue(ErrorState(result.error.throwable))
        }
        // An ApiLoading result resets commentState to empty, so the earlier loading state is not
        // left posted.
        if (result is ApiLoading) {
            LoadingIndicator.postEmpty(viewModel.commentState)
        }
    }
}
