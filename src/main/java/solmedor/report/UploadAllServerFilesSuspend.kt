/*
 * Runs UploadServerFileSuspend concurrently for every attachment whose filePath is neither null
 * nor empty, with each one in an async child of the given scope, and waits for them all. Every
 * task writes to the same successFlag, so any single task can clear it.
 */
package solmedor.report

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/** Finds every attachment that has a non-empty file path and uploads them all to the server in parallel. */
class UploadAllServerFilesSuspend(private val viewModel: SolmeDorReportViewModel, private val successFlag: Ref.BooleanRef) : suspend (CoroutineScope) -> Any? {

    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        val asyncList = ArrayList<Deferred<*>>()
        val attachments = viewModel.attachmentsData.value

        // A null list value starts nothing, and awaitAll then returns an empty list.
        if (attachments != null) {
            for (dao in attachments) {
                if (!dao.filePath.isNullOrEmpty())
                    asyncList.add(scope.async { UploadServerFileSuspend(dao, viewModel, successFlag).invoke(this) })
            }
        }

        // If any child throws, awaitAll fails instead of returning the results.
        return asyncList.awaitAll()
    }
}
