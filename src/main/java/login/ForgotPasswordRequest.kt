package login

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import com.valdevel.feature_user.ui.login.LoginViewModel
import kotlinx.coroutines.delay
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success as ApiSuccess
import ui.LoadingIndicator

/**
 * Asks for a password-change link for [email] and posts the outcome to registerResult: Success
 * with the server's yes/no, ErrorState with its message, or the empty state.
 */
suspend fun ForgotPasswordRequest(receiver: LoginViewModel, email: String) {
    LoadingIndicator.postLoading(receiver.registerResult)
    delay(100L)
    when (val result = receiver.userUseCase.requestPasswordChange(email)) {
        is ApiSuccess -> receiver.registerResult.postValue(Success(result.value))
        is Failure -> receiver.registerResult.postValue(ErrorState(result.error.throwable))
        is ApiLoading -> LoadingIndicator.postEmpty(receiver.registerResult)
    }
}
