package app.login

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import com.valdevel.feature_user.ui.login.LoginViewModel
import kotlinx.coroutines.delay
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success as ApiSuccess
import ui.LoadingIndicator

/**
 * Sets the signed-in user's new password and posts the outcome to logoutResult: Success with the
 * server's yes/no, ErrorState with its message, or the empty state.
 */
internal suspend fun ChangePasswordRequest(receiver: LoginViewModel, password: String) {
    LoadingIndicator.postLoading(receiver.logoutResult)
    delay(100L)
    when (val result = receiver.userUseCase.resetPassword(password)) {
        is ApiSuccess -> receiver.logoutResult.postValue(Success(result.value))
        is Failure -> receiver.logoutResult.postValue(ErrorState(result.error.throwable))
        is ApiLoading -> LoadingIndicator.postEmpty(receiver.logoutResult)
    }
}
