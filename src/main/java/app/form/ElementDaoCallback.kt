package app.form

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

class ElementDaoCallback(
    private val formBuilder: FormBuilderFragment,
    private val elementDomain: ElementDomainDao,
    private val formDomain: FormBuilderDomainDao
) : Function2<ElementDomainDao, FormBuilderDomainDao, Unit> {

    // Forwards the captured element and form to the parent builder, ignoring the arguments.
    override fun invoke(dao1: ElementDomainDao, dao2: FormBuilderDomainDao) {
        // Every call reports the element and form captured at construction, whatever the caller
        // passes in.
        formBuilder.elementCallback(elementDomain, formDomain)
    }
}
