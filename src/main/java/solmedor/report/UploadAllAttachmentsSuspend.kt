/*
 * Starts one UploadAttachmentSuspend for each attachment in attachmentsData whose filePath is
 * neither null nor empty, each in its own async child of the given scope, then waits for all of
 * them. Every task shares the same successFlag, so any one of them can clear it.
 */
package solmedor.report

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/** Starts an upload for every attachment with a non-empty file path and waits for all of them. */
class UploadAllAttachmentsSuspend(private val viewModel: SolmeDorReportViewModel, private val successFlag: Ref.BooleanRef) : suspend (CoroutineScope) -> Any? {

    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        val asyncList = ArrayList<Deferred<*>>()
        val attachments = viewModel.attachmentsData.value

        // A null list value starts nothing, and awaitAll then returns an empty list.
        if (attachments != null) {
            for (dao in attachments) {
                if (!dao.filePath.isNullOrEmpty())
                    // The async block passes its own scope as the task's CoroutineScope argument.
                    asyncList.add(scope.async { UploadAttachmentSuspend(dao, viewModel, successFlag).invoke(this) })
            }
        }

        return asyncList.awaitAll()
    }
}
