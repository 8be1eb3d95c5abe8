package solmedor.report

import app.coroutine.CoroutineLauncher
import app.coroutine.ViewModelResolver
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/** Starts an upload for every attachment with a non-empty file path and waits for all of them. */
class UploadAllAttachmentsSuspend(private val viewModel: SolmeDorReportViewModel, private val successFlag: Ref.BooleanRef) : suspend (CoroutineScope) -> Any? {

    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        val asyncList = ArrayList<DeferredResult<*>>()
        val attachments = viewModel.attachmentsLiveData.value

        if (attachments != null) {
            for (dao in attachments) {
                // Null or empty paths are skipped. Every launched upload shares the same flag.
                if (!dao.filePath.isNullOrEmpty())
                    asyncList.add(CoroutineLauncher.launchAsync(scope, UploadAttachmentSuspend(dao, viewModel, successFlag)))
            }
        }

        // This waits for every started upload, so the flag is final when it returns.
        return ViewModelResolver.awaitAll(asyncList)
    }
}
