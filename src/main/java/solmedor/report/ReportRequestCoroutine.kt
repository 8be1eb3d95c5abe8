package solmedor.report

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel

/** Removes the monthly report draft [draftId]; its outcome arrives on the view model's reportResult. */
class ReportRequestCoroutine(
    private val viewModel: SolmeDorReportViewModel,
    private val draftId: Long,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.deleteDraft(draftId)
}
