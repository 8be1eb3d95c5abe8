/*
 * Passes an element and its form builder to the group form screen through shared preferences
 * instead of arguments. It sets the form builder's responsibility flag first, stores both objects
 * as JSON, then opens a deep link built from the two ids.
 */
package app.group

import android.net.Uri
import androidx.fragment.app.Fragment
import app.config.PreferenceStore
import app.form.FormBuilderConstants
import app.fragment.actions.FragmentNavigator2
import app.resources.StringResources as GarrodorStrings
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

/**
 * Stores the selected element and form builder in the preferences
 * and navigates to the group form.
 */
open class GroupFormNavigation {

    companion object {

        @JvmStatic
        fun openGroupForm(
            fragment: Fragment,
            element: ElementDomainDao,
            formBuilder: FormBuilderDomainDao,
            noId: Int,
            passId: Int
        ) {
            val prefix = FormBuilderConstants.formKeyPrefix
            // The flag has to be set before serializing, because the JSON written below records
            // the form builder as it is at that moment.
            formBuilder.isMyResponsibility =
                FormBuilderConstants.isElementAuthorized(element, formBuilder)

            ValdevelApp.gson.let { gson ->
                PreferenceStore.putString("GROUP_DETAIL_PARENT", gson.toJson(element))
                PreferenceStore.putString("GROUP_DETAIL_VIEWER", gson.toJson(formBuilder))
            }

            // noId and passId fill the format arguments of feature_garrodor_group_form, in that
            // order.
            val uri = Uri.parse(
                ValdevelApp.context!!.getString(GarrodorStrings.feature_garrodor_group_form, noId, passId)
            )
            FragmentNavigator2.navigateLogged(fragment, uri)
        }
    }
}
