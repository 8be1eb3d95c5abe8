/*
 * Posts a loading state to registerResult, waits 100 ms, then calls sendOtp for the email on the
 * store cast to UserApiClient. It maps the result back onto registerResult: Success with the
 * Boolean data, ErrorState with the failure's throwable, or an empty state when the result is
 * still loading.
 */
package app.login

import app.auth.signup.UserApiClient
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import app.session.SessionRepository
import com.valdevel.feature_user.ui.login.LoginViewModel
import kotlinx.coroutines.delay
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import ui.LoadingIndicator

internal suspend fun LoginByTokenCoroutine(receiver: LoginViewModel, email: String) {
    LoadingIndicator.postLoading(receiver.registerResult)
    delay(100L)
    // If either cast fails, the ClassCastException is thrown after the loading state was posted,
    // so registerResult stays in loading.
    val result = ((receiver.userUseCase as SessionRepository).localStore as UserApiClient).sendOtp(email)
    if (result is ApiSuccess) {
        val user = (result as ApiSuccess<Boolean>).data
        receiver.registerResult.postValue(Success(user))
    }
    if (result is Failure) {
        receiver.registerResult.postValue(ErrorState((result as Failure).error.throwable))
    }
    if (result is ApiLoading) {
        LoadingIndicator.postEmpty(receiver.registerResult)
    }
}
