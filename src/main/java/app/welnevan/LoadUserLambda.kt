package app.welnevan

import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel

/**
 * Maps each outcome of the user use case onto userState. Other result types leave the
 * previous value in place.
 */
internal class LoadUserLambda(
    private val viewModel: WelneVanViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val result = viewModel.userUseCase.execute()
        if (result is ApiResult.Success<*>) {
            // Assigning value directly is a synchronous LiveData write, so invoke must run on the
            // main thread.
            viewModel.userState.value = Success(result.value)
        }
        if (result is ApiResult.Failure) {
            viewModel.userState.value = ErrorState(result.error.throwable)
        }
        if (result is ApiResult.ApiLoading) {
            viewModel.userState.value = EmptyState()
        }
    }
}
