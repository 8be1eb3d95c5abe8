/*
 * Sends a comment through the repository and reports the outcome on the view model's fetchTrigger:
 * first a loading state, then a Success carrying the updated comment, or an ErrorState. When the
 * server answers true, the comment gets status 0 and the server's message, loses its delete
 * action, and is stored in localUpdates at its list position so the screen can show it as removed.
 */
package app.garrodor

import app.fragment.actions.ErrorState
import app.resources.StringResources as GarrodorStrings
import ui.LoadingIndicator
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import kotlinx.coroutines.delay

class CommentDeleteLambda(
    private val model: DetailMyRequestViewModel,
    private val comment: CommentDomainDao,
    private val position: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        LoadingIndicator.postLoading(model.fetchTrigger)
        // Suspends for 100 ms between posting the loading state and calling the repository; the
        // wait is cancelled along with the calling coroutine.
        delay(100)
        val response = (model.useCase as app.api.ApiWrapper).repository.postComment(comment)
        if (response is result.ApiResult.Success) {
            val data = response.data as BooleanDomainDao
            // A successful response whose boolean is false is still reported as a generic error,
            // built from the app string resource, which requires ValdevelApp.context to be set.
            if (data.boolean) {
                comment.status = 0
                comment.comment =data.message
                comment.showDeleteAction = false
                model.localUpdates[position] = comment
                val success = app.fragment.actions.Success(comment)
                model.fetchTrigger.setValue(success)
            } else {
                model.fetchTrigger.setValue(
                    ErrorState(
                        Throwable(
                            ValdevelApp.context!!.getString(GarrodorStrings.error_message_something_went_wrong)
                        )
                    )
                )
            }
        }

        if (response is result.ApiResult.Failure) {
            model.fetchTrigger.setValue(
                ErrorState(
                    response.error.throwable
                )
            )
        }

        if (response is result.ApiResult.ApiLoading) {
            LoadingIndicator.postEmpty(model.fetchTrigger)
        }
    }


}
