package app.draft3

import android.net.Uri
import androidx.fragment.app.Fragment as b0_2
import app.resources.StringResources as AppStrings
import com.valdevel.core.ValdevelApp
import androidx.navigation.fragment.NavHostFragment as r_2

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
    fun navigateToDraft(fragment: b0_2?, id: Long) {
        fragment?.let {
            val uri = Uri.parse(ValdevelApp.appContext.getString(AppStrings.feature_garrodor_draft, id))
            r_2.findNavController(it).navigate(uri)
        }
    }
}
