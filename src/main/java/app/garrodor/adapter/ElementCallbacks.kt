/*
 * Six shared one-argument function objects, each fixed to a type from 0 to 5, that only cast the
 * argument and do nothing else with it.
 */
package app.garrodor.adapter

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

// No-op callbacks; [type] selects the expected argument type.
class ElementCallbacks(@JvmField val type: Int) : (Any?) -> Unit {
    /**
     * Each instance differs only in its type value, so the six can be shared rather than created
     * per call.
     */
    companion object {
        @JvmField val handlerA = ElementCallbacks(type = 0)
        @JvmField val handlerB = ElementCallbacks(type = 1)
        @JvmField val handlerC = ElementCallbacks(type = 2)
        @JvmField val handlerD = ElementCallbacks(type = 3)
        @JvmField val handlerE = ElementCallbacks(type = 4)
        @JvmField val handlerF = ElementCallbacks(type = 5)
    }

    /**
     * A null or wrongly typed argument throws at the cast, because the target types are non-null;
     * with a matching argument the call returns without effect.
     */
    override fun invoke(item: Any?) {
        when (type) {
            0 -> { val dao = item as ElementDomainDao }
            1 -> { val dao = item as ElementDomainDao }
            // Type 2 is the only one expecting a FormBuilderDomainDao; type 5 and any unknown type
            // fall to the ElementDomainDao cast.
            2 -> { val dao = item as FormBuilderDomainDao }
            3 -> { val dao = item as ElementDomainDao }
            4 -> { val dao = item as ElementDomainDao }
            else -> { val dao = item as ElementDomainDao }
        }
    }
}
