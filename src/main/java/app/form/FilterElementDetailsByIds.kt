package app.form

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

class FilterElementDetailsByIds(
    private val targetDomain: FormBuilderDomainDao,
    private val sourceDomain: FormBuilderDomainDao,
    private val elementIds: List<Int>
) {

    // Element details are taken from the source form's elements.
    fun run() {
        // Replaces the target list with a new one in source order. Ids absent from the source are
        // ignored.
        targetDomain.elementDetails = ArrayList(sourceDomain.elements.filter {
            it.elementId in elementIds
        })
    }
}
