/*
 * Reads the saved user and turns its ApiResult into a profile state: the value on success, the
 * throwable on failure, and an empty state while loading.
 */
package app.profile.handlers

import com.valdevel.feature_user.ui.profile.ProfileViewModel
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import app.session.SessionRepository
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import app.auth.signup.UserRepository

internal suspend fun ProfileViewModel.loadProfileCoroutine() {
    // Both casts throw ClassCastException if userUseCase or its repository has another type.
    when (val result = ((userUseCase as SessionRepository).repository as UserRepository).getSavedUser()) {
        is ApiSuccess<*> -> profileLiveData.postValue(Success(result.value))
        is Failure -> profileLiveData.postValue(ErrorState(result.error.throwable))
        is ApiLoading -> profileLiveData.postValue(EmptyState())
    }
}
