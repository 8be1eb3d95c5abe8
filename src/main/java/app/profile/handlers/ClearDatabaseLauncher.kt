package app.profile.handlers

import androidx.lifecycle.viewModelScope
import com.valdevel.feature_user.ui.profile.ProfileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun ProfileViewModel.clearDatabase() {
    // Tied to viewModelScope and run on the background dispatcher rather than the caller's thread.
    viewModelScope.launch(Dispatchers.IO) {
        clearDatabaseCoroutine()
    }
}
