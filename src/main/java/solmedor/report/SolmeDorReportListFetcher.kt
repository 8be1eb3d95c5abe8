/*
 * Runs as a suspend job that shows the submit loading state, waits briefly, and always saves a
 * report for the previous month. The save also carries the view model's current attachment list,
 * and unlike the single-report fetcher it has no page check, so every call saves again. On success
 * it passes three keys to PreferenceStore.save and launches ReportRefresher. On failure it posts
 * the error's throwable to submitLive, and a loading result hides the indicator.
 */
package solmedor.report

import api.ApiFailure
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import app.fragment.actions.ErrorState
import app.service.SymeVioListRepository
import app.tax.sync.TaxAttachmentRepository
import app.ticket.TicketApiConstants
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import ui.LoadingIndicator
import kotlinx.coroutines.delay
import resolver.ViewModelResolver
import app.config.PreferenceStore
import java.math.BigDecimal
import java.util.Calendar

// Saves the report for the previous month together with its attachments.
class SolmeDorReportListFetcher(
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
        delay(100L)
        // This uses the same previous-month step as the single-report save: MONTH is moved back
        // one with year rollover, and the zero-based month becomes 1-based.
        val cal = Calendar.getInstance()
        cal.add(2, -1)
        val year = cal.get(1)
        val month = cal.get(2)
        val mn = month + 1
        val selectedWelreTixId = viewModel.getWelreTixDetail()?.id
        // The attachments are read once, before the request, so changes made afterwards are not
        // part of this save.
        val attachmentList = viewModel.getAttachments()
        val result = ((viewModel.taxServicesUseCase as SymeVioListRepository).repository as TaxAttachmentRepository).saveSolmeDorReportWithList(welreTixId, count, index, label, year, mn, baseAmount, extraAmount, selectedWelreTixId, attachmentList)
        if (result is ApiSuccess<*>) {
            // The three saves run in order before the refresh is launched, one key resolved from
            // the view model and two fixed ones.
            PreferenceStore.save(ViewModelResolver.resolve())
            PreferenceStore.save("tickets/search")
            PreferenceStore.save(TicketApiConstants.CITIZEN_TICKET_URL)
            viewModel.launchCoroutine(ReportRefresher(viewModel))
        }
        // Only ApiFailure posts an error, and no other result clears the indicator except
        // ApiLoading.
        if (result is ApiFailure) { viewModel.submitLive.postValue(ErrorState(result.error.throwable)) }
        if (result is ApiLoading) { LoadingIndicator.hide(viewModel.submitLive) }
    }
}
