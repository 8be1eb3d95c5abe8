/*
 * Runs the email and password login: it posts loading to loginResult, waits 100 ms and calls login
 * on the store cast to UserApiClient. On a successful response it reads the returned
 * BooleanDomainDao flag: true hands over to LogoutCoroutine, and false posts an ErrorState built
 * from the dao's message.
 */
package app.login

import app.auth.signup.UserApiClient
import app.fragment.actions.ErrorState
import app.session.SessionRepository
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.feature_user.ui.login.LoginViewModel
import kotlinx.coroutines.delay
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import ui.LoadingIndicator

internal suspend fun LoginCoroutine(receiver: LoginViewModel, email: String, password: String) {
    LoadingIndicator.postLoading(receiver.loginResult)
    delay(100L)
    val result = ((receiver.userUseCase as SessionRepository).localStore as UserApiClient).login(email, password)
    if (result is ApiSuccess<*>) {
        val loginResult = (result as ApiSuccess<BooleanDomainDao>).data
        if (loginResult.`boolean`) {
            // Nothing is posted at this point; loginResult keeps its loading state until
            // LogoutCoroutine posts Success, ErrorState or an empty state.
            receiver.launchCoroutine({ LogoutCoroutine(receiver) })
        } else {
            // For example, a false flag with message "bad password" posts
            // ErrorState(Throwable("bad password")).
            receiver.loginResult.postValue(ErrorState(Throwable(loginResult.message)))
        }
    }
    if (result is Failure) {
        receiver.loginResult.postValue(ErrorState((result as Failure).error.throwable))
    }
    if (result is ApiLoading) {
        LoadingIndicator.postEmpty(receiver.loginResult)
    }
}
