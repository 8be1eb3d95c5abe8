/*
 * A three-argument callback that takes a position, an element and a form, shared as the ZERO and
 * ONE instances; invoke ignores its arguments and does nothing for any index.
 */
package app.garrodor

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

internal class IndexedDaoTripleLambda(private val index: Int) : Function3<Int, ElementDomainDao?, FormBuilderDomainDao?, Unit> {

    companion object {
        @JvmField val ZERO: IndexedDaoTripleLambda = IndexedDaoTripleLambda(0)
        @JvmField val ONE: IndexedDaoTripleLambda = IndexedDaoTripleLambda(1)
    }

    override fun invoke(p1: Int, p2: ElementDomainDao?, p3: FormBuilderDomainDao?) {
        when (index) {
            0 -> { /* No-op */ }
            else -> { /* No-op */ }
        }
    }
}
