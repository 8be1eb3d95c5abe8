package app.garrodor.listeners

import com.valdevel.domain_form_builder.data.ElementDomainDao
import app.form.FormBuilderRenderer
import kotlinx.coroutines.CoroutineScope

internal class ElementSaveCoroutine(
    private val daos: List<ElementDomainDao>,
    private val target: FormBuilderRenderer,
) : suspend (CoroutineScope) -> Unit {

    /** The state handler's form: the elements loaded for the form ([data]) saved into [formRenderer]. */
    @Suppress("UNUSED_PARAMETER")
    constructor(data: List<*>, formRenderer: FormBuilderRenderer, continuation: Any?) :
        this(data.filterIsInstance<ElementDomainDao>(), formRenderer)

    override suspend fun invoke(scope: CoroutineScope) {
        // Saves one at a time in list order. An exception from save stops the remaining saves, and
        // an empty list saves nothing.
        daos.forEach { dao -> target.save(dao) }
    }
}
