package app.home

import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import id.fendador.feature_installer.ui.home.HomeViewModel
import result.ApiResult

/**
 * Loads the signed-in user for the home greeting into dashboardState: IdleState while loading,
 * then Success with the user, ErrorState, or EmptyState when the request could not be made.
 */
class LoadUserDataLambda(
    private val viewModel: HomeViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.dashboardState.postValue(IdleState())
        when (val result = viewModel.userUseCase.execute()) {
            is ApiResult.Success<*> -> viewModel.dashboardState.postValue(Success(result.value))
            is ApiResult.Failure -> viewModel.dashboardState.postValue(ErrorState(result.error.throwable))
            else -> viewModel.dashboardState.postValue(EmptyState())
        }
    }
}
