/*
 * Loads options for every pending selection in the view model, blocking the calling thread until
 * all loads finish. It then posts the element list filled by the loaders. The isLoading flag makes
 * a second call return at once while a run is in progress.
 */
package createrequest

import app.fragment.actions.Success as SuccessState
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel
import kotlinx.coroutines.runBlocking

class ProcessPendingElementsCoroutine(val viewModel: ExternalDataViewModel) {
    fun run() {
        if (viewModel.isLoading) return

        if (viewModel.selectedValues.size <= 0) return
        if (viewModel.selectedElements.size <= 0) return

        viewModel.isLoading = true
        // The loaders get copies because LoadOptionsCoroutine removes entries from the view
        // model's own lists while they iterate.
        val selectedElements = arrayListOf<Int?>().apply { addAll(viewModel.selectedValues) }
        val elements = arrayListOf<ElementDomainDao>().apply { addAll(viewModel.selectedElements) }
        val failedElements = arrayListOf<ElementDomainDao>()

        runBlocking {
            LoadAllElementsCoroutine(
                elements, selectedElements,
                failedElements, viewModel
            ).run()
        }

        selectedElements.clear()
        elements.clear()

        viewModel.isLoading = false
        viewModel.selectedElementsLive.postValue(SuccessState(failedElements))
    }
}
