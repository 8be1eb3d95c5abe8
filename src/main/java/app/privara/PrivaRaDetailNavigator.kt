package app.privara

import android.net.Uri
import androidx.fragment.app.Fragment
import app.config.PreferenceStore
import app.fragment.actions.FragmentNavigator2
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_smartgov_lite.R

/**
 * Navigator for PrivaRa detail screen.
 * Stores the given data into preferences and navigates to detail.
 */
object PrivaRaDetailNavigator {

    fun openDetail(
        fragment: Fragment,
        itemDao: ElementDomainDao?,
        formBuilderDao: FormBuilderDomainDao?
    ) {
        // Store selected items in preferences for retrieval by detail fragment
        PreferenceStore.remove(
            "SUMBER_DATA_DETAIL_ELEMENTDAO"
        )
        // When itemDao is null the key stays removed. The detail screen therefore never sees an
        // element left over from an earlier call.
        if (itemDao != null) {
            PreferenceStore.putString(
                "SUMBER_DATA_DETAIL_ELEMENTDAO",
                ValdevelApp.jsonConverter.toJson(itemDao)
            )
        }
        PreferenceStore.remove(
            "SUMBER_DATA_DETAIL_FORMDAO"
        )
        // The form is written even when null. What gets stored is whatever the converter produces
        // for null.
        PreferenceStore.putString(
            "SUMBER_DATA_DETAIL_FORMDAO",
            ValdevelApp.jsonConverter.toJson(formBuilderDao)
        )

        // Navigate using resource ID
        val uri = Uri.parse(ValdevelApp.appContext.getString(R.string.feature_sumber_data_detail))
        // Navigation runs only after both keys are written, so the destination reads this call's
        // values.
        FragmentNavigator2.navigateLogged(fragment, uri)
    }
}
