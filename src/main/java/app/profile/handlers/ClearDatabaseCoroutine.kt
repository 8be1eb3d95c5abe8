package app.profile.handlers

import com.valdevel.feature_user.ui.profile.ProfileViewModel
import app.fragment.actions.Success
import app.config.PreferenceStore

internal suspend fun ProfileViewModel.clearDatabaseCoroutine() {
    // Success(true) is posted only after clearAllTables returns and the session (USER_TOKEN,
    // USER_DATA) is dropped; if it throws, no state is posted.
    profileRepository.clearAllTables()
    PreferenceStore.clearSession()
    stateLiveData.postValue(Success(true))
}
