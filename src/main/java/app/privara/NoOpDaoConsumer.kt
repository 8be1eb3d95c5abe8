/*
 * Receives one untyped argument and, depending on idx, casts it to a nullable DAO type. The cast
 * result is discarded and nothing else happens.
 */
package app.privara

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

/**
 * Consumer that only checks the argument's type and does nothing else.
 */
class NoOpDaoConsumer(val idx: Int) : (Any?) -> Unit {
    companion object {
        val instance0 = NoOpDaoConsumer(0)
        val instance1 = NoOpDaoConsumer(1)
        val instance2 = NoOpDaoConsumer(2)
    }
    override fun invoke(p1: Any?) {
        // Index 0 and any index above 1 expect ElementDomainDao, and index 1 expects
        // FormBuilderDomainDao. Null passes every branch, but a non-null value of another type
        // throws ClassCastException.
        when (idx) {
            0 -> p1 as ElementDomainDao?
            1 -> p1 as FormBuilderDomainDao?
            else -> p1 as ElementDomainDao?
        }
    }
}
