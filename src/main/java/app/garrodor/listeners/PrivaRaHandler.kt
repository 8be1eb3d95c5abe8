/*
 * Two-argument callback on the create-request fragment, where type chooses the action. Type 0
 * stores an element and a form as JSON in preferences and follows a deep link to the edit detail
 * screen. Type 1 opens the group form when a form is given. Type 2 selects a queue day and reloads
 * the queues. Any other type selects a queue session.
 */
package app.garrodor.listeners

import android.net.Uri
import app.config.PreferenceStore
import app.resources.StringResources as GarrodorStrings
import co.id.valdevel.domain_garrodor.data.QueueDaysDomainDao
import co.id.valdevel.domain_garrodor.data.QueueSessionDomainDao
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import app.form.FormBuilderConstants

internal class PrivaRaHandler(
    private val fragment: CreateMyRequestFragment,
    private val type: Int,
) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        with(fragment) {
            when (type) {
                0 -> {
                    val element = first as ElementDomainDao?
                    val form = second as FormBuilderDomainDao?
                    // The detail screen reads both objects back from the preferences.
                    PreferenceStore.remove("SUMBER_DATA_DETAIL_ELEMENTDAO")
                    val gson = ValdevelApp.gson
                    // Gson writes a null element or form as the JSON text "null", so both keys are
                    // written even when an argument is null.
                    PreferenceStore.putString("SUMBER_DATA_DETAIL_ELEMENTDAO", gson.toJson(element))
                    PreferenceStore.remove("SUMBER_DATA_DETAIL_FORMDAO")
                    PreferenceStore.putString("SUMBER_DATA_DETAIL_FORMDAO", gson.toJson(form))
                    // The deep link is the localized format string filled with 1.
                    val uri = Uri.parse(
                        ValdevelApp.context.getString(GarrodorStrings.feature_sumber_data_detail_edit, 1),
                    )
                    BaseFragment.navigateToDeepLink(this, uri)
                }

                1 -> {
                    val element = first as ElementDomainDao?
                    val form = second as FormBuilderDomainDao?
                    if (form != null) {
                        // A null form skips navigation; the element may still be null and is
                        // passed with the fixed group-form type.
                        showGroupForm(FormBuilderConstants.GROUP_FORM_TYPE, element, form)
                    }
                }

                2 -> {
                    // The first argument must be an Int, and the selection itself comes from the
                    // second argument.
                    first as Int
                    second as QueueDaysDomainDao
                    getCreateViewModel().selectQueueDay(second)
                    // The whole day list is rebound so the new selection shows, and then queues
                    // for the chosen day are loaded.
                    createBinding.queueDaysList.adapter!!.notifyDataSetChanged()
                    loadAvailableQueues()
                }

                else -> {
                    first as Int
                    second as QueueSessionDomainDao
                    getCreateViewModel().selectQueueSession(second)
                    // Selecting a session only redraws the session list, and no reload follows.
                    createBinding.queueSessionsList.adapter!!.notifyDataSetChanged()
                }
            }
        }
    }
}
