/*
 * A shared three-argument function object that casts a Number, an ElementDomainDao and a
 * FormBuilderDomainDao, then discards them; mismatched or null arguments throw.
 */
package app.garrodor.adapter

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

class TripleCallback : (Any?, Any?, Any?) -> Unit {
    companion object { @JvmField val instance = TripleCallback() }

    override fun invoke(first: Any?, second: Any?, third: Any?) {
        (first as Number).toInt(); val element = second as ElementDomainDao; val form = third as FormBuilderDomainDao
    }
}
