package mapping

import co.id.valdevel.data_garrodor.data.FormResultDataDao
import co.id.valdevel.domain_garrodor.data.FormElementResultDomainDao
import kotlinx.coroutines.CoroutineScope

/**
 * Copies the form element results of a created ticket's [source] into [target], in order
 * (CreateTicketResponse runs it as a blocking coroutine).
 */
class DraftDao(
    private val source: FormResultDataDao,
    private val target: MutableList<FormElementResultDomainDao>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (element in source.formElementResult) {
            target.add(FormElementResultDomainDao(element.elementId, element.label, element.elementResultId, element.value))
        }
    }
}
