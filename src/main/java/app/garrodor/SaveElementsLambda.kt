package app.garrodor

import app.form.FormBuilderRenderer
import com.valdevel.domain_form_builder.data.ElementDomainDao
import kotlinx.coroutines.CoroutineScope

/*
* (elements, builder) passes each form element to the form builder renderer.
*/
class SaveElementsLambda(
    private val elements: List<ElementDomainDao>,
    private val builder: FormBuilderRenderer
) : suspend (CoroutineScope) -> Unit {

    /** The form as the other detail version hands it: any list (its elements are kept) and an unused continuation. */
    constructor(elements: List<*>, builder: FormBuilderRenderer, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
        this(elements.filterIsInstance<ElementDomainDao>(), builder)

    /**
     * Elements are added in list order, and an empty list adds nothing.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        for (element in elements) {
            builder.addElement(element)
        }
    }
}
