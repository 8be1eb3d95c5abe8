/*
 * Runs one api request for requestId through the view model's repository and publishes the result
 * on booleanResult: a Success holding the boolean response, an ErrorState with the failure's
 * throwable, or an empty state while loading.
 */
package app.garrodor

import app.api.ApiWrapper
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult
import ui.LoadingIndicator
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel

/*
* (viewModel, requestId) calls the api for the request and publishes its boolean result.
*/
class FetchBooleanLambda(
    private val viewModel: DetailMyRequestViewModel,
    private val requestId: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Throws ClassCastException if useCase is not an ApiWrapper.
        val result = (viewModel.useCase as ApiWrapper).repository.fetchFormElements(requestId)
        // The three checks are independent; a result of none of these types publishes nothing.
        if (result is ApiResult.Success) {
            val response = result.data as BooleanDomainDao
            viewModel.booleanResult.setValue(Success(response))
        }
        if (result is ApiResult.Failure) {
            val error: HttpError = result.error
            viewModel.booleanResult.setValue(ErrorState(error.throwable))
        }
        if (result is ApiResult.ApiLoading) {
            LoadingIndicator.postEmpty(viewModel.booleanResult)
        }
    }
}
