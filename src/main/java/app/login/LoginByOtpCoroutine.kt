package app.login

import app.auth.signup.UserApiClient
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import app.session.SessionRepository
import com.valdevel.feature_user.ui.login.LoginViewModel
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import ui.LoadingIndicator

/**
 * No loading state is posted here. Success carries the Boolean data, and ApiLoading posts the
 * empty state on errorLiveData.
 */
internal suspend fun LoginByOtpCoroutine(receiver: LoginViewModel, email: String, type: Int) {
    val result = ((receiver.userUseCase as SessionRepository).apiClient as UserApiClient).getUserById(type, email)
    if (result is ApiSuccess) {
        val user = (result as ApiSuccess<Boolean>).data
        receiver.errorLiveData.j(Success(user))
    }
    if (result is Failure) {
        receiver.errorLiveData.j(ErrorState((result as Failure).error.throwable))
    }
    if (result is ApiLoading) {
        LoadingIndicator.postEmpty(receiver.errorLiveData)
    }
}
