/*
 * Sets the target form's elements to a new list of the source elements whose elementId is in
 * elementIds, in source order.
 */
package app.form

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

class FilterElementsByIds(
    private val targetDomain: FormBuilderDomainDao,
    private val sourceDomain: FormBuilderDomainDao,
    private val elementIds: List<Int>
) {

    fun run() {
        targetDomain.elements = ArrayList(sourceDomain.elements.filter {
            it.elementId in elementIds
        })
    }
}
