package app.garrodor

import app.api.ApiWrapper
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult
import ui.LoadingIndicator
import co.id.valdevel.domain_garrodor.data.ResultCommentDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import kotlinx.coroutines.delay

/*
* (viewModel, requestId) loads the next page of comments and merges them into the view model list.
*/
class LoadCommentsLambda(
    private val viewModel: DetailMyRequestViewModel,
    private val requestId: Int
) : suspend () -> Unit {

    /**
     * Entries with a null or negative id don't count toward the offset. For example, ids 5, 9 and
     * -1 give an offset of 2.
     */
    override suspend fun invoke() {
        // Offset: the number of comments already loaded with a real id
        val loadedCount = viewModel.attachmentList.filter { comment ->
            val id = comment.id
            id != null && id > -1
        }.size
        LoadingIndicator.postLoading(viewModel.fileName)
        delay(100L)
        val result = (viewModel.useCase as ApiWrapper).repository
            .fetchOfficerQueue(loadedCount, 30, requestId, true)
        if (result is ApiResult.Success) {
            val response = result.data as ResultCommentDomainDao
            // Entries with id -1 are dropped before the fetched comments are merged in
            val pending = viewModel.attachmentList.filter { comment ->
                val id = comment.id
                id != null && id == -1
            }
            val comments = viewModel.attachmentList
            // Fetched comments equal to ones already in the list are skipped. Only new entries are
            // appended after the existing ones, so an overlapping page adds no duplicates.
            comments.removeAll(pending)
            val newComments = ArrayList(response.comments)
            newComments.removeAll(comments)
            comments.addAll(newComments)
            // The whole response is published, not the merged list.
            viewModel.fileName.setValue(Success(response))
        }
        if (result is ApiResult.Failure) {
            val error: HttpError = result.error
            viewModel.fileName.setValue(ErrorState(error.throwable))
        }
        if (result is ApiResult.ApiLoading) {
            LoadingIndicator.postEmpty(viewModel.fileName)
        }
    }
}
