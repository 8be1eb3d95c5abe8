/*
 * Finishes a report submission by optionally posting loading, running every attachment upload with
 * one shared flag, removing two cached preference entries, and posting the outcome. The flag
 * starts true, and the upload tasks only ever set it to false, so a single failed or still-loading
 * upload turns the result into the file-failure error.
 */
package solmedor.report

import app.coroutine.CoroutineLauncher
import app.config.PreferenceStore
import app.coroutine.ViewModelResolver
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import app.resources5.StringResources
import ui.LoadingIndicator
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/** Optionally shows loading, waits for all attachment uploads to finish, clears cached entries and posts success or failure. */
class SubmitReportSuspend(private val viewModel: SolmeDorReportViewModel, private val waitFirst: Boolean) : suspend () -> Unit {

    override suspend operator fun invoke() {
        if (waitFirst) {
            LoadingIndicator.startLoading(viewModel.resultLiveData)
            // The 100 ms pause falls after the loading post and before any upload starts.
            delay(100L)

        }

        val successFlag = Ref.BooleanRef()
        successFlag.element = true

        CoroutineLauncher.launchBlocking(UploadAllAttachmentsSuspend(viewModel, successFlag))

        // These cache entries are removed whether or not the uploads succeeded.
        PreferenceStore.remove(ViewModelResolver.cacheKey())
        PreferenceStore.remove("tickets/search")

        // The flag is read only after the upload call above has returned.
        if (successFlag.element) {
            viewModel.resultLiveData.postValue(Success(true))
        } else {
            val message =
                Throwable(ValdevelApp.appContext?.getString(StringResources.data_was_send_but_file_failed)!!)
            viewModel.resultLiveData.postValue(ErrorState(message))
        }
    }
}
