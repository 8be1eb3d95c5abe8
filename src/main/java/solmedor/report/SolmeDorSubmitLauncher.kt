/*
 * Forwards the same seven report arguments to one of two suspend jobs launched on the view model.
 * The choice depends on whether the taxCodeRegistrationSub application module is present, and this
 * launcher does no saving itself.
 */
package solmedor.report

import app.area.AreaUtils
import app.constants2.ApiEndpoints
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import java.math.BigDecimal

// Picks the submit flow depending on whether the module is enabled.
class SolmeDorSubmitLauncher(
    private val viewModel: SolmeDorReportViewModel,
    private val welreTixId: Long,
    private val count: Int,
    private val index: Int,
    private val label: String,
    private val baseAmount: BigDecimal,
    private val extraAmount: BigDecimal
) : suspend () -> Unit {

    override suspend fun invoke() {
        // SendFileLambda is launched when the module is present.
        if (AreaUtils.hasApplicationModule(ApiEndpoints.taxCodeRegistrationSub)) {
            viewModel.launchCoroutine(SendFileLambda(viewModel, welreTixId, count, index, label, baseAmount, extraAmount))
        } else {
            // Without the module, SolmeDorReportFetcher runs: it refetches if a report page is
            // already set and otherwise saves a previous-month report without the attachment list.
            viewModel.launchCoroutine(SolmeDorReportFetcher(viewModel, welreTixId, count, index, label, baseAmount, extraAmount))
        }
    }
}
