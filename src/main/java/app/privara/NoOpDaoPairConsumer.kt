/*
 * The two-argument counterpart of NoOpDaoConsumer. It casts both arguments to nullable DAO types
 * chosen by idx, then returns Unit without using them.
 */
package app.privara

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

/**
 * Two-argument consumer that only checks the arguments' types and does nothing else.
 */
class NoOpDaoPairConsumer(val idx: Int) : (Any?, Any?) -> Unit {
    companion object {
        val instance0 = NoOpDaoPairConsumer(0)
        val instance1 = NoOpDaoPairConsumer(1)
    }
    override fun invoke(p1: Any?, p2: Any?) {
        // Index 0 expects an ElementDomainDao followed by a FormBuilderDomainDao, and any other
        // index expects two ElementDomainDaos. Nulls pass, but a mismatched non-null value throws
        // ClassCastException.
        when (idx) {
            0 -> Unit.let {
                p1 as ElementDomainDao?
                p2 as FormBuilderDomainDao?
            }
            else -> Unit.let {
                p1 as ElementDomainDao?
                p2 as ElementDomainDao?
            }
        }
    }
}
