/*
 * Turns one two-argument callback shape into actions on several fragments. ctx is the object
 * behind the callback, and mode, fixed at construction, decides how ctx and the two untyped
 * arguments are cast and where they are sent. Mode 0 passes a fragment and a category to
 * CreateRequestServicesFragment.openCategoryRequest. Modes 1 to 5 pass a form element and its form
 * to PrivaRaDetailFragment's openDetail. Any other mode gives the form to FormBuilderRenderer's
 * onItemSelected. The casts are unchecked, so a ctx or argument of the wrong type throws
 * ClassCastException when the callback is invoked.
 */
package app.garrodor.ui

import app.form.FormBuilderRenderer
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import com.valdevel.feature_garrodor.ui.detail.ListInformationFragment
import com.valdevel.feature_garrodor.ui.detail.MapInformationFragment
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment
import com.valdevel.feature_garrodor.ui.privaRa.PrivaRaDetailFragment
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao

// ---------------------------------------------------------------------------
// mode 0     – open a category request
// mode 1..5  – open the detail of a form element from the owning fragment
// other mode – hand the form to the renderer's item listener
// ---------------------------------------------------------------------------
class FragmentDispatchLambda(
    private val ctx: Any,
    private val mode: Int
) : Function2<Any, Any, Unit> {

    /**
     * p1 and p2 mean different things for each mode: fragment and category for 0, element and form
     * for 1 to 5, and position and form for the rest.
     */
    override fun invoke(p1: Any, p2: Any) {
        when (mode) {
            0 -> {
                (ctx as CreateRequestServicesFragment).openCategoryRequest(
                    p1 as BaseAppFragment,
                    p2 as CategoryDomainDao
                )
            }
            1 -> {
                // Modes 1 to 5 differ only in the type ctx must have, and dispatchElement enforces
                // that type through its cast.
                dispatchElement(p1 as ElementDomainDao, p2 as FormBuilderDomainDao)
            }
            2 -> {
                dispatchElement(p1 as ElementDomainDao, p2 as FormBuilderDomainDao)
            }
            3 -> {
                dispatchElement(p1 as ElementDomainDao, p2 as FormBuilderDomainDao)
            }
            4 -> {
                dispatchElement(p1 as ElementDomainDao, p2 as FormBuilderDomainDao)
            }
            5 -> {
                dispatchElement(p1 as ElementDomainDao, p2 as FormBuilderDomainDao)
            }
            else -> {
                val idx = (p1 as Number).toInt()
                val element = p2 as FormBuilderDomainDao
                ((ctx as FormBuilderRenderer).onItemSelected as (Any?) -> Any?).invoke(element)
            }
        }
    }

    /**
     * Each mode fixes the fragment type ctx must be: 1 detail, 2 list, 3 map, 4 group, else
     * PrivaRaDetailFragment. All use the same openDetail.
     */
    private fun dispatchElement(element: ElementDomainDao, formBuilder: FormBuilderDomainDao) {
        // mode is read a second time here. dispatchElement is only called from branches 1 to 5, so
        // its else branch serves mode 5 alone.
        when (mode) {
            1 -> {
                val fragment = ctx as DetailMyRequestFragment
                PrivaRaDetailFragment.companion4
                    .openDetail(fragment, element, formBuilder)
            }
            2 -> {
                val fragment = ctx as ListInformationFragment
                PrivaRaDetailFragment.companion4
                    .openDetail(fragment, element, formBuilder)
            }
            3 -> {
                val fragment = ctx as MapInformationFragment
                PrivaRaDetailFragment.companion4
                    .openDetail(fragment, element, formBuilder)
            }
            4 -> {
                val fragment = ctx as GroupDetailFragment
                PrivaRaDetailFragment.companion4
                    .openDetail(fragment, element, formBuilder)
            }
            else -> {
                // PrivaRaDetailFragment both holds the companion and can be the caller passed to
                // it.
                val fragment = ctx as PrivaRaDetailFragment
                PrivaRaDetailFragment.companion4
                    .openDetail(fragment, element, formBuilder)
            }
        }
    }
}
