package app.privara

import android.net.Uri
import app.config.PreferenceStore
import app.fragment.actions.FragmentNavigator2
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_smartgov_lite.R

/**
 * Navigator for PrivaRa list screen.
 * Stores selected element data into preferences and navigates to PrivaRa.
 */
object PrivaRaNavigator {

    fun openList(fragment: BaseAppFragment, selectedItem: ElementDomainDao?) {
        // Store selected element in preferences for retrieval by PrivaRa fragment
        PreferenceStore.remove(
            "SUMBER_DATA_ELEMENTDOMAIN_DAO"
        )
        // The key is removed and then always written, so no earlier element survives. A null
        // element is stored as the converter's output for null.
        PreferenceStore.putString(
            "SUMBER_DATA_ELEMENTDOMAIN_DAO",
            ValdevelApp.jsonConverter.toJson(selectedItem)
        )

        // Navigate using resource ID
        val uri = Uri.parse(ValdevelApp.appContext.getString(R.string.feature_sumber_data))
        // Navigation follows the write, so the list screen reads this call's element.
        FragmentNavigator2.navigateLogged(fragment, uri)
    }
}
