/*
 * Saves the elements in list order through the renderer's saveElement each time it is invoked,
 * ignores both the scope and continuation arguments, and returns Unit.
 */
package app.group

import app.form.FormBuilderRenderer
import com.valdevel.domain_form_builder.data.ElementDomainDao

/** Coroutine body that saves every element through the renderer. */
class ElementSaveSuspendLambda(
    private val elements: List<ElementDomainDao>,
    private val repository: FormBuilderRenderer,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        for (element in elements) {
            repository.saveElement(element)
        }
        return Unit
    }
}
