/*
 * One-argument callback whose only effect is a type check of its argument. Index 4 expects a
 * FormBuilderDomainDao and every other index an ElementDomainDao; the companion holds one shared
 * instance for each index from 0 to 5.
 */
package app.form

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

class NoOpElementAction(private val actionIndex: Int) : Function1<Any?, Unit> {

    companion object {
        val ELEMENT_ACTION_ZERO = NoOpElementAction(0)
        val ELEMENT_ACTION_ONE = NoOpElementAction(1)
        val ELEMENT_ACTION_TWO = NoOpElementAction(2)
        val ELEMENT_ACTION_THREE = NoOpElementAction(3)
        val FORM_ACTION_FOUR = NoOpElementAction(4)
        val ELEMENT_ACTION_FIVE = NoOpElementAction(5)
    }

    /**
     * The cast throws if the argument is null or of the other type.
     */
    override fun invoke(element: Any?) {
        when (actionIndex) {
            4 -> {
                val dao = element as FormBuilderDomainDao
            }
            else -> {
                val dao = element as ElementDomainDao
            }
        }
    }
}
