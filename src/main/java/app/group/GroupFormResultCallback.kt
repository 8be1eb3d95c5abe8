/*
 * Routes an element chosen in GroupFormFragment by a fixed navigation type. Type 0 opens the
 * PrivaRa detail with a form builder that may be null; any other type opens the group form with
 * FormBuilderConstants.noId and the fragment's passId.
 */
package app.group

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment
import app.form.FormBuilderConstants
import app.privara.PrivaRaDetailNavigator

class GroupFormResultCallback(
    private val formFragment: GroupFormFragment,
    private val navigationType: Int,
) : Function2<ElementDomainDao, FormBuilderDomainDao?, Unit> {

    override fun invoke(element: ElementDomainDao, formBuilder: FormBuilderDomainDao?) {
        if (navigationType == 0) {
            PrivaRaDetailNavigator.openDetail(formFragment, element, formBuilder)
        } else formBuilder?.let {
            val prefix = FormBuilderConstants.noId
            val passId = formFragment.passId
            GroupFormNavigation.openGroupForm(formFragment, element, it, prefix, passId)
        }
    }
}
