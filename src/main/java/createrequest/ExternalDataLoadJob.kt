package createrequest

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel
import support.CoroutineLauncher
import app.fragment.actions.Success

/**
 * Collects the view model's pending elements from a snapshot with [TicketDetailCollector]
 * and posts the collected elements.
 */
class ExternalDataLoadJob(
    private val viewModel: ExternalDataViewModel,
    private val pageIndex: Int,
) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        // hasError stays true from here until the collected elements are posted, so a second call
        // in the meantime returns without collecting anything.
        if (viewModel.hasError) return
        if (viewModel.pendingElements.size <= 0) return

        viewModel.hasError = true

        // The collector works on a shallow copy, so changes to pendingElements during the run do
        // not change what it sees.
        val snapshot = viewModel.pendingElements.clone() as ArrayList<ElementDomainDao>
        val opdElements = ArrayList<ElementDomainDao>()

        CoroutineLauncher.launch(
            TicketDetailCollector(snapshot, viewModel, pageIndex, opdElements)
        )

        snapshot.clear()
        viewModel.hasError = false

        viewModel.pendingElementsLive.j(Success(opdElements))
    }
}
