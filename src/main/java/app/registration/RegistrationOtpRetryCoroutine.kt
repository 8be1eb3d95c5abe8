/*
 * Follows the same flow as the registration request but calls updateUserData and reports every
 * outcome to loginResult. It posts loading first, then a success, an error or an empty state.
 */
package app.registration

import app.auth.signup.UserApiClient
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import app.session.SessionRepository
import ui.LoadingIndicator
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import com.valdevel.feature_user.ui.registration.RegistrationViewModel
import kotlinx.coroutines.delay

/** Sends the request with the phone number normalized to the "62" prefix and posts the result to [RegistrationViewModel.loginResult]. */
suspend fun retryRegistrationOtp(
    model: RegistrationViewModel,
    phoneNumber: String,
    email: String,
    password: String,
    referral: String,
) {
    LoadingIndicator.postLoading(model.loginResult)
    delay(100)
    // For example "0812" has no 62 prefix, loses its leading zero to become "812", and is sent as
    // "62812". A lone "0" is kept, because the lookahead stops the match from emptying the string.
    val cleanPhone = phoneNumber.replace(Regex("^62+(?!$)"), "").replace(Regex("^0+(?!$)"), "")
    // Both casts throw ClassCastException if the use case or its store has a different type.
    val client = (model.userUseCase as SessionRepository).localStore as UserApiClient
    when (val result = client.updateUserData(email, password, "62$cleanPhone", referral)) {
        is ApiSuccess  -> model.loginResult.postValue(Success(result.value))
        is Failure   -> model.loginResult.postValue(ErrorState(result.error.throwable))
        is ApiLoading -> LoadingIndicator.postEmpty(model.loginResult)
    }
}
