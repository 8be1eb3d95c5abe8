package app.draft3

import android.net.Uri
import androidx.fragment.app.Fragment
import app.resources.StringResources as AppStrings
import com.valdevel.core.ValdevelApp
import androidx.navigation.fragment.NavHostFragment

/**
 * A draft object
 *
 * This class provides draft-related helper methods.
 */
object DraftNavigator {
    /**
     * A null fragment makes this do nothing. The id fills the placeholder in feature_garrodor_draft,
     * so that string must take exactly one Long argument.
     */
    fun navigateToDraft(fragment: Fragment?, id: Long) {
        fragment?.let {
            val uri = Uri.parse(ValdevelApp.appContext.getString(AppStrings.feature_garrodor_draft, id))
            NavHostFragment.findNavController(it).navigate(uri)
        }
    }
}
