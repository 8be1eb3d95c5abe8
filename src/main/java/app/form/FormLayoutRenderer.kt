/*
 * Fills layout with the form's elements, choosing for each element between the fragment's
 * appendElement and a view built by createElementLayout. The action decides which lists are shown:
 * officer elements for select, applicant elements for 0 or delete, and otherwise both lists under
 * their own section titles. readOnly forces appendElement for every element.
 */
package app.form

import android.widget.LinearLayout
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

/**
 * Renders the form's elements into [layout], split into applicant and
 * officer sections depending on [FormBuilderFragment.action].
 */
internal suspend fun renderFormLayout(
    fragment: FormBuilderFragment,
    layout: LinearLayout
) {
    val action = fragment.action
    val actionSelect = FormBuilderConstants.actionSelect
    val isReadOnly = fragment.readOnly
    val formBuilderDomainDao: FormBuilderDomainDao = fragment.formData
    if (action == actionSelect) {
        for (element in formBuilderDomainDao.officerElements) {
            // Officer elements go through appendElement when the form is read-only or the element
            // is not authorized; only authorized ones get a layout from createElementLayout.
            if (isReadOnly || !FormBuilderConstants.isElementAuthorized(
                    element, formBuilderDomainDao)) {
                fragment.appendElement(layout, element, -1)
            } else {
                // A null layout is skipped, so that element adds nothing to the form.
                val view = FormBuilderFragment.createElementLayout(fragment, element) ?: continue
                layout.addView(view)
            }
        }
    } else if (action == 0 ||
        action == FormBuilderConstants.actionDelete) {
        for (element in formBuilderDomainDao.elements) {
            if (isReadOnly) {
                fragment.appendElement(layout, element, -1)
            } else if ((element.type != 9) ||
                (fragment.action != FormBuilderConstants.actionDelete)) {
                val view = FormBuilderFragment.createElementLayout(fragment, element) ?: continue
                layout.addView(view)
            } else {
                fragment.appendElement(layout, element, -1)
            }
        }
    } else {
        // Each section, title included, is added only when its list is non-empty. Applicant
        // elements here need no authorization check, unlike the officer section below.
        if (formBuilderDomainDao.elements.size > 0) {
            layout.addView(
                FormBuilderFragment.createSectionTitle(fragment,
                    fragment.formContext.getString(R.string.applicant_form),
                    true, 16))
            for (element in formBuilderDomainDao.elements) {
                if (isReadOnly) {
                    fragment.appendElement(layout, element, -1)
                } else {
                    val view = FormBuilderFragment.createElementLayout(fragment, element) ?: continue
                    layout.addView(view)
                }
            }
        }
        if (formBuilderDomainDao.officerElements.size > 0) {
            layout.addView(
                FormBuilderFragment.createSectionTitle(fragment,
                    fragment.formContext.getString(R.string.officer_form),
                    true, 16))
            for (element in formBuilderDomainDao.officerElements) {
                if (isReadOnly || !FormBuilderConstants.isElementAuthorized(element, formBuilderDomainDao)) {
                    fragment.appendElement(layout, element, -1)
                } else {
                    val view = FormBuilderFragment.createElementLayout(fragment, element) ?: continue
                    layout.addView(view)
                }
            }
        }
    }
}
