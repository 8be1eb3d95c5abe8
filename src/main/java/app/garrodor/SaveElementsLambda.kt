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

    /**
     * Elements are added in list order, and an empty list adds nothing.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        for (element in elements) {
            builder.addElement(element)
        }
    }
}
