/*
 * Fills the container with one view per form element, choosing the element list by the builder's
 * form mode and the kind of view by read-only state and authorization. In actionSelect mode only
 * officer elements are shown, in mode 0 or actionDelete only regular elements, and in any other
 * mode regular elements first and then officer elements. Detail layouts come from
 * buildElementLayout and are added only when non-null; otherwise addElementView is handed the
 * container along with the element.
 */
package app.form

import android.widget.LinearLayout
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

class AddOfficerElementViews(
    private val formBuilder: FormBuilderFragment,
    private val formDomain: FormBuilderDomainDao,
    private val elementDomain: ElementDomainDao,
    private val container: LinearLayout
) {

    /**
     * Mode and read-only state are read once into locals, so every element in this pass goes
     * through the same branch.
     */
    fun run() {
        val mode = formBuilder.formMode
        val ro = formBuilder.readOnly

        when (mode) {
            FormBuilderConstants.actionSelect -> {
                for (el in formDomain.officerElements) {
                    // Officer elements get a detail layout only when the form is writable and
                    // FormBuilderConstants authorizes the element for this form; an unauthorized
                    // element still appears, through addElementView.
                    if (!ro && FormBuilderConstants.isElementAuthorized(el, formDomain)) {
                        val detail = formBuilder.buildElementLayout(
                            el,
                            formDomain.officerElements,
                            elementDomain.groupBuilderResult
                        )
                        // A null layout is skipped, so that element gets no view at all.
                        if (detail != null) container.addView(detail)
                    } else {
                        formBuilder.addElementView(
                            container,
                            el,
                            elementDomain.groupBuilderResult
                        )
                    }
                }
            }

            // Regular elements need no authorization check; read-only state alone decides between
            // a detail layout and addElementView.
            0, FormBuilderConstants.actionDelete -> {
                for (el in formDomain.elements) {
                    if (!ro) {
                        val detail = formBuilder.buildElementLayout(
                            el,
                            formDomain.elements,
                            elementDomain.groupBuilderResult
                        )
                        if (detail != null) container.addView(detail)
                    } else {
                        formBuilder.addElementView(
                            container,
                            el,
                            elementDomain.groupBuilderResult
                        )
                    }
                }
            }

            else -> {
                // Regular elements are added before officer elements, so they come first in the
                // container's child order.
                if (formDomain.elements.isNotEmpty()) {
                    for (el in formDomain.elements) {
                        if (!ro) {
                            val detail = formBuilder.buildElementLayout(
                                el,
                                formDomain.elements,
                                elementDomain.groupBuilderResult
                            )
                            if (detail != null) container.addView(detail)
                        } else {
                            formBuilder.addElementView(
                                container,
                                el,
                                elementDomain.groupBuilderResult
                            )
                        }
                    }
                }
                if (formDomain.officerElements.isNotEmpty()) {
                    for (el in formDomain.officerElements) {
                        // Example: writable form, mode not 0, actionSelect or actionDelete, and
                        // one unauthorized officer element. The regular elements get detail
                        // layouts, then that officer element goes through addElementView.
                        if (!ro && FormBuilderConstants.isElementAuthorized(el, formDomain)) {
                            val detail = formBuilder.buildElementLayout(
                                el,
                                formDomain.officerElements,
                                elementDomain.groupBuilderResult
                            )
                            if (detail != null) container.addView(detail)
                        } else {
                            formBuilder.addElementView(
                                container,
                                el,
                                elementDomain.groupBuilderResult
                            )
                        }
                    }
                }
            }
        }
    }
}
