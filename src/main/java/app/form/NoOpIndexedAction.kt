/*
 * Three-argument callback taking an index, an element and a form, ignoring all of them;
 * NOOP_INDEXED_ACTION is a shared instance.
 */
package app.form

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

class NoOpIndexedAction : Function3<Int, ElementDomainDao, FormBuilderDomainDao, Unit> {

    companion object {
        val NOOP_INDEXED_ACTION = NoOpIndexedAction()
    }

    override fun invoke(p1: Int, p2: ElementDomainDao, p3: FormBuilderDomainDao) {}
}
