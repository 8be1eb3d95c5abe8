package app.profile.handlers

import com.valdevel.feature_user.ui.profile.ProfileViewModel
import app.fragment.actions.Success

internal suspend fun ProfileViewModel.clearDatabaseCoroutine() {
    // Success(true) is posted only after clearAllTables returns; if it throws, no state is posted.
    profileRepository.value.clearAllTables()
    stateLiveData.postValue(Success(true))
}
