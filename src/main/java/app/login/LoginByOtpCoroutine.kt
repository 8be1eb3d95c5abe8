/*
 * A suspendable callback, bound to a LoginViewModel, an email and a type, that makes one request
 * through the view model's use case store and posts the outcome to errorLiveData. Success carries
 * the Boolean data, ErrorState carries the failure's throwable, and a loading result becomes an
 * empty state through LoadingIndicator.
 */
package app.login

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import app.session.SessionRepository
import com.valdevel.feature_user.ui.login.LoginViewModel
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import ui.LoadingIndicator

internal class LoginByOtpCoroutine(
    private val receiver: LoginViewModel,
    private val email: String,
    private val type: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Asks the server to send the OTP for email through sender type.
        val result = (receiver.userUseCase as SessionRepository).localStore.fetchUserById(type, email)
        if (result is ApiSuccess<*>) {
            // The data must be a Boolean, or this cast throws.
            val user = result.data as Boolean
            receiver.errorLiveData.postValue(Success(user))
        }
        // The three checks are separate ifs, so a result that matches none of them posts nothing.
        if (result is Failure) {
            receiver.errorLiveData.postValue(ErrorState(result.error.throwable))
        }
        if (result is ApiLoading) {
            LoadingIndicator.postEmpty(receiver.errorLiveData)
        }
    }
}
