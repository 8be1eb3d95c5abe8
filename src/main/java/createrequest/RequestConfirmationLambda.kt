package createrequest

import result.ApiResult
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import commonusecase.CommonUseCaseImpl
import app.draft2.DraftRepository
import ui.LoadingIndicator
import messages.ErrorMessages
import app.fragment.actions.ErrorState
import app.fragment.actions.Success

/**
 * Confirms the request with this id through the draft repository.
 */
class RequestConfirmationLambda(
    private val viewModel: CreateMyRequestViewModel,
    private val requestId: Long
) {
     suspend fun run() {
        LoadingIndicator.show(viewModel.uploadStateLive)
        // Every failure shows the same network message, and the returned error is not passed on.
        // Other results leave the loading state as set.
        when (
            val response = ((viewModel.commonUseCase as CommonUseCaseImpl).draftRepository as DraftRepository)
                .confirmRequest(requestId)
        ) {
            is ApiResult.Success -> viewModel.uploadStateLive.j(Success(true))

            is ApiResult.Failure -> viewModel.uploadStateLive.j(ErrorState(Throwable(ErrorMessages.networkError())))

            else -> {}
        }
    }
}
