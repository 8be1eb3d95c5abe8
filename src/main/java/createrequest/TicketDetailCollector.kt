package createrequest

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel
import result.ApiResult

/**
 * Loads the records of each pending external-data element (its source form's results) for the
 * form [formId]; every element handled leaves the view model's pending list and goes to [loaded],
 * with its records when the call succeeded.
 */
class TicketDetailCollector(
    private val elements: List<ElementDomainDao>,
    private val viewModel: ExternalDataViewModel,
    private val formId: Int,
    private val loaded: ArrayList<ElementDomainDao>,
) {
    suspend fun run() {
        for (element in elements) {
            val result = viewModel.formBuilderUseCase.fetchExternalData(formId, element)
            if (result is ApiResult.Success) element.groupBuilderResult = result.value
            viewModel.pendingElements.remove(element)
            loaded.add(element)
        }
    }
}
