package app.fragment.actions

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.config.PreferenceStore
import com.valdevel.component_base_feature.BaseFragment

/**
 * Deep-link navigator for fragments.
 */
object FragmentNavigator2 {

    /**
     * Navigates to [uri]; when [isLoggedNavigation] is set, the uri is first
     * stored under [BaseFragment.currentPageKey].
     */
    fun navigate(
        fragment: Fragment?,
        uri: Uri,
        isLoggedNavigation: Boolean
    ) {
        // A null fragment is ignored: nothing is saved and no navigation happens.
        fragment ?: return
        // Only IllegalArgumentException is caught, such as an unmatched deep link; other
        // exceptions propagate.
        try {
            if (isLoggedNavigation) {
                // Saved before navigating, so the uri stays stored even when navigation then
                // fails.
                PreferenceStore.putString(BaseFragment.currentPageKey, uri.toString())
            }
            val controller = NavHostFragment.findNavController(fragment)
            controller.navigate(uri)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /** Logged navigation, as the receipt form's merchant fields call it from Java. */
    @JvmStatic
    fun navigate(companion: com.valdevel.component_base_feature.BaseFragment.Companion, fragment: Fragment?, uri: Uri) =
        navigateLogged(fragment, uri)

    /**
     * Shorthand for logged navigation.
     */
    fun navigateLogged(fragment: Fragment?, uri: Uri) {
        navigate(fragment, uri, isLoggedNavigation = true)
    }
}
