package app.login

import app.auth.signup.UserApiClient
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import app.session.SessionRepository
import com.valdevel.feature_user.ui.login.LoginViewModel
import common.CoroutineDelay
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import ui.LoadingIndicator

/**
 * Posts the sendOtp outcome to registerResult. Success carries the Boolean data, Failure its
 * throwable, and ApiLoading the empty state.
 */
internal suspend fun LoginByTokenCoroutine(receiver: LoginViewModel, email: String) {
    LoadingIndicator.postLoading(receiver.registerResult)
    CoroutineDelay.delay(100L)
    val result = ((receiver.userUseCase as SessionRepository).apiClient as UserApiClient).sendOtp(email)
    if (result is ApiSuccess) {
        val user = (result as ApiSuccess<Boolean>).data
        receiver.registerResult.j(Success(user))
    }
    if (result is Failure) {
        receiver.registerResult.j(ErrorState((result as Failure).error.throwable))
    }
    if (result is ApiLoading) {
        LoadingIndicator.postEmpty(receiver.registerResult)
    }
}
