package app.profile.handlers

import androidx.lifecycle.viewModelScope
import com.valdevel.feature_user.ui.profile.ProfileViewModel
import helpers.CoroutineLauncher
import runtime.ComponentHolder

internal fun ProfileViewModel.clearDatabase() {
    // Tied to viewModelScope and run on ComponentHolder.backgroundDispatcher rather than the
    // caller's thread.
    CoroutineLauncher.launch(viewModelScope, ComponentHolder.backgroundDispatcher) {
        clearDatabaseCoroutine()
    }
}
