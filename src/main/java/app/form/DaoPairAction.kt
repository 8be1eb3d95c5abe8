/*
 * Two-argument callback that only casts its arguments: index 0 expects an element and a form, and
 * any other index expects two elements. ELEMENT_PAIR_ZERO and ELEMENT_PAIR_ONE are shared
 * instances.
 */
package app.form

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

class DaoPairAction(private val actionIndex: Int) : Function2<Any?, Any?, Unit> {

    companion object {
        val ELEMENT_PAIR_ZERO = DaoPairAction(0)
        val ELEMENT_PAIR_ONE = DaoPairAction(1)
    }

    /**
     * Each cast throws if its argument is null or of another type.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (actionIndex) {
            0 -> {
                val dao1 = first as ElementDomainDao
                val dao2 = second as FormBuilderDomainDao
            }
            else -> {
                val dao1 = first as ElementDomainDao
                val dao2 = second as ElementDomainDao
            }
        }
    }
}
