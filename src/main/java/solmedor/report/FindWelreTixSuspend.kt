package solmedor.report

import ui.LoadingIndicator
import app.ui.ViewEnabler
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment
import kotlinx.coroutines.CoroutineScope

/** Searches the list of non-PBB tax objects by identity and populates the view model when a match is found. */
class FindWelreTixSuspend(private val fragment: SolmeDorReportFragment) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        for (e in fragment.filteredObjects(null)) {
            // A null identity compares as empty. The first match wins and ends the search.
            if (LoadingIndicator.orEmpty(e.identitasObjekPajak) == fragment.passedData) {
                fragment.viewModel.setSolmeDorResult(e)
                fragment.showSelectedObject(e)
                // Submit is disabled only after a match. With no match, nothing changes.
                ViewEnabler.disableView(fragment.binding.submitButton)
                return
            }
        }
    }
}
