/*
 * Posts a loading state to registerResult, waits briefly, normalizes the phone number and sends
 * the registration through updateUserProfile. It then maps the ApiResult onto registerResult as a
 * success, an error or an empty state.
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

/** Sends the registration with the phone number normalized to the "62" prefix and posts the result to [RegistrationViewModel.registerResult]. */
suspend fun requestRegistrationOtp(
    model: RegistrationViewModel,
    phoneNumber: String,
    email: String,
    password: String,
    referral: String,
) {
    LoadingIndicator.postLoading(model.registerResult)
    delay(100)
    // Strips a leading 6 followed by one or more 2s, then any leading zeros, each only if
    // something is left. For example "620812" becomes "0812", then "812", and is sent as "62812".
    val cleanPhone = phoneNumber.replace(Regex("^62+(?!$)"), "").replace(Regex("^0+(?!$)"), "")
    // Assumes userUseCase is a SessionRepository whose localStore is a UserApiClient; any other
    // type makes the cast throw ClassCastException.
    val client = (model.userUseCase as SessionRepository).localStore as UserApiClient
    when (val result = client.updateUserProfile(email, password, "62$cleanPhone", referral)) {
        is ApiSuccess  -> { model.registerResult.postValue(Success(result.value)) }
        is Failure   -> model.registerResult.postValue(ErrorState(result.error.throwable))
        is ApiLoading -> LoadingIndicator.postEmpty(model.registerResult)
    }
}
