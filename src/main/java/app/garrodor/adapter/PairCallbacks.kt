/*
 * Two shared two-argument function objects that only cast their arguments and otherwise do
 * nothing.
 */
package app.garrodor.adapter

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

class PairCallbacks(@JvmField val type: Int) : (Any?, Any?) -> Unit {
    companion object {
        @JvmField val formPairHandler = PairCallbacks(type = 0)
        @JvmField val elementPairHandler = PairCallbacks(type = 1)
    }

    override fun invoke(first: Any?, second: Any?) {
        when (type) {
            // Type 0 expects an ElementDomainDao then a FormBuilderDomainDao, and any other type
            // expects two ElementDomainDao values; a null or mismatched argument throws at the
            // cast.
            0 -> { val element = first as ElementDomainDao; val form = second as FormBuilderDomainDao }
            else -> { val element = first as ElementDomainDao; val other = second as ElementDomainDao }
        }
    }
}
