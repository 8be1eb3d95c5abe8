package solmedor.report

import android.text.TextUtils
import app.coroutine.CoroutineLauncher
import app.fragment.actions.Success
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel

// Runs the report task when the draft number, draft name and tax object name are set;
// either way it posts the success event so the fragment can react.
class ReportSubmitCheck(private val viewModel: SolmeDorReportViewModel) : suspend () -> Unit {

    override suspend operator fun invoke() {
        // All three fields must be non-empty. TextUtils.isEmpty treats null and "" alike.
        if (
            (!TextUtils.isEmpty(viewModel.draftNumber)) &&
            (!TextUtils.isEmpty(viewModel.draftName)) &&
            (!TextUtils.isEmpty(viewModel.welreTixName))
        ) {
            CoroutineLauncher.launchBlocking(SolmeDorReportFetchLambda(viewModel))
        }

        // This is posted even when a field is empty, so the fragment always gets a success event.
        viewModel.resultLiveData.postValue(
            Success(true)
        )
    }
}
