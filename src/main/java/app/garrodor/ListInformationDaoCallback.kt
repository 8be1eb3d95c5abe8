/*
 * Routes a tapped item from ListInformationFragment by index: index 0 treats it as a form and
 * opens it in the fragment, while any other index treats it as an element and opens its list
 * through PrivaRaFragment.openList.
 */
package app.garrodor

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.detail.ListInformationFragment
import com.valdevel.feature_garrodor.ui.privaRa.PrivaRaFragment
import app.privara.openList

internal class ListInformationDaoCallback(
    private val fragment: ListInformationFragment,
    private val index: Int,
) : Function1<Any?, Unit> {
    override fun invoke(element: Any?) {
        when (index) {
            0 -> fragment.openForm(element as FormBuilderDomainDao)
            else -> PrivaRaFragment.openList(
                fragment,
                element as ElementDomainDao,
            )
        }
    }
}
