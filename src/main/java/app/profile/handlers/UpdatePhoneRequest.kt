/*
 * Posts a loading state, normalises the phone number, submits it with the full name, and then
 * posts success, error or an empty state on the update state LiveData.
 */
package app.profile.handlers

import com.valdevel.feature_user.ui.profile.ProfileViewModel
import ui.LoadingIndicator
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import kotlinx.coroutines.delay
import app.session.SessionRepository
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import app.auth.signup.UserRepository

internal suspend fun ProfileViewModel.updatePhoneRequest(phoneNumber: String, fullName: String) {

    LoadingIndicator.postLoading(updateStateLiveData)
    delay(100L)
    // For example, "0812" loses its zero and "62812" loses its 62, and both become "812", which is
    // sent as "62812". The lookahead keeps a lone "0" from being emptied. The first pattern also
    // takes repeated 2s, so "6228" becomes "8".
    val cleanedPhoneNumber = phoneNumber
        .replace(Regex("^62+(?!\$)"), "")  // strip a leading '62' unless nothing follows it
        .replace(Regex("^0+(?!\$)"), "")   // strip leading zeros unless nothing follows them

    when (val result = ((userUseCase as SessionRepository).repository as UserRepository).submitUserProfile(
        fullName,
        "62$cleanedPhoneNumber"
    )) {
        is ApiSuccess<*> -> updateStateLiveData.postValue(Success(result.value))
        is Failure -> updateStateLiveData.postValue(ErrorState(result.error.throwable))
        is ApiLoading -> LoadingIndicator.postEmpty(updateStateLiveData)
    }
}
