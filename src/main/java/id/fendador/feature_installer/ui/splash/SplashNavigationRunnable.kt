package id.fendador.feature_installer.ui.splash

import android.net.Uri
import app.config.PreferenceStore
import app.resources4.StringResources

/**
 * The splash's next step: without a session the login screen; with one the choice of the main
 * local government when none is stored yet, else home.
 */
class SplashNavigationRunnable(private val fragment: SplashFragment) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        val target = when {
            PreferenceStore.getString("USER_TOKEN").isNullOrEmpty() -> StringResources.feature_user_login
            PreferenceStore.getString("SELECTED_AREA").isNullOrEmpty() -> StringResources.feature_selected_main_location
            else -> StringResources.feature_home
        }
        fragment.navigateToUri(false, Uri.parse(fragment.getString(target)))
    }
}
