/*
 * Opens the group detail screen. It first stores the form builder, and the ticket when one is
 * given, in PreferenceStore as Gson JSON. It then navigates to a URI formatted from a string
 * resource with groupId and rulesSectionId. Because the companion object extends the class,
 * callers can use GroupDetailNavigator.openGroupDetail without creating an instance.
 */
package app.group

import android.net.Uri
import androidx.fragment.app.Fragment
import app.config.PreferenceStore
import app.resources.StringResources as GarrodorStrings
import co.id.valdevel.domain_garrodor.data.TicketDomainDao
import app.fragment.actions.FragmentNavigator2
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

open class GroupDetailNavigator {
    companion object : GroupDetailNavigator()

    /** MapInformationCallback's name for [openGroupDetail]. */
    fun open(fragment: Fragment, ticket: TicketDomainDao?, formBuilderDomainDao: FormBuilderDomainDao, groupId: Int, rulesSectionId: Int) =
        openGroupDetail(fragment, ticket, formBuilderDomainDao, groupId, rulesSectionId)

    fun openGroupDetail(
        fragment: Fragment,
        ticket: TicketDomainDao?,
        formBuilderDomainDao: FormBuilderDomainDao,
        groupId: Int,
        rulesSectionId: Int
    ) {
        /**
         * Both keys are cleared first, so a call with a null ticket cannot leave the ticket from
         * an earlier navigation in storage.
         */
        PreferenceStore.remove("GROUP_DETAIL_VIEWER")
        PreferenceStore.remove("GROUP_DETAIL_TICKET")

        val gson = ValdevelApp.gson

        PreferenceStore.putString("GROUP_DETAIL_VIEWER", gson.toJson(formBuilderDomainDao))
        if (ticket != null) {
            PreferenceStore.putString("GROUP_DETAIL_TICKET", gson.toJson(ticket))
        }

        /**
         * This requires ValdevelApp.context to be set. The resource string must take two format
         * arguments, groupId and then rulesSectionId.
         */
        val uri: Uri = Uri.parse(
            ValdevelApp.context!!.getString(
                GarrodorStrings.feature_garrodor_group_detail,
                groupId,
                rulesSectionId
            )
        )
        FragmentNavigator2.navigateLogged(fragment, uri)
    }
}
