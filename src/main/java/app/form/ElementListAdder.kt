/*
 * Appends the fragment's form elements to layout one by one through appendElement, with -1 as the
 * last argument. Action 0 or the delete action takes the applicant elements, the select action
 * takes the officer elements, and any other action takes both, applicant elements first.
 */
package app.form

import android.widget.LinearLayout
import com.valdevel.domain_form_builder.data.ElementDomainDao

internal suspend fun addElementList(fragment: FormBuilderFragment, layout: LinearLayout) {
    val elements = ArrayList<ElementDomainDao>(0)
    val action = fragment.action
    val formBuilderDomainDao = fragment.formData
    if (action == 0 ||
        action == FormBuilderConstants.actionDelete) {
        elements.addAll(formBuilderDomainDao.elements)
    } else if (action == FormBuilderConstants.actionSelect) {
        elements.addAll(formBuilderDomainDao.officerElements)
    } else {
        elements.addAll(formBuilderDomainDao.elements)
        elements.addAll(formBuilderDomainDao.officerElements)
    }
    for (i in elements.indices) {
        val elementDao = elements[i]
        fragment.appendElement(layout, elementDao, -1)
    }
}
