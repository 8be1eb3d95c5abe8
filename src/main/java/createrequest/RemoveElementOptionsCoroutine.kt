/*
 * Loads the options of one element. On success it drops the element from the view model's pending
 * list and keeps only options with status 1.
 */
package createrequest

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.OptionDomainDao
import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success

/**
 * Fetches an element's options by garrodorId and elementId. The element is appended to elements on
 * every result.
 */
class RemoveElementOptionsCoroutine(
    val viewModel: ExternalDataViewModel,
    val garrodorId: Int,
    val element: ElementDomainDao,
    val elements: ArrayList<ElementDomainDao>,
) {
    suspend fun run() {
        val elementId = element.elementId
        val useCase = viewModel.formBuilderUseCase
        when (val response = useCase.fetchOptionsForElement(garrodorId, elementId)) {
            is Success -> {
                val obj: ArrayList<OptionDomainDao> = response.value
                // Removal happens only on Success, so an element whose fetch fails or is still
                // loading stays in pendingElements.
                viewModel.pendingElements.remove(element)
                // For example, fetched options with statuses 1, 0 and 1 leave two options on the
                // element.
                val options = obj.filter { it.status == 1 }
                element.options = ArrayList(options)
                elements.add(element)
            }

            is ApiLoading -> elements.add(element)
            is Failure -> elements.add(element)
        }
    }
}
