/*
 * Fetches a Boolean result for the given index through the repository and publishes it on the view
 * model's uploadProgress as a Success, an ErrorState, or an empty state while the result is still
 * loading. Unlike the delete lambda, it posts no loading state first.
 */
package app.garrodor

import app.fragment.actions.ErrorState
import ui.LoadingIndicator
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel

class CommentStatusLambda(
    private val model: DetailMyRequestViewModel,
    private val index: Int
) {

    public suspend operator fun invoke() {
        val response = (model.useCase as app.api.ApiWrapper).repository.fetchOfficerTickets(index)
        if (response is result.ApiResult.Success) {
            val data = response.data as Boolean
            model.uploadProgress.setValue(
                app.fragment.actions.Success((data))
            )
        }

        if (response is result.ApiResult.Failure) {
            model.uploadProgress.setValue(
                ErrorState(
                    response.error.throwable
                )
            )
        }

        if (response is result.ApiResult.ApiLoading) {
            LoadingIndicator.postEmpty(model.uploadProgress)
        }
    }


}
