/*
 * Chooses which element lists the builder renders, based on form mode. actionSelect renders only
 * officer elements, 0 and actionDelete render only regular elements, and any other mode renders
 * regular elements and then officer elements.
 */
package app.form

import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

class RenderElementsTask(
    private val formBuilder: FormBuilderFragment,
    private val formDomain: FormBuilderDomainDao
) {

    fun run() {
        val mode = formBuilder.formMode
        when {
            mode == FormBuilderConstants.actionSelect ->
                formBuilder.renderElements(formDomain.officerElements)
            mode != 0 && mode != FormBuilderConstants.actionDelete -> {
                formBuilder.renderElements(formDomain.elements)
                formBuilder.renderElements(formDomain.officerElements)
            }
            else -> formBuilder.renderElements(formDomain.elements)
        }
    }
}
