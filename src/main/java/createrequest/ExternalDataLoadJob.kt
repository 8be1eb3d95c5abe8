/*
 * Runs TicketDetailCollector over a copy of the view model's pending elements, which fills a new
 * list, then posts that list as Success to pendingElementsLive. hasError stays true meanwhile, so
 * a call that overlaps one already running returns early.
 */
package createrequest

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel
import app.fragment.actions.Success

/**
 * Collects the view model's pending elements from a snapshot with [TicketDetailCollector]
 * and posts the collected elements.
 */
class ExternalDataLoadJob(
    private val viewModel: ExternalDataViewModel,
    private val pageIndex: Int,
) : suspend () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() {
        if (viewModel.hasError) return
        if (viewModel.pendingElements.size <= 0) return

        viewModel.hasError = true

        val snapshot = viewModel.pendingElements.clone() as ArrayList<ElementDomainDao>
        val opdElements = ArrayList<ElementDomainDao>()

        TicketDetailCollector(snapshot, viewModel, pageIndex, opdElements).run()

        // Clearing the copy does not touch pendingElements.
        snapshot.clear()
        viewModel.hasError = false

        viewModel.pendingElementsLive.postValue(Success(opdElements))
    }
}
