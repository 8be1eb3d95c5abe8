/*
 * Submits the draft status through commonUseCase only when draftNumber, draftName and welreTixName
 * are all set, and calls fetchData(false) whatever the outcome. No branch posts the submission
 * result anywhere, so a failed status submit looks the same to callers as a skipped one.
 */
package solmedor.report

import android.text.TextUtils
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel

// Sends the status of the current draft when its fields are set; in every case it ends with fetchData(false).
class LoadReportStatus(private val viewModel: SolmeDorReportViewModel) : suspend () -> Unit {

    override suspend operator fun invoke() {
        // TextUtils.isEmpty treats null and "" alike; welreTixId and status are not checked, so
        // zero values still get submitted.
        if (
            (TextUtils.isEmpty(viewModel.draftNumber)) ||
            (TextUtils.isEmpty(viewModel.draftName)) ||
            (TextUtils.isEmpty(viewModel.welreTixName))
        ) {
            viewModel.fetchData(false)
            return
        }

        when (val result = viewModel.commonUseCase.submitStatus(
            viewModel.draftNumber,
            viewModel.draftName,
            viewModel.welreTixId,
            viewModel.welreTixName,
            viewModel.status
        )) {
            is Success -> {
                result.value
                viewModel.fetchData(false)
            }

            is Failure -> {
                result.error
                viewModel.fetchData(false)
            }

            is ApiLoading ->
                viewModel.fetchData(false)
        }

    }
}
