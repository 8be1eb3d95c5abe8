/*
 * Holds five preset two-argument callbacks. Each one only casts its arguments to the element and
 * form builder types that its kind selects. Its only possible effect is a ClassCastException when
 * a non-null argument has the wrong type.
 */
package app.garrodor

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

/*
* No-op element callbacks; each instance only accepts its pair of element and form builder or element and element.
*/
class ElementFormLambda(val kind: Int) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        // Kinds 0, 1 and 3 expect an element and a form builder; kind 2 and every other value
        // expect two elements. Null passes every cast.
        when (kind) {
            0 -> {
                first as ElementDomainDao?
                second as FormBuilderDomainDao?
            }
            1 -> {
                first as ElementDomainDao?
                second as FormBuilderDomainDao?
            }
            2 -> {
                first as ElementDomainDao?
                second as ElementDomainDao?
            }
            3 -> {
                first as ElementDomainDao?
                second as FormBuilderDomainDao?
            }
            else -> {
                first as ElementDomainDao?
                second as ElementDomainDao?
            }
        }
    }

    companion object {
        /**
         * Exposed to Java as a static field.
         */
        @JvmField
        val elementFormFirst = ElementFormLambda(0)

        @JvmField
        val elementFormSecond = ElementFormLambda(1)

        @JvmField
        val elementPairThird = ElementFormLambda(2)

        @JvmField
        val elementFormFourth = ElementFormLambda(3)

        @JvmField
        val elementPairFifth = ElementFormLambda(4)
    }
}
