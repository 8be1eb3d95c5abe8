/*
 * Calls restoreSession on the view model's use case cast to SessionRepository and posts the
 * outcome to loginResult. Success posts Success(true). Failure and loading both clear the stored
 * USER_DATA and USER_TOKEN entries first, then post ErrorState or an empty state.
 */
package app.login

import app.config.PreferenceStore
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import app.session.SessionRepository
import com.valdevel.feature_user.ui.login.LoginViewModel
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import ui.LoadingIndicator

internal suspend fun LogoutCoroutine(receiver: LoginViewModel) {
    // The cast throws ClassCastException if userUseCase is not a SessionRepository.
    val result = (receiver.userUseCase as SessionRepository).restoreSession()
    if (result is ApiSuccess<*>) {
        // The restored data is ignored; only the fact of success is posted.
        receiver.loginResult.postValue(Success(true))
    }
    if (result is Failure) {
        // drop the stored user session
        PreferenceStore.remove("USER_DATA")
        PreferenceStore.put("USER_DATA", null)
        PreferenceStore.remove("USER_TOKEN")
        PreferenceStore.put("USER_TOKEN", null)
        val error = (result as Failure).error
        receiver.loginResult.postValue(ErrorState(error.throwable))
    }
    // A loading result clears the stored session just as a failure does, but posts an empty state
    // instead of an error.
    if (result is ApiLoading) {
        // drop the stored user session
        PreferenceStore.remove("USER_DATA")
        PreferenceStore.put("USER_DATA", null)
        PreferenceStore.remove("USER_TOKEN")
        PreferenceStore.put("USER_TOKEN", null)
        LoadingIndicator.postEmpty(receiver.loginResult)
    }
}
