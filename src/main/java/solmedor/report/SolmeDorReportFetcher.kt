/*
 * Runs as a suspend job that shows the submit loading state, waits briefly, then either refetches
 * data or saves a new report for the previous month. A non-zero page means a report was already
 * saved, so it calls fetchData(false). Otherwise the save goes through the TaxAttachmentRepository
 * behind the use case. A successful save stores the report id in page and the ticket id in
 * pageSize, then launches LoadReportStatus. Because page is now set, a repeat call refetches
 * instead of saving again. A failure posts its throwable to submitLive, and a loading result hides
 * the indicator.
 */
package solmedor.report

import api.ApiFailure
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import app.fragment.actions.ErrorState
import app.service.SymeVioListRepository
import app.tax.sync.TaxAttachmentRepository
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import ui.LoadingIndicator
import kotlinx.coroutines.delay
import java.math.BigDecimal
import java.util.Calendar

// Saves the report for the previous month unless one was already created.
class SolmeDorReportFetcher(
    private val viewModel: SolmeDorReportViewModel,
    private val welreTixId: Long,
    private val count: Int,
    private val index: Int,
    private val label: String,
    private val baseAmount: BigDecimal,
    private val extraAmount: BigDecimal
) : suspend () -> Unit {

    override suspend fun invoke() {
        LoadingIndicator.show(viewModel.submitLive)
        // The 100 ms pause comes after the indicator is shown and before any request is made.
        delay(100L)
        if (viewModel.page != 0) {
            viewModel.fetchData(false)
        } else {
            val cal = Calendar.getInstance()
            // Field 2 is Calendar.MONTH and field 1 is Calendar.YEAR, so this steps back one month
            // and rolls the year when needed: a January date gives the previous year with month
            // index 11.
            cal.add(2, -1)
            val year = cal.get(1)
            val month = cal.get(2)
            // Calendar months are zero-based, so mn is the 1-based month; index 11 becomes 12.
            val mn = month + 1
            // When no detail is selected this is null, and it is passed to the save unchanged.
            val selectedWelreTixId = viewModel.getWelreTixDetail()?.id
            val result = ((viewModel.taxServicesUseCase as SymeVioListRepository).repository as TaxAttachmentRepository).saveSolmeDorReport(welreTixId, count, index, label, year, mn, baseAmount, extraAmount, selectedWelreTixId)
            if (result is ApiSuccess<*>) {
                val report = result.value as SolmeDorReportDomainDao
                // page and pageSize are reused to hold the saved report's id and ticket id, and
                // the non-zero page guards against a second save.
                viewModel.page = report.id
                viewModel.pageSize = report.ticketId
                viewModel.launchCoroutine(LoadReportStatus(viewModel))
            }
            // The failure's own throwable is posted, not a default message.
            if (result is ApiFailure) { viewModel.submitLive.postValue(ErrorState(result.error.throwable)) }
            if (result is ApiLoading) { LoadingIndicator.hide(viewModel.submitLive) }
        }
    }
}
